/*
 * Adapter for a ListView of ticks, one row per Tick in the list it was given. getView reuses rows
 * through a ViewHolder tag and fills time, price, volume, open-interest change and an offset
 * description. Prices are formatted to the instrument's price tick. That instrument is held only
 * weakly, so the adapter does not keep it alive.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;
import com.test.iAppTrade.module.packets.response.Tick;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 行情明细的适配器
 *
 */

public class TickListAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list, used directly. After changing it, the caller must notify the adapter for
     * the ListView to update.
     */
    List<Tick> ticks;

    /**
     * 所需合约，用于取最小变动价位
     */
    WeakReference<InstrumentInfo> instrumentRef;

    /**
     * The instrument is wrapped in a WeakReference here, so a null instrument just gives a
     * reference whose get is null.
     */
    public TickListAdapter(List<Tick> ticks, Context context, InstrumentInfo instrument) {
        this.ticks = ticks;
        this.context = context;
        instrumentRef = new WeakReference<>(instrument) ;
    }

    @Override
    public int getCount() {
        return ticks.size();
    }

    @Override
    public Object getItem(int position) {
        return ticks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so row ids cannot tell ticks apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        ViewHolder viewHolder ;
        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag so recycled rows skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_handicap_detail, null);
            viewHolder.dateText = convertView.findViewById(R.id.detail_date_tx);
            viewHolder.priceText = convertView.findViewById(R.id.detail_price);
            viewHolder.volumeText = convertView.findViewById(R.id.detail_price_xs);
            viewHolder.openInterestText = convertView.findViewById(R.id.detail_now_count_zc);
            viewHolder.statusText = convertView.findViewById(R.id.detail_ins_oi_offset);
            view = convertView ;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView ;
        }
        Tick tick = ticks.get(position);
        viewHolder.dateText.setText(tick.getUpdateTime());
        // Falls back to 0.01 when the instrument is absent or has been garbage-collected.
        double priceTick = 0.01 ;
        if( instrumentRef != null && instrumentRef.get() != null ){
            priceTick = instrumentRef.get().getPriceTick() ;
        }
        viewHolder.priceText.setText(NumberUtils.formatDecimal(tick.getLastPrice() + "", priceTick));
        viewHolder.volumeText.setText(String.valueOf(tick.getNowVolume()));
        viewHolder.openInterestText.setText(String.valueOf(tick.getIncOpenInterest()));

        String status = OffsetDescriber.describeOffset(tick.getOCstatus(), tick.getShortLongStatus());
        viewHolder.statusText.setText(status);
        // A colour of 0 means unset. Writing the default into the Tick itself makes later binds of
        // the same tick skip this step. Only the volume text takes the colour.
        if (tick.getTextColorRes() == 0) {
            tick.setTextColorRes(R.color.quote_green);
        }

        viewHolder.volumeText.setTextColor(view.getContext().getResources().getColor(tick.getTextColorRes()));
        return view;
    }

    class ViewHolder {
        public TextView dateText;
        public TextView priceText;
        public TextView volumeText;
        public TextView openInterestText;
        public TextView statusText;
    }
}
