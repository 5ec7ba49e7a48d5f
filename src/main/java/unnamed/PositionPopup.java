/*
 * A PopupWindow that adds only a nested callback receiving a selected position.
 */
package unnamed;

import android.widget.PopupWindow;

public class PositionPopup extends PopupWindow {
	public static interface OnPositionSelectedListener {
		void onPositionSelected(int pos);
	}
}
