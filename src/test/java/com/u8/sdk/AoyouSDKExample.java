/*
 * Makes the game's calls to AoyouSDK once, in a game's order, under Robolectric: init with two
 * MAIY parameters, login by typing into the latest AlertDialog, role data, then a payment. Nothing
 * is asserted; the log lines sent to standard output show what each step reported.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's side of a run: init, login through the dialog, role data and a payment. */
@RunWith(RobolectricTestRunner.class)
public class AoyouSDKExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		// setup() runs create, start and resume, so BzSDK already holds the Activity when initSDK
		// receives it.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		SDKParams params = new SDKParams();
		params.put("MAIY_APPID", "10001");
		params.put("MAIY_GAMEID", "20001");
		AoyouSDK sdk = AoyouSDK.getInstance();
		sdk.initSDK(activity, params);

		sdk.login();
		// Idles the main looper so that a dialog shown from a posted task exists before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(login).getView()).setText("player1");
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		UserExtraData role = new UserExtraData();
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setRoleLevel(35);
		role.setServerID(7);
		role.setServerName("S7");
		sdk.submitGameData(role);

		PayParams pay = new PayParams();
		// A 23-character ID, like the one AoyouSDKTest shows reaching showPay.
		pay.setOrderID("ORDER-20261216-00000001");
		pay.setRoleId("r1");
		pay.setServerId(7);
		pay.setPrice(6);
		pay.setProductName("60 gems");
		sdk.pay(pay);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
