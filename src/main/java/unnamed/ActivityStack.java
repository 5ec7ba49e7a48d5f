/*
 * Keeps one process-wide ordered list of live activities, with the most recently pushed activity
 * at the end treated as the top. Activities enter through push and leave through remove,
 * finishActivity or finishByClass, while finishAll and exitApp finish every entry and empty the
 * list. Callers reach the single instance through getInstance or the static isTopActivity.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.ui.MainActivity;

import java.util.ArrayList;

public class ActivityStack {
	
	/**
	 * Volatile so that a thread seeing a non-null reference in the unlocked check of getInstance
	 * also sees a fully built object.
	 */
	private static volatile ActivityStack instance;

	private ArrayList<AppCompatActivity> activities = new ArrayList<>();

	public static ActivityStack getInstance(){
		if (null == instance)
			synchronized (ActivityStack.class) {
				if (null == instance)
					instance = new ActivityStack();
			}
		return instance;
	}
	
	/**
	 * Appends only when no listed element equals the activity, so pushing the same activity twice
	 * keeps one entry at its first position.
	 */
	public void push(AppCompatActivity activity){
		boolean isExist = false;
		for (Activity item : activities) {
			if (item.equals(activity))
				isExist=true;
		}
		if (!isExist) {
			activities.add(activity);	
		}
	}

	/**
	 * Returns the last-pushed activity still listed, or null when the list is empty.
	 */
	public AppCompatActivity getTopActivity(){
		AppCompatActivity activity = null;
		if(activities.size()>0){
			activity = activities.get(activities.size()-1);	
		}
		return activity;
	}
	
	public void remove(Activity activity){
		for (int i = 0; i < activities.size(); i++) {
			if(activities.get(i)==activity){
				activities.remove(activity);
				break;
			}
		}
	}
	
	/**
	 * Clears Glide's memory cache on a background executor, finishes every tracked activity, stops
	 * the application's services, then ends the process; any exception is logged and the process
	 * still exits with status 0.
	 */
	public void exitApp(Context context){
		try {
			ThreadPoolManager.getInstance().getScheduledExecutor().submit(new Runnable() {
				@Override
				public void run() {
					Glide.get(AppUtils.getApplication()).clearMemory();
				}
			});
			finishAll();
			((CydedorApp) context.getApplicationContext()).stopServices();
			System.exit(0);
		} catch (Exception e) {
			Logger.error("ActivityQueue", "exit app error", e);
			System.exit(0);
		}
	}
	
	public void finishAll(){
		if(activities.isEmpty()) return;
		for(int i=0;i<activities.size();i++){
			activities.get(i).finish();
		}
		activities.clear();
	}
	
	public void finishByClass(Class<? extends Activity> cls){
		for (int i = 0; i < activities.size(); i++) {
			if(activities.get(i).getClass().equals(cls)){
				finishActivity(activities.get(i));
				break;
			}
		}
	}

	public void finishActivity(AppCompatActivity activity){ 
		if (activity == null) { return; }
		// A MainActivity instance is neither removed nor finished here, so
		// finishByClass(MainActivity.class) leaves it in place.
		if (activity.getClass().equals(MainActivity.class)) { return; }
		activities.remove(activity);
		activity.finish(); 
	}	
	
	/**
	 * Compares the exact class of the last entry, so a subclass of cls does not match; an empty
	 * list gives false.
	 */
	public boolean isTopInstance(Class<? extends Activity> cls){
		ArrayList<AppCompatActivity> list = activities;
		if (list.isEmpty()) return false;
		return list.get(list.size() - 1).getClass().equals(cls);
	}
	
	public static boolean isTopActivity(Class<? extends Activity> cls) {
		return getInstance().isTopInstance(cls);
	}
	
	public boolean isStackEmpty(){
		return activities.isEmpty();
	}
}
