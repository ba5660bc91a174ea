package com.game.sdk.login;

import android.content.Context;
import android.util.Log;

/** Stand-in for the channel SDK's user info service: a log line a call. */
public class UserInfoManager {
	private static final String TAG = "UserInfoManager";
	private static final UserInfoManager instance = new UserInfoManager();

	public static UserInfoManager getInstance() {
		return instance;
	}

	public void updateGame(Context context) {
		Log.d(TAG, "updateGame");
	}

	public void getActivityStatus() {
		Log.d(TAG, "getActivityStatus");
	}

	public void getSuspension() {
		Log.d(TAG, "getSuspension");
	}
}
