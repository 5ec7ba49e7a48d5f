package com.test.iAppTrade.info;

import com.test.iAppTrade.TestSupport;
import com.test.iAppTrade.ui.MainActivity;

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
}
