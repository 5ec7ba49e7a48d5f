/*
 * Receives progress as StatusInfo, a result of any type, and a completion signal from a load.
 */
package unnamed;

public interface LoadCallback {
    void onStatus(StatusInfo statusInfo);

    void onResult(Object data);

    void onComplete();
}
