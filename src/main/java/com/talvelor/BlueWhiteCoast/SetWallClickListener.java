/*
 * Handles clicks on the wallpaper settings screen by view id. The actions are: opening the
 * live-wallpaper chooser, toggling one of three activity flags, creating a lock shortcut, or
 * dropping device-admin rights. Each toggle flips the field on the activity, then calls
 * saveSettings before refreshing any text.
 */
package com.talvelor.BlueWhiteCoast;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

final class SetWallClickListener implements View.OnClickListener {
    final SetWallActivity activity;

    SetWallClickListener(SetWallActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.set_item1: {
            Intent intent = new Intent();
            // The NEW_TASK flag lets the chooser start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            activity.startActivity(intent);
            activity.showToast(activity.getString(R.string.choose)
                    + activity.getString(R.string.app_name));
        }
            break;
        case R.id.set_item2:
            activity.downChange = !activity.downChange;
            activity.saveSettings();
            activity.refreshDownChangeText();
            break;
        case R.id.set_item3: {
            activity.dbHitLock = !activity.dbHitLock;
            activity.saveSettings();
            SetWallActivity.emptyHook();
            // Admin rights are requested only when dbHitLock has just been turned on and admin is
            // not already enabled. Turning the flag off here leaves admin in place.
            if (activity.dbHitLock && !LockScreen.isAdminEnabled(activity.getApplicationContext())) {
                LockScreen.requestAdmin(activity);
            }
        }
            break;
        case R.id.set_item4:
            activity.deskAnim = !activity.deskAnim;
            activity.saveSettings();
            activity.refreshDeskAnimText();
            break;
        case R.id.set_item5:
            LockCutActivity.createShortcut(activity.getApplicationContext());
            break;
        case R.id.set_item6:
            // This runs only while dbHitLock is set. It removes admin, clears the flag and tells
            // the user the app can now be uninstalled normally.
            if (activity.dbHitLock) {
                LockScreen.removeAdmin(activity.getApplicationContext());
                activity.dbHitLock = false;
                SetWallActivity.emptyHook();
                activity.showToast("可以正常卸载了");
            }
            break;
        default:
            break;
        }
    }
}
