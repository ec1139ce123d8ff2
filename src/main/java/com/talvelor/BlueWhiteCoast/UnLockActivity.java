/*
 * Full-screen lock activity. onCreate draws the saved wallpaper into UnlockBgView and adds an
 * UnlockView panel bound to this activity. While resumed, it runs three callbacks: a 10-second
 * hide timer (LockCheckRunnable), a minute tick that refreshes the clock, and a BatteryReceiver
 * registered for ACTION_BATTERY_CHANGED; onPause removes all three. The panel pauses and restarts
 * the hide timer around touches, and finishUnlock records the unlock, detaches the panel and
 * finishes.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

//主锁屏Activity
public class UnLockActivity extends BaseActivity {

    public static String TAG = "UnLockActivity";
    float density;
    int screenHeight;
    int screenWidth;
    DisplayMetrics metrics;
    SharedPreferences prefs;
    Bitmap background;
    UnlockBgView bgView;
    BaseLockView lockView;
    boolean animOpen;
    LinearLayout adContainer;
    /**
     * Private handler touched only by scheduleHide and cancelHide.
     */
    private Handler hideHandler=new Handler();
    private BroadcastReceiver batteryReceiver=new BatteryReceiver(this);
    /**
     * MinuteTickRunnable also reposts itself on this handler, so the removeCallbacks call in
     * onPause breaks the chain.
     */
    Handler tickHandler = new Handler();
    Runnable tickRunnable = new MinuteTickRunnable(this);
	Runnable hideRunnable = new LockCheckRunnable(this);
    /**
     * Integer division truncates: 2 of 3 gives 66, 45 of 100 gives 45, and a max of 0 throws
     * ArithmeticException. AC and USB both show the charging label.
     */
    final void updatePower(int level,int max,int plugged){
    	int powerPercent=level*100/max;
    	if(plugged==BatteryManager.BATTERY_PLUGGED_AC||plugged==BatteryManager.BATTERY_PLUGGED_USB){
    		lockView.setPower(true,powerPercent);
    	}
    	else{
    		lockView.setPower(false,powerPercent);
    	}
    }
    /**
     * Run by hideRunnable; it calls LockScreen.lockScreenNow only when LockScreen.isAdminEnabled
     * returns true, and otherwise the timer firing does nothing.
     */
    final void dismissLockIfNeeded(){
    	boolean adminEnabled=LockScreen.isAdminEnabled(this.getApplicationContext());
        if(adminEnabled){
            LockScreen.lockScreenNow(this.getApplicationContext());
        }
    }
    /**
     * Cancels first so that repeated calls never queue a second run; each call restarts the full
     * 10000 ms wait.
     */
    final void scheduleHide(){
    	cancelHide();
    	hideHandler.postDelayed(hideRunnable, 10000);
    }
    final void cancelHide(){
    	hideHandler.removeCallbacks(hideRunnable);
    }
    /**
     * Order matters here: setActivity(null) detaches the panel before finish, so its hide helpers
     * and UnlockAnimListener no longer reach this activity.
     */
    final void finishUnlock(){
    	UnlockRecorder unlockLog=new UnlockRecorder(this);
    	unlockLog.record();
    	setVisible(false);
    	lockView.setActivity(null);
    	finish();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock);
        prefs=PreferenceManager.getDefaultSharedPreferences(this);     
        animOpen=prefs.getBoolean("animOpen", true);
        metrics=this.getResources().getDisplayMetrics();
        density = this.getResources().getDisplayMetrics().density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        bgView = (UnlockBgView)findViewById(R.id.main_bg_view);
        //回收旧的背景图
        if (background != null) {
            background.recycle();
            background = null;
            bgView.setBitmap(null);
        }
        BitmapFactory.Options options=new BitmapFactory.Options();
        // Decodes the wallpaper for currentImageIndex, which defaults to 1 when unset.
        background=WallpaperLoader.decodeWallpaper(prefs.getInt("currentImageIndex", 1), options);
        bgView = (UnlockBgView)findViewById(R.id.main_bg_view);
        // updateSize sets the bounds that onDraw scales into, so it runs before setBitmap triggers
        // a redraw.
        bgView.updateSize();
        bgView.setBitmap(background);
        lockView=new UnlockView(this);
        lockView.setActivity(this);
        // The panel is added on top of the inflated layout and fills the parent.
        addContentView(lockView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        lockView.onShow();
        adContainer = (LinearLayout) findViewById(R.id.main_ad);
		AdRequest adRequest = new AdRequest();
		AdView adView = new AdView(this, AdSize.b,
				"YOUR_ADMOB_PUBLISHER_ID");
		adView.loadAd(adRequest);
		adContainer.addView(adView);
    }
    /**
     * Consuming the back key stops Back from leaving the lock screen; all other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Mirrors onResume step for step; the pairing matters because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    protected void onPause() {
        super.onPause();
        cancelHide();
        tickHandler.removeCallbacks(tickRunnable);
        unregisterReceiver(this.batteryReceiver);
    }
    protected void onResume() {
        super.onResume();
        // setup rebinds the touch listener and clears unlocked on every resume.
        lockView.setup();
        lockView.refreshClock();
        scheduleHide();
        // The first tick lands on the next minute boundary: at second 45 the delay is (60-45)*1000
        // = 15000 ms, and from then on MinuteTickRunnable repeats every 60000 ms.
        int nowTick = Calendar.getInstance().get(Calendar.SECOND);
        tickHandler.postDelayed(tickRunnable, (60 - nowTick) * 1000);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after it is registered.
        registerReceiver(this.batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }
}
