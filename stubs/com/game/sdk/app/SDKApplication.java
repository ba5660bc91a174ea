package com.game.sdk.app;

import android.content.Context;

/** Stand-in for the channel SDK's application: holds the context that initGameSDK hands it. */
public class SDKApplication {
	private static Context appContext;

	public static void setAppContext(Context context) {
		appContext = context;
	}

	public static Context getAppContext() {
		return appContext;
	}
}
