package unnamed;

import android.content.pm.PackageManager;

/**
 * The answer for one runtime permission.
 */
public class PermissionResult {
    private final String permission;
    private final int grantResult;
    private final boolean shouldRationale;

    public PermissionResult(String permission, int grantResult, boolean shouldRationale) {
        this.permission = permission;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the system would show the rationale, i.e. the user refused without "don't ask again".
     */
    public boolean shouldRationale() {
        return shouldRationale;
    }
}
