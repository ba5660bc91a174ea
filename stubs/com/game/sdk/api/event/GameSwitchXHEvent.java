package com.game.sdk.api.event;

import com.game.sdk.api.bean.LoginXhBean;

/** Stand-in for the channel SDK's event that switches to a sub-account. */
public class GameSwitchXHEvent {
	private final LoginXhBean mLoginXhBean;

	public GameSwitchXHEvent(LoginXhBean loginXhBean) {
		mLoginXhBean = loginXhBean;
	}

	public LoginXhBean getmLoginXhBean() { return mLoginXhBean; }
}
