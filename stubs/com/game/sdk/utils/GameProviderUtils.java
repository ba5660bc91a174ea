package com.game.sdk.utils;

import android.content.Context;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

/** Stand-in for the channel SDK's automatic login: it signs in the kept account, if there is one. */
public class GameProviderUtils {
	private static final GameProviderUtils instance = new GameProviderUtils();

	public static GameProviderUtils getInstance() {
		return instance;
	}

	public void gameQuery(Context context, LoginInterFace loginInterFace) {
		String username = PreferenceManager.getUsername();
		if (username == null) {
			loginInterFace.loginError(new LoginErrorMsg("no account kept"));
		} else {
			loginInterFace.loginSuccess(new LogincallBack(username));
		}
	}
}
