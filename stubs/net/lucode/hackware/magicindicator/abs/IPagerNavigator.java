/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): keeps only the members the project calls. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hands the page events to. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
