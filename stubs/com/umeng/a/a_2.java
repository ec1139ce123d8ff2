// Stand-in for the analytics SDK's session calls: a() on pause, b() on resume; records nothing.
package com.umeng.a;

import android.content.Context;

public class a_2 {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
