/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission.bean;

/** A special permission that is granted on a settings screen. */
public enum Special {
    NOTIFICATION, SYSTEM_ALERT, UNKNOWN_APP_SOURCES, WRITE_SETTINGS
}
