package com.game.sdk.api.bean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the channel SDK's login result: the account, the time in seconds and their MD5 sign. */
public class LogincallBack {
	private final String username;
	private final long logintime = System.currentTimeMillis() / 1000;
	private final String sign;

	public LogincallBack(String username) {
		this.username = username;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((username + logintime).getBytes(StandardCharsets.UTF_8));
			sign = String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getUsername() { return username; }
	public long getLogintime() { return logintime; }
	public String getSign() { return sign; }
}
