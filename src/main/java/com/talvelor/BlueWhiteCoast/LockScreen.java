/*
 * Device-admin receiver with static helpers that share one lazily created DevicePolicyManager and
 * ComponentName. isAdminEnabled, removeAdmin and lockScreenNow each fill in whichever of the two
 * is still null before using it.
 */
package com.talvelor.BlueWhiteCoast;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class LockScreen extends DeviceAdminReceiver
{
	static DevicePolicyManager devicePolicyManager;
	static ComponentName adminComponent;

	/**
	 * Reads adminComponent without creating it, so one of the other helpers must have run first.
	 * LockCutActivity calls isAdminEnabled beforehand.
	 */
	static void requestAdmin(Activity activity)
	{
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "使用“一键锁屏”功能，需要您允许，请先激活，激活后即可永久使用。");
		// Request code 1 is used for the system's add-admin screen.
		activity.startActivityForResult(intent, 1);
	}

	static void removeAdmin(Context context)
	{
		if (devicePolicyManager == null)
		{
			devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		}
		if (devicePolicyManager != null)
		{
			if (adminComponent == null)
			{
				adminComponent = new ComponentName(context, LockScreen.class);
			}
			// Removal is attempted only when this component is an active admin.
			if (devicePolicyManager.isAdminActive(adminComponent))
			{
				devicePolicyManager.removeActiveAdmin(adminComponent);
			}
		}
	}

	static boolean isAdminEnabled(Context context)
	{
		if (devicePolicyManager == null)
		{
			devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		}
		if (devicePolicyManager != null)
		{
			if (adminComponent == null)
			{
				adminComponent = new ComponentName(context, LockScreen.class);
			}
			return devicePolicyManager.isAdminActive(adminComponent);
		}
		// Returns false when the policy service is unavailable.
		return false;
	}

	static void lockScreenNow(Context context)
	{
		if (devicePolicyManager == null)
		{
			devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		}
		if (devicePolicyManager != null)
		{
			if (adminComponent == null)
			{
				adminComponent = new ComponentName(context, LockScreen.class);
			}
			// Locking happens only with active admin rights; otherwise the call returns quietly.
			if (devicePolicyManager.isAdminActive(adminComponent))
			{
				devicePolicyManager.lockNow();
			}
		}
	}
}
