/*
 * Runs permission requests on behalf of a host activity and routes the results to listeners held
 * in fields. requestPermission asks for normal permissions under request code 1024, and
 * onRequestPermissionsResult wraps each answer in a Permission before calling the stored callback.
 * onActivityResult handles code 2048 by rechecking the pending special permission and code 4096 by
 * passing the returned Intent on. Retaining the instance keeps these listeners across
 * configuration changes.
 */
package com.qw.soul.permission.request.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.qw.soul.permission.PermissionTools;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbacks.GoAppDetailCallBack;
import com.qw.soul.permission.callbacks.RequestPermissionListener;
import com.qw.soul.permission.callbacks.SpecialPermissionListener;
import com.qw.soul.permission.checker.SpecialChecker;
import com.qw.soul.permission.request.IPermissionActions;

public class PermissionSupportFragment extends Fragment implements IPermissionActions {

	private static final String TAG = "PermissionSupportFragment";
	private GoAppDetailCallBack activityResultListener;
	private RequestPermissionListener permissionCallback;
	private Special pendingRequest;
	private SpecialPermissionListener requestListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 配置变化（如横竖屏切换）时保留该Fragment及其字段
		setRetainInstance(true);
	}

	@TargetApi(23)
	@Override
	public void requestPermission(String[] permissions, RequestPermissionListener permissionCallback) {
		requestPermissions(permissions, 1024);
		// The callback is stored after requestPermissions returns; the result arrives later
		// through onRequestPermissionsResult, which reads this field.
		this.permissionCallback = permissionCallback;
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		Permission[] results = new Permission[permissions.length];
		if (grantResults == null) {
			return;
		}
		if (requestCode == 1024) {
			for (int i = 0; i < permissions.length; i++) {
				// Each entry pairs the permission name, its grant result and whether a rationale
				// should be shown, index for index with the permissions array.
				results[i] = new Permission(permissions[i], grantResults[i], shouldShowRequestPermissionRationale(permissions[i]));
			}
		}

		if (permissionCallback == null) {
			return;
		}

		// When PermissionTools reports the host activity as not valid, the result is dropped and the
		// callback is not run.
		if (!PermissionTools.isActivityValid(getActivity())) {
			return;
		}
		permissionCallback.onPermissionResult(results);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentActivity context = getActivity();

		// Results for a host activity that PermissionTools reports as not valid are dropped before
		// any request code is checked.
		if (!PermissionTools.isActivityValid(context)) {
			return;
		}
		if (requestCode == 2048) {
			if (pendingRequest != null && requestListener != null) {
				// 从设置页面返回，检查所需的权限当前是否具备
				SpecialChecker helper = new SpecialChecker(context, pendingRequest);
				if (helper.isGranted()) {
					requestListener.onPermissionGranted(pendingRequest);
				} else {
					requestListener.onPermissionDenied(pendingRequest);
				}
			}
		} else if (requestCode == 4096) {
			if (activityResultListener != null) {
				activityResultListener.onActivityResult(data);
			}
		}
	}

}
