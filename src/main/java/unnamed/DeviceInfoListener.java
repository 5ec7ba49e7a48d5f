package unnamed;

/**
 * Receives the device description DeviceChecker.isEmulator gathered.
 */
public interface DeviceInfoListener {
    void onDeviceInfo(String info);
}
