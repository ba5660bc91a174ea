package com.bzsuper.sdk;

import java.util.HashMap;

/** Stand-in for BzSDK's channel parameters: keys and values as strings. */
public class SDKParams extends HashMap<String, String> {
	public String getString(String key) {
		return get(key);
	}
}
