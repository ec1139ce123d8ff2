/*
 * Redraws the given UnlockBgView about every 10 ms while its animating flag is true; once the flag
 * is false, the next run stops reposting and the loop ends.
 */
package com.talvelor.BlueWhiteCoast;

final class BgFrameRunnable implements Runnable{
	final UnlockBgView view;
	BgFrameRunnable(UnlockBgView b){
		view=b;
	}
	public final void run(){
        if(view.animating){
        	view.invalidate();
            view.frameHandler.postDelayed(view.frameRunnable,10L);
        }
	}
}
