package com.test.iAppTrade.info;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.information.InformationFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.InformationService;
import unnamed.PrefsCache;

/** Start for the news tests. */
final class InfoSupport {
    private InfoSupport() {
    }

    /**
     * TestSupport.launch() as on a fresh install (app prefs live in a static cache across tests, so the
     * agreement is made to show again), then waits for the news-server token of the start's background
     * login. That login runs once per JVM (InformationService is a singleton made at start), so a later
     * test without a token asks the same singleton to log in again.
     */
    static MainActivity launch() throws Exception {
        TestSupport.servers(); // first: app classes touched below may read the addresses it sets
        PrefsCache.getDefault().putBoolean("KEY_PRIVACY_AGREEMENT", false);
        MainActivity main = TestSupport.launch();
        if (token().isEmpty()) InformationService.getInstance().login();
        TestSupport.waitFor(() -> !token().isEmpty(), 10000);
        return main;
    }

    static String token() {
        return PrefsCache.getDefault().getString("KEY_INFORMATION_LOGIN_TOKEN", "");
    }

    /**
     * Shows the information hub in MainActivity's tab container the way onTabSelected shows a tab
     * (added, then shown); nothing in MainActivity hosts it (see the report). Returns its tab pager.
     */
    static ViewPager showHub(MainActivity main) {
        InformationFragment hub = new InformationFragment();
        FragmentManager fm = main.getSupportFragmentManager();
        fm.beginTransaction().add(R.id.content_fragment, hub).hide(hub).commitNow();
        fm.beginTransaction().show(hub).commitNow();
        return hub.getView().findViewById(R.id.vp_information);
    }

    /** The view of page {@code index} of a pager of information pages. */
    static View page(ViewPager pager, int index) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return page.getView();
    }

    /** All texts shown under a view, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The inner channel pager of hub page {@code index} (Discover 2, Research 3), shown and loaded. */
    static ViewPager channelPages(ViewPager tabs, int index) throws Exception {
        tabs.setCurrentItem(index);
        return TestSupport.waitFor(() -> {
            View page = page(tabs, index);
            ViewPager vp = page == null ? null : (ViewPager) page.findViewById(R.id.vp);
            return vp != null && vp.getAdapter() != null && vp.getAdapter().getCount() > 0 ? vp : null;
        }, 15000);
    }

    /** The shown TextView under {@code root} whose text is {@code text}, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The showing popup (the latest) that holds a view {@code id}, or null; the start's announcement may show too. */
    static PopupWindow popup(int id) {
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(id) != null ? p : null;
    }
}
