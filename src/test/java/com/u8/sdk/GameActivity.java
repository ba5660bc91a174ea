/*
 * Gives itself to BzSDK in onCreate and passes onStart, onStop and onDestroy on to it after each
 * super call, so whatever callback is set on BzSDK follows this Activity's lifecycle.
 */
package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.bzsuper.sdk.BzSDK;

/** The game's part: its Activity hands itself and its lifecycle to BzSDK. */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BzSDK.getInstance().init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		BzSDK.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BzSDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BzSDK.getInstance().onDestroy();
	}
}
