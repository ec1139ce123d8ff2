/*
 * Keeps static image-cache state: a folder under external storage and two maps, each created once
 * at class load with half of cacheSize, which is 5.
 */
package com.talvelor.BlueWhiteCoast;

import android.os.Environment;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DynamicImageCache {

    static final String imageDir = Environment.getExternalStorageDirectory() + "/DynamicImage/";

    static int cacheSize = 10;

    private static final HashMap cache = new BitmapLruCache(cacheSize / 2);
    static final ConcurrentHashMap concurrentCache = new ConcurrentHashMap(
            cacheSize / 2);

}
