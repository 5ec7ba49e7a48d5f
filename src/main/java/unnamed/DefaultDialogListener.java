/*
 * Fallback DialogListener that ignores the show callback and dismisses the dialog when told to
 * dismiss.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

public class DefaultDialogListener implements DialogListener {
    @Override
    public void onShow(AlertDialog dialog) {

    }

    @Override
    public void onDismiss(AlertDialog dialog) {
        dialog.dismiss();
    }
}
