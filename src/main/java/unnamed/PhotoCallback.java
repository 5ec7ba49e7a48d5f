/*
 * Receives a photo request's path on success or message on failure.
 */
package unnamed;

public interface PhotoCallback {

    void onSuccess(String photoPath, int request);

    void onFail(String message, int request);
}
