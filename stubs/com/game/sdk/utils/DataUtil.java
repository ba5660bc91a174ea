package com.game.sdk.utils;

import android.content.Context;

/** Stand-in for the channel SDK's data tool: clears the kept account. */
public class DataUtil {
	public static void clearData(Context context) {
		context.getSharedPreferences(PreferenceManager.NAME, Context.MODE_PRIVATE).edit().clear().apply();
	}
}
