package com.game.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the channel SDK's dialogs: shows the server's message. */
public class DialogUtils {
	private static final DialogUtils instance = new DialogUtils();

	public static DialogUtils getInstance() {
		return instance;
	}

	public void openRaiseDialog(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).show();
	}
}
