/*
 * List adapter that shows one row per PriceSetting, with product id, name, its tick value and an
 * editable tick count, and writes each edit into the shared list and saves it through
 * InformationMgr. Row EditTexts use this adapter as their touch and focus listener.
 * focusedPosition, taken from the edit's position tag, tells the single tickWatcher which setting
 * to update. The watcher is attached on focus gain and removed on focus loss, and getView gives
 * focus back to focusedPosition's row after each redraw.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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

public class OverpricedAdapter extends BaseAdapter implements View.OnFocusChangeListener, View.OnTouchListener
{
	private Context context;
	private List<PriceSetting> priceSettings;
	/**
	 * -1 means no row touched yet, and the watcher then ignores changes. It is set on touch-up
	 * and on focus gain from the edit's position tag.
	 */
	private int focusedPosition = -1;
	/**
	 * Shared by all rows; it updates the setting at focusedPosition.
	 */
	private TextWatcher tickWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			if (focusedPosition != -1)
			{
				PriceSetting priceSetting = getPriceSetting(focusedPosition);
				if (s.length() == 0)
				{
					// Empty text stores a tick count of 1 instead of skipping. For example,
					// clearing "2" saves 1, and then typing "3" saves 3.
					priceSetting.tickCount = 1;
				} else
				{
					priceSetting.tickCount = Integer.parseInt(s.toString());
				}
				InformationMgr.getInstance().savePriceSetting(priceSetting);
			}
		}
	};

	@Override
	public Object getItem(int position)
	{
		return getPriceSetting(position);
	}

	public OverpricedAdapter(Context context, List<PriceSetting> priceSettings)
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

	public View getView(int position, View convertView, ViewGroup parent)
	{
		PriceSetting setting = priceSettings.get(position);
		OverpricedHolder holder;
		if (convertView == null)
		{
			holder = new OverpricedHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_overpriced, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.overpriced_product_name_tx);
			holder.idText = (TextView) convertView.findViewById(R.id.overpriced_product_id_tx);
			holder.tickText = (TextView) convertView.findViewById(R.id.overpriced_product_tick);
			holder.tickEdit = (EditText) convertView.findViewById(R.id.overpriced_product_edit);
			convertView.setTag(holder);
		} else
		{
			holder = (OverpricedHolder) convertView.getTag();
		}

		TextView idText = holder.idText;
		TextView nameText = holder.nameText;
		TextView tickText = holder.tickText;
		EditText tickEdit = holder.tickEdit;
		// Listeners and the position tag are reset on each bind because rows are recycled. The tag
		// is set before requestFocus, so a focus gain triggered here reads this row's position.
		tickEdit.setOnTouchListener(this);
		tickEdit.setOnFocusChangeListener(this);
		tickEdit.setTag(position);
		// Keeps focus on the last touched row across redraws and clears it elsewhere, so a
		// recycled edit does not carry focus over.
		if (focusedPosition != -1 && position == focusedPosition)
		{
			tickEdit.requestFocus();
		} else
		{
			tickEdit.clearFocus();
		}
		idText.setText(setting.productId);
		nameText.setText(setting.productName);
		// tick is only displayed; tickCount is the editable value.
		tickText.setText(setting.tick + "");
		tickEdit.setText(setting.tickCount + "");
		tickEdit.setSelection(tickEdit.getText().length());
		return convertView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			EditText edit = (EditText) v;
			focusedPosition = (int) edit.getTag();
			// Because the watcher is attached only on focus gain, setText calls on unfocused rows
			// during binding do not reach it.
			edit.addTextChangedListener(tickWatcher);
		} else
		{
			((EditText) v).removeTextChangedListener(tickWatcher);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Returns false so the touch still reaches the EditText and gives it focus.
			focusedPosition = (int) v.getTag();
		}
		return false;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	class OverpricedHolder
	{
		TextView nameText, idText, tickText;
		EditText tickEdit;
	}

}
