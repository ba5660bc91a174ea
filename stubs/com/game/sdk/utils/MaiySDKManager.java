package com.game.sdk.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LoginXhBean;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.app.SDKApplication;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.callback.LoginInterFace;

/**
 * Stand-in for the channel SDK's manager. The login view asks for an account name and keeps it;
 * there is no server, so the game's side fires the listener's events itself.
 */
public class MaiySDKManager {
	private static final String TAG = "MaiySDKManager";
	private static final MaiySDKManager instance = new MaiySDKManager();
	private GameSDKListener listener;

	public static MaiySDKManager getInstance() {
		return instance;
	}

	public void initGameSDK(Application application) {
		SDKApplication.setAppContext(application);
	}

	public void setSDKListener(GameSDKListener listener) {
		this.listener = listener;
	}

	public GameSDKListener getSDKListener() {
		return listener;
	}

	public void showLoginView(Context context, final LoginInterFace loginInterFace) {
		final EditText account = new EditText(context);
		new AlertDialog.Builder(context).setTitle("登录").setView(account).setCancelable(false)
				.setPositiveButton("登录", (dialog, which) -> {
					String name = account.getText().toString().trim();
					if (name.isEmpty()) {
						loginInterFace.loginError(new LoginErrorMsg("account name is empty"));
					} else {
						signIn(name, loginInterFace);
					}
				}).show();
	}

	public void showLoginXhView(Context context, LoginXhBean loginXhBean, LoginInterFace loginInterFace) {
		signIn(loginXhBean.getName(), loginInterFace);
	}

	private void signIn(String name, LoginInterFace loginInterFace) {
		PreferenceManager.setUsername(name);
		loginInterFace.loginSuccess(new LogincallBack(name));
	}

	public void setRoleDate(Context context, String... roleData) {
		Log.d(TAG, "setRoleDate " + String.join(",", roleData));
	}

	public void registerReceiver(Context context) {
		Log.d(TAG, "registerReceiver");
	}

	public void unRegisterReceiver(Context context) {
		Log.d(TAG, "unRegisterReceiver");
	}

	public void openActivityDialog(Context context) {
		Log.d(TAG, "openActivityDialog");
	}

	public void initGame(Context context) {
		Log.d(TAG, "initGame");
	}
}
