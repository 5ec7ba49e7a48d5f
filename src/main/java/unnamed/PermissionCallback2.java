package unnamed;

/**
 * Raw answer of the permission fragment, one result per asked permission.
 */
public interface PermissionCallback2 {
    void onPermissionResult(PermissionResult[] results);
}
