package com.game.sdk.view;

import android.content.Context;
import android.util.Log;

/** Stand-in for the channel SDK's floating ball: it logs that it is shown. */
public class RoundView {
	private static final RoundView instance = new RoundView();

	public static RoundView getInstance() {
		return instance;
	}

	public void showRoundView(Context context) {
		Log.d("RoundView", "showRoundView");
	}
}
