/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.callbacks;

import android.content.Intent;

/** Receives the result of the app-detail settings screen. */
public interface GoAppDetailCallBack {
    void onActivityResult(Intent data);
}
