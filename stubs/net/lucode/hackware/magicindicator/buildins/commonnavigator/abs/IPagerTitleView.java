/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): keeps only the members the project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title in the navigator; told when it is selected or left. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
