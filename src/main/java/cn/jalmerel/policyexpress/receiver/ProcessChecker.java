/*
 * Reports whether a running process has exactly the given name by scanning the list from
 * ActivityManager; a missing service or a null list counts as not running.
 */
package cn.jalmerel.policyexpress.receiver;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessChecker {
	public static boolean isProcessRunning(Context context,String apkName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
			if (processList == null) {
				return false;
			}
			for (ActivityManager.RunningAppProcessInfo process : processList) {
				// Names compare exactly, so a process named with a suffix such as ":remote" does
				// not match the bare package name.
				if (apkName.equals(process.processName)) {
					return true;
				}
			}
		}
		return false;
	}
}
