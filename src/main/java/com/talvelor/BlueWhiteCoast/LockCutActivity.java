/*
 * Activity with no UI that finishes at once. Launched with ACTION_CREATE_SHORTCUT, it broadcasts
 * the launcher's install-shortcut intent, whose target is this same activity. Launched any other
 * way, it asks for device-admin rights if they are missing, then tries to lock the screen through
 * LockScreen.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LockCutActivity extends BaseActivity
{
	static void createShortcut(Context context)
	{
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClass(context, LockCutActivity.class);
		Intent skIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// "duplicate" false asks the launcher not to add a second copy of the shortcut.
		skIntent.putExtra("duplicate", false);
		skIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.onekey));
		Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(context, R.drawable.onekey_icon);
		skIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, res);
		skIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		context.sendBroadcast(skIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		boolean shortcutWasOperated = false;
		if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_CREATE_SHORTCUT))
		{
			createShortcut(this);
			shortcutWasOperated = true;
		}

		if (!shortcutWasOperated)
		{
			// lockScreenNow runs right after the admin request, before the user can grant it. It
			// checks admin status itself, so the first launch without admin locks nothing.
			if (!LockScreen.isAdminEnabled(getApplicationContext()))
				LockScreen.requestAdmin(this);
			LockScreen.lockScreenNow(getApplicationContext());
		}

		finish();
	}
}
