package com.bzsuper.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the BzSDK aggregation framework that hosts the channel plug-in: it keeps the
 * game's Activity, hands the Activity's lifecycle on to the plug-in and logs what the plug-in
 * reports to the game.
 */
public class BzSDK {
	private static final String TAG = "BzSDK";
	private static final BzSDK instance = new BzSDK();
	private Activity context;
	private ActivityCallbackAdapter callback = new ActivityCallbackAdapter();

	public static BzSDK getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		context = activity;
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		return context.getApplication();
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.callback = callback;
	}

	public void onStart() {
		callback.onStart();
	}

	public void onStop() {
		callback.onStop();
	}

	public void onDestroy() {
		callback.onDestroy();
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onResult(int code, String msg) {
		Log.d(TAG, "onResult " + code + " " + msg);
	}

	public void onLoginResult(String result) {
		Log.d(TAG, "onLoginResult " + result);
	}

	public void onLogout() {
		Log.d(TAG, "onLogout");
	}

	public void onSwitchAccount() {
		Log.d(TAG, "onSwitchAccount");
	}
}
