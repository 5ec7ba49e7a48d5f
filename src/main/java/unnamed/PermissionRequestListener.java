package unnamed;

public interface PermissionRequestListener {
    void onPermissionGranted(PermissionRequest request);

    void onPermissionDenied(PermissionRequest request);
}
