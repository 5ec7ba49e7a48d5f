package com.test.iAppTrade.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.service.information.home.bean.HomeChannelNews;
import com.test.iAppTrade.ui.information.detail.InformationDetailActivity;

import java.util.List;
import java.util.Locale;

import unnamed.DateFormatter;
import unnamed.ValueUtils;
import unnamed.Logger;

/**
 * Adapter that shows one row per news item from a list shared with its owner, in two modes. Main
 * mode exposes exactly five rows and pads a short list with placeholder items whose id is "-999",
 * which bind as hidden rows; otherwise the whole list is shown. Clicking a row records its
 * position as selectedPosition and opens InformationDetailActivity with the item's id and the
 * configured type name; the owning fragment later reads selectedPosition to update that row.
 */
public class MainTagItemAdapter extends RecyclerView.Adapter {
  private List<HomeChannelNews> newsList;
  private Context context;
  private boolean isMain;
  /**
   * Index of the last clicked row, 0 until a click happens; the owning fragment reads it when a
   * news-change event arrives.
   */
  private int selectedPosition = 0;
  /**
   * Sent to the detail screen as detail_type_name; it stays empty until setDetailTypeName is
   * called.
   */
  private String detailTypeName = ValueUtils.EMPTY;


  public MainTagItemAdapter(List<HomeChannelNews> datas, Context context, boolean isSubMain) {
    this.isMain = isSubMain;
    // A list longer than five is viewed through its first five elements; a shorter one is padded
    // in place, so an empty list becomes five placeholders and the caller's list grows too.
    if (isSubMain) {
      newsList = (datas.size() > 5) ? datas.subList(0, 5) : datas;
      // pad the main list to 5 rows with placeholder items
      int differ = 5 - datas.size();
      if (datas.size() < 5) {
        for (int i = 0; i < differ; i++) {
          datas.add(new HomeChannelNews("-999"));
        }
      }
    } else {
      this.newsList = datas;
    }
    this.context = context;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setDetailTypeName(String detailTypeName) {
    this.detailTypeName = detailTypeName;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createHolder(viewGroup, i);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    bindItem((MainTagViewHolder) viewHolder, i);
  }


  public MainTagViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_item_main_tag, parent, false);
    return new MainTagViewHolder(view);
  }

  public void bindItem(MainTagViewHolder holder, int position) {
    holder.bindData(position);
  }

  @Override
  public int getItemCount() {
    // Main mode always reports five rows, which relies on the list holding at least five entries
    // through the padding.
    return isMain ? 5 : newsList.size();
  }


  class MainTagViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tv_news_readCount_main)
    TextView tvNewsReadCountMain;
    @BindView(R.id.tv_news_time_main)
    TextView tvNewsTimeMain;
    @BindView(R.id.ll_main_tag)
    LinearLayout llMainTag;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    public MainTagViewHolder(View itemView) {
      super(itemView);
    }

    public void bindData(int position) {
      HomeChannelNews newsItem = newsList.get(position);
      // "-999" marks a placeholder row
      if (newsItem.getNewsid().equals("-999")) {
        // Visibility is set in both branches because holders are reused, so a row hidden for a
        // placeholder must be shown again for real news.
        clContainer.setVisibility(View.GONE);
      } else {
        clContainer.setVisibility(View.VISIBLE);
        tvNewsTimeMain.setText(DateFormatter.format(newsItem.getPubdate()));
        tvTitleMain.setText(newsItem.getTitle());
        // The read count is formatted with the device's default locale.
        tvNewsReadCountMain.setText(String.format(Locale.getDefault(), "%d\u9605\u8bfb", newsItem.getReadcount()));
      }

      // The listener captures the position and item of this bind, so each rebind replaces it with
      // the current ones.
      clContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Logger.info("MainTagItemAdapter", "\u6295\u7814\u62a5\u544a\u70b9\u51fb\u4e8b\u4ef6 " + position);
          selectedPosition = position;
          Intent intent = new Intent(context, InformationDetailActivity.class);
          intent.putExtra("detail_id", newsItem.getNewsid());
          intent.putExtra("detail_type_name", detailTypeName);
          context.startActivity(intent);
        }
      });
    }
  }
}
