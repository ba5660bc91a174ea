/*
 * Tests AoyouSDK under Robolectric by reading what it leaves behind: the lines BzSDK logs under
 * tag "BzSDK" for each report to the game, the lines MaiySDKManager and BTSDKManager log for the
 * calls they get, and the dialogs and toasts Robolectric records. A test first calls init, then
 * logs in through type, which fills the latest dialog's EditText and clicks its positive button.
 * The helpers logs and last read the log only after running the main looper's pending tasks.
 */
package com.u8.sdk;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.UserExtraData;
import com.game.sdk.api.bean.LoginXhBean;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.utils.MaiySDKManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AoyouSDKTest {
	private final SDKParams params = new SDKParams();
	private ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
	private AoyouSDK sdk;

	@Before
	public void setUp() throws Exception {
		// JUnit makes a new test object for each test, so params and controller start fresh, but
		// AoyouSDK's singleton would carry over; nulling its private static instance field lets
		// the getInstance call below hand each test a new one.
		Field instance = AoyouSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		sdk = AoyouSDK.getInstance();
		params.put("MAIY_APPID", "10001");
		params.put("MAIY_GAMEID", "20001");
	}

	/**
	 * setup() runs create, start and resume first, so GameActivity has given itself to BzSDK
	 * before initSDK; the same Activity is returned.
	 */
	private GameActivity init() {
		sdk.initSDK(controller.setup().get(), params);
		return controller.get();
	}

	private static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static String last(String tag) {
		List<String> logs = logs(tag);
		// Throws IndexOutOfBoundsException when nothing was logged under the tag, because the
		// index is then -1.
		return logs.get(logs.size() - 1);
	}

	private static void type(String account) {
		// Idles first so that a login dialog posted to the main looper is the latest one; the view
		// is cast to EditText, so the latest dialog must be a login dialog, and the second idle
		// lets the result be reported.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void networkOff() {
		// A null active network makes SDKTools.isNetworkAvailable return false, because it checks
		// the info for null first.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void initReportsSuccessAndRequestsMissingPermissions() {
		shadowOf(controller.get().getApplication()).grantPermissions(READ_PHONE_STATE,
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
		GameActivity activity = init();
		assertEquals("onResult 1 init success", last("BzSDK"));
		assertNull(shadowOf(activity).getLastRequestedPermission());

		shadowOf(activity.getApplication()).denyPermissions(READ_PHONE_STATE);
		// After READ_PHONE_STATE is denied, the no-argument initSDK is expected to request all
		// three permissions with code 1, not only the denied one.
		sdk.initSDK();
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertEquals(3, request.requestedPermissions.length);
	}

	@Test
	public void loginThroughDialogThenAutomatically() throws Exception {
		init();
		sdk.login();
		// An empty name fails, and the next login must show a new dialog rather than reuse the
		// failed one.
		type("");
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		sdk.login();
		type("player1");
		assertNotSame(failed, ShadowAlertDialog.getLatestAlertDialog());
		// Drops the "onLoginResult " prefix to parse the JSON; the sign has 32 characters because
		// LogincallBack formats its MD5 digest with %032x.
		JSONObject result = new JSONObject(last("BzSDK").substring("onLoginResult ".length()));
		assertEquals("player1", result.getString("username"));
		assertTrue(result.getLong("logintime") > 0);
		assertEquals(32, result.getString("sign").length());
		assertTrue(sdk.isLogined());

		// The name is now kept, so this login is expected to succeed with no new dialog, and the
		// latest dialog stays the same.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowLog.clear();
		sdk.login();
		assertTrue(last("BzSDK").contains("\"username\":\"player1\""));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		networkOff();
		sdk.login();
		assertEquals("onResult 0 The network now is unavailable", last("BzSDK"));
	}

	@Test
	public void sdkEventsSwitchAccounts() {
		init();
		sdk.login();
		type("player1");
		GameSDKListener listener = MaiySDKManager.getInstance().getSDKListener();
		ShadowLog.clear();
		listener.onSwitchAccount(true);
		type("player2");
		List<String> logs = logs("BzSDK");
		// A switch reports onLogout and onSwitchAccount and then shows a login dialog, whose
		// result is the third line.
		assertEquals(List.of("onLogout", "onSwitchAccount"), logs.subList(0, 2));
		assertTrue(logs.get(2).contains("\"username\":\"player2\""));
		ShadowLog.clear();
		sdk.login();
		assertTrue(last("BzSDK").contains("\"username\":\"player2\""));

		LoginXhBean bean = new LoginXhBean();
		bean.setName("sub1");
		ShadowLog.clear();
		// A sub-account switch reports the same two lines but no login result; the next login then
		// signs in with the sub-account's name.
		listener.onSwitchXhUser(new GameSwitchXHEvent(bean));
		assertEquals(List.of("onLogout", "onSwitchAccount"), logs("BzSDK"));
		sdk.login();
		assertTrue(last("BzSDK").contains("\"username\":\"sub1\""));
		listener.onSwitchAccount(true);
		type("player3");
		sdk.login();
		assertTrue(last("BzSDK").contains("\"username\":\"player3\""));
	}

	@Test
	public void serverMessageShowsDialogAndForgetsAccount() {
		init();
		sdk.login();
		type("player1");
		// The server message is expected to appear in a dialog and to forget the kept account, so
		// the next login shows a dialog again; otherwise type would fail on the message dialog.
		MaiySDKManager.getInstance().getSDKListener().onWebSocketHeart("logged in elsewhere");
		assertEquals("logged in elsewhere", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		sdk.login();
		type("player2");
		assertTrue(last("BzSDK").contains("\"username\":\"player2\""));
	}

	@Test
	public void logoutAndSwitchLoginReportLogout() {
		init();
		sdk.logout();
		sdk.switchLogin();
		// Index 0 holds init's success line, so the two onLogout lines sit at 1 and 2.
		assertEquals(List.of("onLogout", "onLogout"), logs("BzSDK").subList(1, 3));
	}

	@Test
	public void submitGameDataPassesRoleData() {
		init();
		UserExtraData role = new UserExtraData();
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setRoleLevel(35);
		role.setServerID(7);
		role.setServerName("S7");
		sdk.submitGameData(role);
		// The values are joined by commas in this order: role ID, role name, the MAIY_GAMEID
		// value, server ID, the MAIY_APPID value, level, server ID again, server name, then
		// com.aoyou.btwan.
		assertEquals("setRoleDate r1,Hero,20001,7,10001,35,7,S7,com.aoyou.btwan,", last("MaiySDKManager"));
	}

	@Test
	public void payNeedsLoginNetworkAndOrderID() {
		init();
		PayParams pay = new PayParams();
		pay.setOrderID("1234567890123456789012");
		sdk.pay(pay);
		assertEquals("onResult 2 The sdk is not logined.", last("BzSDK"));
		sdk.login();
		type("player1");

		sdk.pay(pay);
		// Neither pay so far has reached showPay: before login it reported code 2, and the
		// 22-character ID is turned down with a toast, while the 23-character one below gets
		// through.
		assertTrue(logs("BTSDKManager").isEmpty());
		assertEquals("订单号异常,请稍候重试", ShadowToast.getTextOfLatestToast());
		pay.setOrderID("12345678901234567890123");
		sdk.pay(pay);
		assertTrue(last("BTSDKManager").startsWith("showPay 12345678901234567890123 "));

		networkOff();
		sdk.pay(pay);
		assertEquals("onResult 0 The network now is unavailable", last("BzSDK"));
	}

	@Test
	public void exitCancelKeepsActivity() {
		GameActivity activity = init();
		sdk.exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void activityLifecycleRegistersReceiver() {
		// initSDK gets the Activity after create only, so the start, stop and destroy that follow
		// reach AoyouSDK through GameActivity and BzSDK; one register and two unregisters are
		// expected.
		sdk.initSDK(controller.create().get(), params);
		controller.start().stop().destroy();
		assertEquals(List.of("registerReceiver", "unRegisterReceiver", "unRegisterReceiver"), logs("MaiySDKManager"));
	}
}
