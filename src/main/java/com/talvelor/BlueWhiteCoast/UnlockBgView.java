/*
 * Full-screen background view that stretches one bitmap over the screen rectangle computed by
 * updateSize. The animating flag drives a BgFrameRunnable on frameHandler that invalidates about
 * every 10 ms, and onDraw skips the bitmap while the flag is true. Every touch on it is consumed.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UnlockBgView extends View {

    boolean animating;
    final Runnable frameRunnable=new BgFrameRunnable(this);
    final Handler frameHandler=new Handler();
    /**
     * Smooths the scaled wallpaper.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    int height;
    static final int[] bubbleIds = {R.drawable.bubble1, R.drawable.bubble2, R.drawable.bubble3, R.drawable.bubble4};
    private List bubbles = new ArrayList();
    static List sharedBubbles = new ArrayList();
    /**
     * Static, so updateSize on any instance overwrites it for all instances.
     */
    static float density;
    Bitmap bitmap;
    Rect bounds;
    int width;
    Random random=new Random();
    public UnlockBgView(Context context) {
        super(context);
    }
    public UnlockBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Must run before the first draw that has a bitmap, since onDraw scales into bounds.
     */
    final void updateSize() {
        density = this.getResources().getDisplayMetrics().density;
        width=this.getResources().getDisplayMetrics().widthPixels;
        height=this.getResources().getDisplayMetrics().heightPixels;
        bounds= new Rect(0, 0, width, height);
    }
    /**
     * Passing null clears the image without requesting a redraw, so the previous frame can stay
     * visible until something else invalidates the view.
     */
    final void setBitmap(Bitmap b) {
        bitmap = b;
        if (bitmap != null)
            invalidate();
    }
    /**
     * The null source rect stretches the whole bitmap to bounds: a 960x1600 image is halved to
     * 480x800, while other aspect ratios are distorted.
     */
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if(bitmap!=null){
            if(animating){
            	return;
            }
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
        canvas.drawColor(Color.TRANSPARENT);
    }
    /**
     * Returning true claims every touch sequence, so events do not fall through to the views
     * beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	return true;
    }
}
