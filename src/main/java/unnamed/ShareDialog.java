/*
 * A bottom popup that offers share targets in a three-column grid, optionally above a scrollable
 * preview that shows the content with a date and a time. setShareInfo stores the text and calls
 * setupDefault, so setShowContent has to be set before that call for the preview to appear. When
 * the preview is shown, it is captured to a bitmap after layout, and the bitmap is given rounded
 * corners and kept in snapshot, which saveSnapshot writes to a file. Tapping a target dismisses
 * the popup and passes that target's ShareCallback to the ShareTargetListener. A touch outside
 * both the preview and the grid also dismisses it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.MaxHeightScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareDialog extends LayoutPopupWindow {

    /**
     * The three targets are built once in the static block and shared by every ShareDialog
     * instance, including their callback objects.
     */
    private static final List<ShareTarget> shareTargets = new ArrayList<>(5);
    private RecyclerView shareList;

    static {
        shareTargets.add(new ShareTarget("微信好友", R.drawable.wechat, new WxShareSender(false)));
        shareTargets.add(new ShareTarget("微信朋友圈", R.drawable.wechat_circle, new WxShareSender(true)));
        shareTargets.add(new ShareTarget("QQ", R.drawable.qq, new QqShareHandler()));
    }
    private String content;
    private String dateText;
    private String timeText;
    private ShareTargetListener shareListener;
    private boolean showContent = false;
    private float cornerRadius = 20f;
    private Context context;
    private Bitmap snapshot;

    public void setShareInfo(String content, String dateTime) {
        this.content = content;
        // dateText comes from the given dateTime, while timeText is the moment setShareInfo is
        // called.
        this.dateText = DateFormatter.format(dateTime);
        this.timeText = DateFormatter.format(new Date());
        setupDefault();
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public ShareDialog(Context context) {
        super(context, R.layout.layout_share_bottom);
        this.context=context;
    }

    @Override
    public void setupDefault() {
        super.setupWithHeight(-1);

        shareList = findInnerView(R.id.rv_share);

        //设置显示样式
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        shareList.setLayoutManager(manager);
        shareList.setAdapter(new ShareTargetAdapter());

        int height = AppUtils.getRealScreenHeight(context);
        final MaxHeightScrollView scrollView = findInnerView(R.id.sv_out);
        LinearLayout linearLayout = findInnerView(R.id.ll_out);

        if(showContent){
            linearLayout.setVisibility(View.VISIBLE);
            Logger.info("SocialShareChannelWindow","屏幕高度 " + height);
            // Caps the preview at the real screen height minus 254dp. For example, a 2000px screen
            // at density 3 gives 2000 - 762 = 1238px.
            scrollView.maxHeight = height-DensityUtils.dpToPx(254.0F);
            scrollView.invalidate();
            scrollView.setVisibility(View.VISIBLE);
            ((TextView)(findInnerView(R.id.tv_share_time_date))).setText(dateText);
            ((TextView) findInnerView(R.id.tv_share_time_detail)).setText(timeText);
            ((TextView) findInnerView(R.id.tv_content)).setText(content);

            // Posted so that the capture runs after layout has given the scroll view and its child
            // their sizes. If no child has height yet, captureScrollView returns null and snapshot
            // stays null.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    applyRoundCorners(scrollView,cornerRadius);
                    Bitmap captured = captureScrollView(scrollView);
                    snapshot = captured == null ? null : roundBitmap(captured,cornerRadius);
                }
            });
        }else{
            scrollView.setVisibility(View.GONE);
        }

        //设置触摸外侧事件拦截
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When the preview is hidden with GONE, it still takes part in this bounds check.
                // Returning false lets the touch continue to its normal handling after the
                // dismiss.
                if(!isTouchInside(scrollView,event)&& !isTouchInside(shareList,event)){
                    ShareDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. A view at
     * (100,200) sized 300x400 contains (400,600), but (401,600) is outside it.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        if (event.getRawX() < viewX || event.getRawX() > (viewX + view.getWidth()) || event.getRawY() < viewY
                || event.getRawY() > (viewY + view.getHeight())) {
            return false;
        }
        return true;
    }

    public void setShareListener(ShareTargetListener listener) {
        this.shareListener = listener;
    }

    /**
     * Writes the snapshot to a fixed file name under external storage and returns that path. It
     * returns an empty string when no snapshot was captured.
     */
    public String saveSnapshot(){
        if(snapshot!=null){
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "sampleapp/temp/pic/QQShare.jpg";
            BitmapUtil.save(snapshot,path);
            return path;
        }
        return "";
    }

    public Bitmap captureScrollView(ScrollView scrollView) {
        Bitmap bitmap = null;
        if (scrollView != null) {
            // Sums the children's heights, so the bitmap covers the whole content rather than only
            // the capped visible height. A 1500px child inside a scroll view capped at 1238px
            // gives a bitmap 1500px tall. A height of 0 leaves the result null.
            int h = 0;
            // 获取ScrollView实际高度
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();

            }
            // 创建对应大小的bitmap
            if(h>0){
                bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
                final Canvas canvas = new Canvas(bitmap);
                scrollView.draw(canvas);
            }
        }
        return bitmap;
    }

    private Bitmap roundBitmap(Bitmap bitmap, float pixels) {
        // The output needs alpha for transparent corners. The RGB_565 capture has no alpha, so the
        // rounding is drawn into a new ARGB_4444 bitmap.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        //dst
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        // With SRC_IN, the bitmap drawn next keeps only the pixels covered by the rounded
        // rectangle, so the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //source
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Uses the same rounded outline clip as the preview, computed from the view's current size.
     */
    private void applyRoundCorners(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }


    /**
     * A grid entry: its label, its icon resource and the ShareCallback to hand on. When callback
     * is null, a tap shows a toast instead of calling the listener.
     */
    static class ShareTarget {
        String label;
        int iconRes;
        ShareCallback callback;

        public ShareTarget(String label, int iconRes, ShareCallback callback) {
            this.label = label;
            this.iconRes = iconRes;
            this.callback = callback;
        }


    }

    public interface ShareTargetListener {
        /**
         * 选择分享渠道
         *
         * @param target 所选渠道的分享实现
         */
        void onShareTarget(ShareCallback target);

    }

    class ShareTargetAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ShareViewHolder)holder,position);
        }

        public ShareViewHolder createItem(ViewGroup container, int index) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_share, container, false);
            return new ShareViewHolder(view);
        }

        public void bindItem(ShareViewHolder item, int position) {
            final ShareTarget target = shareTargets.get(position);
            item.iconView.setBackgroundResource(target.iconRes);
            item.nameView.setText(target.label);
            item.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener check, so with no
                    // ShareTargetListener a tap only closes it.
                    ShareDialog.this.dismiss();
                    if (shareListener != null) {
                        if(target.callback==null){
                            ToastManager.showErrorToast("暂不支持该社交平台分享功能");
                        }else{
                            shareListener.onShareTarget(target.callback);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shareTargets.size();
        }
    }

    /**
     * Finds the icon, name and click container once per holder.
     */
    static class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        ConstraintLayout container;

        public ShareViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            container = itemView.findViewById(R.id.cl_share);
        }
    }
}
