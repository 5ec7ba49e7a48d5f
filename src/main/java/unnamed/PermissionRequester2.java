package unnamed;

/**
 * What the headless permission fragment does for PermissionRequester.
 */
public interface PermissionRequester2 {
    void requestPermission(String[] permissions, PermissionCallback2 callback);
}
