/*
 * List adapter that shows one row per PriceSetting, with product id, name and an editable lot
 * volume, and writes edits back into the shared list and saves them through InformationMgr. Every
 * row's EditText uses this adapter as its touch and focus listener and shares one VolumeWatcher.
 * focusedPosition is read from the edit's position tag on touch-up or focus gain, and it tells the
 * watcher which setting is being edited. The watcher is attached only while an edit has focus, and
 * getView gives focus back to focusedPosition's row so focus survives redraws.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.www.R;
import com.cydedor.db.bean.PriceSetting;

import java.util.List;

public class LotsAdapter extends BaseAdapter implements View.OnFocusChangeListener, View.OnTouchListener
{
	
	private Context                     context;
	private List<PriceSetting>          priceSettings;
	/**
	 * -1 means no row has been touched yet. It is set on touch-up and on focus gain, and decides
	 * which setting is written and which row gets focus back after redraw.
	 */
	private int                         focusedPosition        = -1;
	private VolumeWatcher volumeWatcher = new VolumeWatcher();
	
	@Override
	public Object getItem(int position)
	{
		return getPriceSetting(position);
	}
	
	public LotsAdapter(Context context, List<PriceSetting> priceSettings)
	{
		super();
		this.context = context;
		this.priceSettings = priceSettings;
	}
	
	public int getCount()
	{
		return priceSettings.size();
	}
	
	public PriceSetting getPriceSetting(int position)
	{
		return priceSettings.get(position);
	}
	
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final PriceSetting setting = priceSettings.get(position);
		LotsHolder holder = null;
		if (convertView == null) {
			holder = new LotsHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_lots, null);
			holder.idText = (TextView) convertView.findViewById(R.id.lost_product_id_tx);
			holder.nameText = (TextView) convertView.findViewById(R.id.lost_product_name_tx);
			holder.volumeEdit = (EditText) convertView.findViewById(R.id.lost_product_edit);
			holder.idTextSize = holder.idText.getTextSize();
			convertView.setTag(holder);
		} else {
			holder = (LotsHolder) convertView.getTag();
		}
		// Listeners are reassigned on every bind because rows are recycled; they are the same
		// objects each time.
		holder.volumeEdit.setOnTouchListener(this);
		holder.volumeEdit.setOnFocusChangeListener(this);
		// Focus returns to the last touched row after a redraw. It is cleared on every other row
		// so that a recycled edit does not keep focus from its previous position.
		if (focusedPosition != -1 && position == focusedPosition) {
			holder.volumeEdit.requestFocus();
		} else {
			holder.volumeEdit.clearFocus();
		}
		// The tag carries the row position for onTouch and onFocusChange. It is rewritten on each
		// bind because a recycled edit may have served another row.
		holder.volumeEdit.setTag(position);
		
		
		TextView idText = holder.idText;
		TextView nameText = holder.nameText;
		EditText volumeEdit = holder.volumeEdit;
		boolean isLower = startsWithLowerCase(setting.productId);
		// Both branches set the size because a recycled row may have been shrunk for a lower-case
		// id; otherwise the size captured at inflation is restored.
		if (isLower) {
			idText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(
					context.getResources().getDimensionPixelSize(R.dimen.lots_low_text_size)));
		} else {
			idText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.idTextSize);
		}
		idText.setText(setting.productId);
		nameText.setText(setting.productName);
		volumeEdit.setText(setting.volume + "");
		// Puts the cursor after the last digit.
		volumeEdit.setSelection(volumeEdit.getText().length());
		return convertView;
	}
	
	/**
	 * Any first character that is not upper case counts, so a leading digit also gives true.
	 * productId must be non-empty, since chars[0] is read without a check.
	 */
	private boolean startsWithLowerCase(String productId)
	{
		char[] chars = productId.toCharArray();
		char firstChar = chars[0];
		if (Character.isUpperCase(firstChar)) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		final EditText edit = (EditText) v;
		// On focus gain the shared watcher is bound to this edit. On focus loss it is removed
		// before the text is read.
		if (hasFocus) {
			focusedPosition = (int) edit.getTag();
			volumeWatcher.editText = edit;
			edit.addTextChangedListener(volumeWatcher);
		} else {
			edit.removeTextChangedListener(volumeWatcher);
			volumeWatcher.editText = null;
			String newVolume = edit.getText().toString();
			// A blank or ValueUtils.ZERO volume on focus loss is reset to 1 in both the field and
			// the setting of this edit's row.
			if (ValueUtils.isBlank(newVolume) || ValueUtils.ZERO.equals(edit.getText().toString())) {
				// The watcher is already detached, so this setText does not reach
				// savePriceSetting; the row's setting is updated directly below.
				edit.setText("1");
				edit.clearFocus();
				PriceSetting priceSetting = getPriceSetting((int) edit.getTag());
				priceSetting.setVolume(1);
			}
		}
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Records the row on touch-up and returns false, so the EditText still handles the
			// touch and takes focus.
			focusedPosition = (int) v.getTag();
		}
		return false;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	class LotsHolder
	{
		TextView idText, nameText;
		float idTextSize;
		EditText volumeEdit;
	}
	
	/**
	 * One instance serves every row and writes to the setting at focusedPosition.
	 */
	private class VolumeWatcher implements TextWatcher
	{
		private EditText editText;
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Blank or ValueUtils.ZERO text is skipped, so the setting keeps its last volume.
			// Otherwise, typing "1" then "5" saves volume 1 and then 15.
			if (focusedPosition != -1) {
				PriceSetting priceSetting = getPriceSetting(focusedPosition);
				if (s.length() == 0 || ValueUtils.ZERO.equals(s.toString())) {
					return;
				}
				priceSetting.volume = Integer.parseInt(s.toString());
				InformationMgr.getInstance().savePriceSetting(priceSetting);
			}
		}
		
		@Override
		public void afterTextChanged(Editable s)
		{
		
		}
	}
	
}
