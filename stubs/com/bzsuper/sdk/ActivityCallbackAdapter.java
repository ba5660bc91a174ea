package com.bzsuper.sdk;

/** Stand-in for BzSDK's Activity lifecycle callback: every method is empty. */
public class ActivityCallbackAdapter {
	public void onResume() {
	}

	public void onPause() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onBackPressed() {
	}
}
