package unnamed;

/**
 * Special permissions that are granted on a settings screen instead of the runtime dialog.
 */
public enum PermissionRequest {
    NOTIFICATION,
    SYSTEM_ALERT,
    UNKNOWN_APP_SOURCES,
    WRITE_SETTINGS
}
