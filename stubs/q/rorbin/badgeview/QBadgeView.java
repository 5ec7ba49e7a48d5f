/* Stand-in for QBadgeView (q.rorbin.badgeview, not served here): keeps only the members the project calls. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a red badge with a number over the bound view (in the view's overlay). A number of 0
 * hides the badge; a negative number shows a dot.
 */
public class QBadgeView extends View implements Badge {
    private View mTarget;
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX, mOffsetY;
    private final BadgeDrawable mDrawable = new BadgeDrawable();

    public QBadgeView(Context context) {
        super(context);
    }

    /**
     * Unlike the library's QBadgeView, which takes the target out of its parent and wraps it with
     * the badge in a new container layout, this stub leaves the view tree as it is and draws the
     * badge into the target's overlay.
     */
    public Badge bindTarget(View target) {
        if (mTarget != target) {
            if (mTarget != null) mTarget.getOverlay().remove(mDrawable);
            mTarget = target;
            if (target != null) target.getOverlay().add(mDrawable);
        }
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        return setGravityOffset(offset, offset, isDpValue);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float density = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mOffsetX = offsetX * density;
        mOffsetY = offsetY * density;
        refresh();
        return this;
    }

    private void refresh() {
        if (mTarget == null) return;
        mDrawable.setBounds(0, 0, mTarget.getWidth(), mTarget.getHeight());
        mDrawable.invalidateSelf();
        mTarget.invalidate();
    }

    private class BadgeDrawable extends Drawable {
        private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BadgeDrawable() {
            mBgPaint.setColor(Color.RED);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0 || mTarget == null) return;
            float density = getResources().getDisplayMetrics().density;
            mTextPaint.setTextSize(11 * density);
            String text = mBadgeNumber < 0 ? "" : (mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber));
            float radius = mBadgeNumber < 0 ? 4 * density : 8 * density;
            float halfWidth = Math.max(radius, mTextPaint.measureText(text) / 2 + 4 * density);
            int w = mTarget.getWidth(), h = mTarget.getHeight();
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            float cx = horizontal == Gravity.START || horizontal == Gravity.LEFT ? mOffsetX + halfWidth
                    : horizontal == Gravity.CENTER_HORIZONTAL ? w / 2f : w - mOffsetX - halfWidth;
            float cy = vertical == Gravity.TOP ? mOffsetY + radius
                    : vertical == Gravity.CENTER_VERTICAL ? h / 2f : h - mOffsetY - radius;
            canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, mBgPaint);
            if (!text.isEmpty()) canvas.drawText(text, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
