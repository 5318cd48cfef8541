/*
 * On each broadcast it is registered for, it logs the action and checks whether a process named
 * after the app's package is running. If none is found, it starts SportsActivity.
 */
package cn.jalmerel.policyexpress.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jalmerel.policyexpress.ui.home.SportsActivity;

public class KeepAliveReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(context!=null){
			if(intent!=null){
				Log.d("AliveBroadcastReceiver", "AliveBroadcastReceiver---->接收到的系统广播："+intent.getAction());
			}
			if (ProcessChecker.isProcessRunning(context, context.getPackageName())) {
				Log.i("AliveBroadcastReceiver", "AliveBroadcastReceiver---->APP还是活着的");
			}else{
				Intent in=new Intent(context,SportsActivity.class);
				// A receiver's context is not an activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
				Log.i("AliveBroadcastReceiver", "AliveBroadcastReceiver---->复活进程(APP)");
			}
		}
	}
}
