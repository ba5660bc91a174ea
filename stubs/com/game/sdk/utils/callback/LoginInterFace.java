package com.game.sdk.utils.callback;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;

/** Stand-in for the channel SDK's login callback. */
public interface LoginInterFace {
	void loginSuccess(LogincallBack logincallBack);

	void loginError(LoginErrorMsg loginErrorMsg);
}
