package com.game.sdk.api.bean;

/** Stand-in for the channel SDK's login error. */
public class LoginErrorMsg {
	public final String msg;

	public LoginErrorMsg(String msg) {
		this.msg = msg;
	}
}
