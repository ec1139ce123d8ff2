/*
 * Lock panel inflated from lock_four. It shows time, date and battery text, plus an unlock button
 * whose press-and-hold pulse animation finishes the host activity through UnlockTouchListener and
 * UnlockAnimListener. The constructor binds the views and calls setup, and UnLockActivity calls
 * setup again on each resume to reset the unlocked flag.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public final class UnlockView extends BaseLockView {
	/**
	 * Set by UnlockAnimListener when the animation ends; the touch listener reads it so the hide
	 * timer is not restarted after an unlock, and setup resets it.
	 */
	boolean unlocked;
	UnlockTouchListener touchListener=new UnlockTouchListener(this);
	ImageView unlockButton;
	TextView powerText;
	TextView timeText;
	TextView dateText;
	
	float density;
	int screenHeight;
	int screenWidth;
	
	/**
	 * Static and refilled by every constructor with localized day names, Sunday first.
	 */
	static String[] weekNames;
	Animation pulseAnim;
	
	public UnlockView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.lock_four, this);
		weekNames = new String[] { context.getString(R.string.week_sunday),
				context.getString(R.string.week_monday),
				context.getString(R.string.week_tuesday),
				context.getString(R.string.week_wednesday),
				context.getString(R.string.week_thursday),
				context.getString(R.string.week_friday),
				context.getString(R.string.week_saturday) };
		density = this.getResources().getDisplayMetrics().density;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		//绑定控件
		unlockButton = (ImageView)findViewById(R.id.unlock_btn);
    	timeText = (TextView)findViewById(R.id.unlock_time);
    	dateText = (TextView)findViewById(R.id.unlock_date);
    	powerText = (TextView)findViewById(R.id.unlock_power);
		pulseAnim = AnimationUtils.loadAnimation(context, R.anim.point_note);
    	setup();
	}
	final void setup(){
		unlockButton.setOnTouchListener(touchListener);
		unlocked=false;
	}
	/**
	 * Builds text such as the charging string followed by ":66%" when charging at 66, or the power
	 * string with the same suffix otherwise.
	 */
	final void setPower(boolean charging,int powerPercent){
		if(charging){
			powerText.setText(this.getContext().getString(R.string.charging)+":"+powerPercent+"%");
		}
		else{
			powerText.setText(this.getContext().getString(R.string.power)+":"+powerPercent+"%");
		}
	}
	/**
	 * Attaches a fresh listener on each press, replacing the previous one, before the animation
	 * starts.
	 */
	final void playUnlockAnim(){
        pulseAnim.setAnimationListener(new UnlockAnimListener(this));       
        unlockButton.startAnimation(pulseAnim);
	}
	/**
	 * Detaches pulseAnim from the button when the finger is released.
	 */
	final void stopUnlockAnim(){
		unlockButton.setAnimation(null);
	}
	final void onShow(){
		
	}
	/**
	 * The time always uses HH:mm through PackageGuard.currentTime, while the date pattern comes
	 * from the date_format string resource, so it can differ per locale.
	 */
	final void refreshClock(){
		timeText.setText(PackageGuard.currentTime());
		String dateFormat = this.getContext().getString(
				R.string.date_format);
		dateText.setText(PackageGuard.formatDate(dateFormat));
	}
}
