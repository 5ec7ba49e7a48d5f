/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): keeps only the members the project calls. */
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** Drives attached MagicIndicators from page switches made without a ViewPager. */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        mLastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : mMagicIndicators) indicator.onPageSelected(selectedIndex);
    }
}
