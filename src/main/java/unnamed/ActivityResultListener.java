package unnamed;

import android.content.Intent;

/**
 * Receives the data a permission fragment gets back from the app's settings screen.
 */
public interface ActivityResultListener {
    void onActivityResult(Intent data);
}
