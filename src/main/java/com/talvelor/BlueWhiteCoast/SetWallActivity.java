/*
 * Settings screen for the wallpaper side. onCreate loads three flags from the default
 * SharedPreferences (each defaults to false), wires six rows to one SetWallClickListener, and
 * shows on/off labels for two of them. saveSettings writes the three flags back with commit.
 * onResume turns dbHitLock off again whenever LockScreen.isAdminEnabled reports false.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class SetWallActivity extends BaseActivity {
    LinearLayout dbHitLockItem;
    LinearLayout downChangeItem;
    LinearLayout deskAnimItem;
    SetWallClickListener wallClickListener;
    TextView deskAnimText;
    TextView downChangeText;
    SharedPreferences prefs;
    /**
     * These three flags mirror the preference keys of the same names.
     */
    boolean dbHitLock;
    boolean downChange;
    boolean deskAnim;
    LinearLayout adContainer;
    final void showToast(String text) {
		Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
    final void saveSettings(){
    	SharedPreferences.Editor editor=prefs.edit();
    	editor.putBoolean("downChange", downChange);
    	editor.putBoolean("dbHitLock", dbHitLock);
    	editor.putBoolean("deskAnim", deskAnim);
    	editor.commit();
    }
    /**
     * Maps downChange to setting_on or setting_off; call it again after changing the flag so the
     * label stays current.
     */
    final void refreshDownChangeText(){
    	if(downChange){
    		downChangeText.setText(this.getString(R.string.setting_on));
    	}
    	else{
    		downChangeText.setText(this.getString(R.string.setting_off));
    	}
    }
    final void refreshDeskAnimText(){
    	if(deskAnim){
    		deskAnimText.setText(this.getString(R.string.setting_on));
    	}
    	else{
    		deskAnimText.setText(this.getString(R.string.setting_off));
    	}
    }  
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wall);
        //获取使用者设定
        prefs=PreferenceManager.getDefaultSharedPreferences(this);
        downChange=prefs.getBoolean("downChange", false);
        dbHitLock=prefs.getBoolean("dbHitLock", false);
        deskAnim=prefs.getBoolean("deskAnim", false);
        //获取控件
        dbHitLockItem=(LinearLayout)findViewById(R.id.set_item1);
        downChangeItem=(LinearLayout)findViewById(R.id.set_item2);
        deskAnimItem=(LinearLayout)findViewById(R.id.set_item4);
        downChangeText=(TextView)downChangeItem.findViewById(R.id.set_content);
        deskAnimText=(TextView)deskAnimItem.findViewById(R.id.set_content);
        // A single listener serves every row and receives this activity to reach its fields and
        // save method.
        wallClickListener=new SetWallClickListener(this);
        dbHitLockItem.setOnClickListener(wallClickListener);
        downChangeItem.setOnClickListener(wallClickListener);
        deskAnimItem.setOnClickListener(wallClickListener);
        // Rows 3, 5 and 6 get the listener too, but this class keeps no field or label for them.
        findViewById(R.id.set_item3).setOnClickListener(wallClickListener);
        findViewById(R.id.set_item5).setOnClickListener(wallClickListener);
        findViewById(R.id.set_item6).setOnClickListener(wallClickListener);
        refreshDownChangeText();
        refreshDeskAnimText();
        adContainer = (LinearLayout) findViewById(R.id.main_ad);
		AdRequest adRequest = new AdRequest();
		AdView adView = new AdView(this, AdSize.b,
				"YOUR_ADMOB_PUBLISHER_ID");
		adView.loadAd(adRequest);
		adContainer.addView(adView);
    }
    /**
     * Runs on every return to the screen. If dbHitLock is true but isAdminEnabled returns false,
     * the flag is set to false and saved, which keeps the stored option in step with the admin
     * state.
     */
    protected void onResume() {
        super.onResume();
        if(dbHitLock){
        	if(!LockScreen.isAdminEnabled(this.getApplicationContext())){
        		dbHitLock=false;
        		saveSettings();
        	}
        }
    }
    static void emptyHook(){}
}
