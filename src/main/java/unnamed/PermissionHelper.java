package unnamed;

/**
 * The runtime permissions one request asks for.
 */
public class PermissionHelper {
    private final String[] permissions;

    private PermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionHelper build(String... permissions) {
        return new PermissionHelper(permissions);
    }

    public String[] getPermissions() {
        return permissions;
    }
}
