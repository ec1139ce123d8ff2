/*
 * Access-ordered bitmap map that moves its least recently used entry into
 * DynamicImageCache.concurrentCache as a soft reference once it grows past
 * DynamicImageCache.cacheSize.
 */
package com.talvelor.BlueWhiteCoast;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

//缓存最新使用部分,移除老旧部分
final class BitmapLruCache extends LinkedHashMap {
	BitmapLruCache(int i) {
		// The true flag orders entries by access, so a get marks an entry as recent, just as a put
		// does.
		super(i, 0.75F, true);
	}
	protected final boolean removeEldestEntry(Map.Entry entry) {
		if (size() > DynamicImageCache.cacheSize) {
			DynamicImageCache.concurrentCache.put(
					(String) entry.getKey(),
					new SoftReference((Bitmap) entry.getValue()));
			return true;
		} else {
			return false;
		}
	}
}
