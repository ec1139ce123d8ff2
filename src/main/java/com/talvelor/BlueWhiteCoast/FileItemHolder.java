package com.talvelor.BlueWhiteCoast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one list row's views so findViewById runs only once per inflated row.
 */
final class FileItemHolder {

    /** Views of a single file list item */
    View rootView;
    TextView nameView;
    ImageView iconView;
}
