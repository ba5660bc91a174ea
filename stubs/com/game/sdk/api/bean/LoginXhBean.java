package com.game.sdk.api.bean;

/** Stand-in for the channel SDK's sub-account: its name. */
public class LoginXhBean {
	private String name;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
