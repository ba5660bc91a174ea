package com.game.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the channel SDK's preferences: they keep the signed-in account's name. */
public class PreferenceManager {
	static final String NAME = "game_sdk";
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	static String getUsername() {
		return preferences.getString("username", null);
	}

	static void setUsername(String username) {
		preferences.edit().putString("username", username).apply();
	}
}
