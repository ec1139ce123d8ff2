/*
 * An ArrayAdapter of WallpaperEntry items. It reuses a recycled cell when it is given one, and
 * applies the activity's shared layout params to every thumbnail. Entries 1 to 3 are labelled
 * defaultWallText and all others individualWallText.
 */
package com.talvelor.BlueWhiteCoast;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cells show the thumbnail that LoadWallpapersTask put at the same position of bitmapList, once
 * it is there.
 */
final class WallpaperGridAdapter extends ArrayAdapter {

    final BgManagerActivity activity;

    public WallpaperGridAdapter(BgManagerActivity bgActivity, Context context) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0);

        activity = bgActivity;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(R.layout.file_item_layout, null, false);
        WallpaperEntry entry = (WallpaperEntry) getItem(i);
        ImageView iconView = (ImageView) view.findViewById(R.id.file_item_icon);
        iconView.setLayoutParams(activity.imageLayoutParams);
        // Until LoadWallpapersTask delivers, bitmapList is shorter than the adapter, so cells get
        // null, which also clears any image left on a recycled view.
        iconView.setImageBitmap(i < activity.bitmapList.size() ? (Bitmap) activity.bitmapList.get(i) : null);
        ((TextView) view.findViewById(R.id.file_item_name))
                .setText(entry.index <= 3 ? activity.defaultWallText : activity.individualWallText);
        return view;
    }

}
