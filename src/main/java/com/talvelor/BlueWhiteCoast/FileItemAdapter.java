/*
 * Fills a grid for SetLockActivity. Each position shows the activity's bitmap at the same index
 * with the title of its StyleOption item. Recycled views are reused through a FileItemHolder kept
 * in the view's tag.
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

final class FileItemAdapter extends ArrayAdapter {

    final SetLockActivity activity;

    public FileItemAdapter(SetLockActivity setLockActivity, Context context) {
        super(context, 0);

        activity = setLockActivity;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {

        FileItemHolder holder;

        // A holder is only created for a newly inflated view, so the else branch expects every
        // recycled view to already carry one in its tag.
        if (view == null) {
            // if view is null, then create a new view
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.file_item_layout, null, false);
            holder = new FileItemHolder();
            holder.rootView = view;
            holder.iconView = (ImageView) view.findViewById(R.id.file_item_icon);
            holder.nameView = (TextView) view.findViewById(R.id.file_item_name);
            view.setTag(holder);
        } else {
            holder = (FileItemHolder) view.getTag();
        }

        StyleOption item = (StyleOption) getItem(i);
        holder.iconView.setLayoutParams(activity.gridLayoutParams);
        // The image comes from the activity's list rather than from the item, so position i must
        // be valid in both lists.
        holder.iconView.setImageBitmap((Bitmap) activity.bitmaps.get(i));
        holder.nameView.setText(item.title);

        return view;
    }

}
