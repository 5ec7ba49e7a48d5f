/*
 * Callbacks that receive an AlertDialog when it is shown and when it is to be dismissed.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

public interface DialogListener {
    void onShow(AlertDialog dialog);

    void onDismiss(AlertDialog dialog);
}
