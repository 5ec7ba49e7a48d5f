/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served here): keeps only the members the project calls. */
package com.jcodecraeer.xrecyclerview;

/** Names of the loading animations. */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
