/*
 * Handles taps on the lock settings rows by view id. Four rows flip a stored flag, save it and
 * refresh their label. The style row swaps the list for the style grid.
 */
package com.talvelor.BlueWhiteCoast;

import android.view.View;

final class LockItemClickListener implements View.OnClickListener {
	final SetLockActivity activity;

	LockItemClickListener(SetLockActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.set_item1:
			// The flag is flipped first so that the save, the label and the service start or stop
			// all follow the new value; turning it off stops LockService.
			activity.lockOpen = !activity.lockOpen;
			activity.saveSettings();
			activity.refreshLockOpenText();
			if (activity.lockOpen)
				MainActivity.startLockService(activity);
			else
				MainActivity.stopLockService(activity);
			break;
		case R.id.set_item2:
			// The list is hidden and the grid slides in; picking a cell brings the list back, as
			// SetLockTest shows.
			activity.contentView.setVisibility(View.GONE);
			activity.styleView.setVisibility(View.VISIBLE);
			activity.styleView.startAnimation(activity.leftAnim);
			break;
		case R.id.set_item5:
			activity.vibrateOpen = !activity.vibrateOpen;
			activity.saveSettings();
			activity.refreshVibrateText();
			break;
		case R.id.set_item6:
			activity.ringOpen = !activity.ringOpen;
			activity.saveSettings();
			activity.refreshRingText();
			break;
		case R.id.set_item7:
			activity.autoStart = !activity.autoStart;
			activity.saveSettings();
			activity.refreshAutoStartText();
			break;
		default:
			break;
		}
	}
}
