/*
 * Names the three positions a drawer can be in: left side open, right side open, or closed.
 */
package unnamed;

public enum DrawerState {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE;
}
