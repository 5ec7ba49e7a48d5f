/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.callbacks;

import com.qw.soul.permission.bean.Special;

/** Told whether a special permission is granted after the settings screen. */
public interface SpecialPermissionListener {
    void onPermissionGranted(Special permission);

    void onPermissionDenied(Special permission);
}
