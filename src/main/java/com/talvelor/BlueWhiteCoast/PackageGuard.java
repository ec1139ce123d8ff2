package com.talvelor.BlueWhiteCoast;

import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PackageGuard {
	private static List allowedPackages;
	static{
		allowedPackages=new ArrayList();
		allowedPackages.add("com.talvelor.BlueWhiteCoast");
	}
	/**
	 * A new SimpleDateFormat on each call means no formatter is shared between threads. "HH:mm" is
	 * a 24-hour clock.
	 */
	static final String currentTime(){
		return new SimpleDateFormat("HH:mm").format(new Date());
	}
	static final String formatDate(String format){
		return new SimpleDateFormat(format).format(new Date());
	}
	/**
	 * Kills the own process when the name is not in the list, which holds only
	 * com.talvelor.BlueWhiteCoast.
	 */
	static final void enforcePackage(String str){
		if (!allowedPackages.contains(str))
			Process.killProcess(Process.myPid());
	}
}
