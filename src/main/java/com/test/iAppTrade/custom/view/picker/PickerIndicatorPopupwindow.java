/*
 * Pops up a bottom-anchored list of technical indicator names and reports the tapped name through
 * IndicatorListener. The constructor inflates the content view and configures the window, then
 * builds the list; initList depends on contentView, so it must run after initView. Each row is an
 * IndicatorVH created and filled by IndicatorAdapter, and both a row tap and the close icon
 * dismiss the popup.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class PickerIndicatorPopupwindow extends PopupWindow{
   private View contentView;
   private RecyclerView recyclerView;

   /**
    * May be null; row taps then only dismiss the popup.
    */
   private IndicatorListener listener;
   private Context context;
   private LayoutInflater inflater;

   public PickerIndicatorPopupwindow(Context context, IndicatorListener listener) {
      super();
      this.listener = listener;
      this.context = context;
      inflater = LayoutInflater.from(context);
      initView();
      initList();
   }

   private void initView() {
      inflater = LayoutInflater.from(context);
      // Inflated with a null parent because a PopupWindow has no parent view at this point.
      contentView = inflater.inflate(R.layout.layout_picker_indicator, null, false);
      setContentView(contentView);
      // Full screen width and a fixed height derived from 260 dp, so the list scrolls when the
      // rows do not fit.
      setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      setHeight(DensityUtils.dpToPx(260.0F));
      // Focusable together with outside-touchable lets a tap outside the popup or the back key
      // dismiss it.
      setFocusable(true);
      setOutsideTouchable(true);
      setAnimationStyle(R.style.PopupWindowAnimation); //设置动画
      // A transparent background drawable is set because older Android versions only dismiss on
      // outside touches when the window has a background.
      setBackgroundDrawable(new ColorDrawable(0x0));
   }

   public void show() {
      // contentView serves as the anchor only to reach a window token; Gravity.BOTTOM with zero
      // offsets places the popup at the bottom edge.
      showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
      if (recyclerView != null) {
         ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
      }
   }

   private void initList() {
      ImageView iv = (ImageView) contentView.findViewById(R.id.iv_close);
      iv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dismiss();
         }
      });
      // The list is fixed at these seven names, shown in this order; the selected string passed to
      // the listener is exactly one of them.
      List<String> data = new ArrayList<>();
      data.add("MACD");
      data.add("KDJ");
      data.add("RSI");
      data.add("BIAS");
      data.add("ATR");
      data.add("DMI");
      data.add("WR");

      recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

      recyclerView.setAdapter(new IndicatorAdapter(data));
   }

   class IndicatorAdapter extends RecyclerView.Adapter<IndicatorVH> {
      private List<String> items;

      public IndicatorAdapter(List<String> list) {
         this.items = list;
      }

      @Override
      public IndicatorVH onCreateViewHolder(ViewGroup parent, int viewType) {
         return inflateItemViewHolder(parent, viewType);
      }

      @Override
      public void onBindViewHolder(IndicatorVH holder, int position) {
         bindItemView(holder, position);
      }

      @Override
      public int getItemCount() {
         return this.items.size();
      }

      /**
       * Inflating with the parent but attachToRoot false gives the row correct layout params while
       * leaving attachment to the RecyclerView.
       */
      public IndicatorVH inflateItemViewHolder(ViewGroup parent, int viewType) {
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_picker_indicator_item, parent, false);
         return new IndicatorVH(itemView);
      }

      /**
       * The tap listener sits on the text view, not the whole row, and captures position; tapping
       * the third row reports "RSI".
       */
      public void bindItemView(IndicatorVH holder, final int position) {
         holder.tvIndi.setText(items.get(position));
         holder.tvIndi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null) {
                  listener.onIndicatorSelected(items.get(position));
               }

               // Dismissal follows the callback, so the listener runs while the popup is still
               // showing.
               dismiss();
            }
         });
      }
   }


   /**
    * tvIndi is filled by the generated binding for this holder, not by code in this class.
    */
   static class IndicatorVH extends BaseViewHolder {
      @BindView(R.id.tv_indi)
      TextView tvIndi;

      public IndicatorVH(final View view) {
         super(view);
      }
   }

   public interface IndicatorListener {
      void onIndicatorSelected(String selection);
   }
}
