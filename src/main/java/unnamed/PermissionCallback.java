package unnamed;

/**
 * Result of PermissionRequester.request: onGranted when every permission is granted, else onDenied
 * with all results (check each with isGranted()).
 */
public interface PermissionCallback {
    void onGranted(PermissionResult[] results);

    void onDenied(PermissionResult[] results);
}
