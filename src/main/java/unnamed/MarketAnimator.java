/*
 * Flashes a coloured banner across a view whenever a quote's trend changes. bind drops any earlier
 * binding, subscribes to the quote's trend stream and builds a 550 ms slide-in animator. Each
 * emission checks the animation preference and the paused flag, sets a red background for UP or
 * green for DOWN, and restarts the slide. This object is also the animator's listener, which hides
 * the view when the slide ends or is cancelled. Call reset when the view is recycled or gone, so
 * the subscription does not keep firing.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.databinding.ObservableBoolean;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.alnevex.www.R;

public class MarketAnimator implements Animator.AnimatorListener {

    private Disposable subscription;
    private View targetView;
    private ObjectAnimator animator;
    private QuoteData viewModel;
    private AnimationCallback callback;

    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    public MarketAnimator() {
    }

    /**
     * The cancel must run while targetView is still set, because onAnimationCancel and
     * onAnimationEnd both dereference it to hide the view. Calling reset twice only disposes an
     * already disposed subscription again.
     */
    public void reset() {
        if (subscription != null) {
            subscription.dispose();
        }
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        animator = null;
        viewModel = null;
        targetView = null;
    }

    /**
     * Resets first, so reusing one instance for a new quote or view drops the old subscription and
     * animator. paused is read on every emission, not once here.
     */
    public void bind(QuoteData viewModel, View targetView, final ObservableBoolean paused) {
        reset();
        this.targetView = targetView;
        this.viewModel = viewModel;
        subscription = this.viewModel.observeTrend()
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        onTrendChanged((QuoteData.TrendDirection) o);
                    }

                    public void onTrendChanged(QuoteData.TrendDirection trendDirection) {
                        // The preference defaults to on when never set. The callback fires for
                        // every emission that passes this check, including a direction that is
                        // neither UP nor DOWN.
                        if (PrefsCache.getDefault().getBooleanDefaultTrue("KEY_MARKET_ANIMATION_SWITCH") && !paused.get()) {
                            if (trendDirection == QuoteData.TrendDirection.UP) {
                                showWithBackground(R.mipmap.quote_red_bg);
                            } else if (trendDirection == QuoteData.TrendDirection.DOWN) {
                                showWithBackground(R.mipmap.quote_green_bg);
                            }
                            if (callback != null) {
                                callback.onUpdated();
                            }
                        }
                    }
                });

        // Starts the view one screen width to the right and slides it to its laid-out position.
        animator = ObjectAnimator.ofFloat(targetView, "translationX", new float[]{AppUtils.getScreenWidth(AppUtils.getApplication()), 0});
        animator.setDuration(550);
        animator.addListener(this);
    }

    private void showWithBackground(@DrawableRes int background) {
        if (animator == null || targetView == null) {
            return;
        }
        // Cancelling fires the listener, which sets the view to GONE, so visibility is set after
        // the cancel, never before it.
        if (animator.isRunning()) {
            animator.cancel();
        }

        targetView.setBackgroundResource(background);
        targetView.setVisibility(View.VISIBLE);
        animator.start();
    }

    //region animator listener
    @Override
    public void onAnimationStart(Animator animation) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The banner disappears as soon as it reaches its resting place.
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        //do nothing
    }
    //endregion

    public interface AnimationCallback {
        void onUpdated();
    }
}
