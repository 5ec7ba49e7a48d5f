/* Stand-in for QBadgeView (q.rorbin.badgeview, not served here): keeps only the members the project calls. */
package q.rorbin.badgeview;

/** A number badge bound to a view. */
public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
