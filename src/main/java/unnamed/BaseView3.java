/*
 * Base for a page-like view tied to an activity that is held only through a weak reference, so
 * each helper that needs the activity checks whether it is still there. Callers construct it, then
 * call initView to inflate the layout and bind ButterKnife fields, then use findView and the
 * setters, which go through a per-id view cache. onDataReady marks the page finished.
 * onDestroyView unbinds, clears the cache and drops the root, so initView must run again before
 * views are looked up. The lifecycle and result hooks are no-op defaults for subclasses to
 * override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.test.iAppTrade.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

public abstract class BaseView3
{
	
	/**
	 * Weak so that this view does not keep the activity alive; get() can return null once the
	 * activity is gone, which the resource and start helpers check for.
	 */
	public WeakReference<Activity> activityRef;
	@LayoutRes
	private int layoutId;
	private View                      rootView;
	private Unbinder                  unbinder;
	private SparseArray<View>         viewCache = new SparseArray<>();
	private boolean finished = false;
	private boolean active = false;
	private boolean inflated = false;
	
	public BaseView3(Activity activity, @LayoutRes int layoutId)
	{
		this.activityRef = new WeakReference<>(activity);
		this.layoutId = layoutId;
	}
	
	public void initView()
	{
		// Inflated with a null parent, so the root gets no layout params from a container and is
		// not attached anywhere here.
		rootView = LayoutInflater.from(activityRef.get()).inflate(layoutId, null);
		// Binding needs rootView, so it must follow inflation; the Unbinder is kept so
		// onDestroyView can release the bindings.
		unbinder = ButterKnife.bind(BaseView3.this, rootView);
	}
	
	public View getRootView()
	{
		return rootView;
	}
	
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(@IdRes int viewId)
	{
		// Each id is looked up in rootView once and then cached. A lookup that finds nothing
		// stores null, so that id is searched again on the next call. The unchecked cast means a
		// wrong T fails with ClassCastException where the caller assigns the result.
		View view = viewCache.get(viewId);
		if (view == null) {
			view = rootView.findViewById(viewId);
			viewCache.put(viewId, view);
		}
		return (T) view;
	}
	
	public void setBackgroundRes(@IdRes int viewId, @DrawableRes int resId)
	{
		View target = findView(viewId);
		target.setBackgroundResource(resId);
	}
	
	public void setViewVisibility(@IdRes int viewId, int visibility)
	{
		View target = findView(viewId);
		target.setVisibility(visibility);
	}
	
	public void onDataReady()
	{
		// Stays true until onDestroyView resets it; isFinished reports it.
		finished = true;
	}
	
	public void onStart()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroyView()
	{
		// unbinder is still null if initView never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
		finished = false;
		inflated = false;
		// Cached views belong to the old rootView; without clearing them, findView would return
		// stale views after the next inflate.
		viewCache.clear();
		rootView = null;
	}
	
	public boolean onBackPressed()
	{
		// False leaves back handling to the caller; subclasses return true to consume the key.
		return false;
	}
	
	protected void startActivityForResultClass(Class<? extends BaseActivity> clazz, int requestCode)
	{
		final Intent intent = new Intent(activityRef.get(), clazz);
		startActivityForResult(intent, requestCode);
	}
	
	protected void startActivityForResult(Intent intent, int requestCode)
	{
		if (activityRef.get() != null) {
			activityRef.get().startActivityForResult(intent, requestCode);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	/**
	 * True while this is the page its pager shows (CommonVPAdapter sets it).
	 */
	public boolean isActive()
	{
		return active;
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public String getStringRes(@StringRes int stringId)
	{
		if (activityRef.get() != null && getActivityResources() != null) {
			return getActivityResources().getString(stringId);
		}
		// This fallback is used when the activity has been collected.
		return ValueUtils.EMPTY;
	}
	
	protected int getColorRes(@ColorRes int colorId)
	{
		if (activityRef.get() != null && getActivityResources() != null) {
			return getActivityResources().getColor(colorId);
		}
		// Integer.MIN_VALUE is returned instead of a color when no activity is available.
		return Integer.MIN_VALUE;
	}
	
	private Resources getActivityResources()
	{
		if (activityRef.get() == null) {
			return null;
		}
		return activityRef.get().getResources();
	}
	
	public Context getContext()
	{
		return activityRef.get();
	}
}
