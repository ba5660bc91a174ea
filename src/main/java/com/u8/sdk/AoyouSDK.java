/*
 * Connects a game's login, role reporting and payment calls from the BzSDK host framework to the
 * calls on MaiySDKManager, GameProviderUtils and BTSDKManager, all through one shared instance.
 * initSDK(Activity, SDKParams) must run first: it stores the Activity and the app and game IDs
 * that every later call reads, requests runtime permissions, ties the broadcast receiver to the
 * activity lifecycle and reports init success. login() tries a silent login through gameQuery and
 * falls back to a login view. A listener it installs handles account-switch events by resetting
 * state and notifying the host. The state enum, the isLogin guard and the pending switch-user
 * fields are shared across these callbacks.
 */
package com.u8.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.SDKTools;
import com.bzsuper.sdk.UserExtraData;
import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LoginXhBean;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.app.SDKApplication;
import com.game.sdk.dialog.face.GameSDKListener;
import com.game.sdk.login.UserInfoManager;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.DialogUtils;
import com.game.sdk.utils.GameProviderUtils;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.PreferenceManager;
import com.game.sdk.utils.callback.LoginInterFace;
import com.game.sdk.view.RoundView;

import org.json.JSONObject;

/**
 * 奥游SDK接入代码实现
 */
public class AoyouSDK {

	/**
	 * SDK内部状态
	 */
	enum SDKState {
		/**
		 * The order of these constants matters because the code compares ordinal() values: login()
		 * reinitializes below StateInited (2), and isLogined() is true only at StateLogined (4),
		 * the last one.
		 */
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	/**
	 * SDK当前状态
	 */
	private SDKState state;
	/**
	 * Set only by initSDK(Activity, SDKParams); permission checks, dialogs, receivers and views
	 * all use it, so it is null until that call.
	 */
	private Activity context;
	/**
	 * Re-entrancy guard: true means login() may start a new flow. It is cleared when a flow begins
	 * and restored by that flow's success or error callback.
	 */
	private boolean isLogin=true;
	/**
	 * 注册登陆还是变更登陆
	 */
	private boolean isSwitchAccount=false;

	/**
	 * Created on the first getInstance() call and reused after that.
	 */
	private static AoyouSDK instance;
	private String appID;
	private String gameID;
	/**
	 * Carried from an onSwitchXhUser event to the next login() call, which passes it to
	 * showLoginXhView.
	 */
	private LoginXhBean loginXhBean;
	/**
	 * When true, the next login() shows the switch-user view instead of auto-login, then clears
	 * this flag.
	 */
	private boolean isSwitchXhUser =false;
	private AoyouSDK() {
		state = SDKState.StateDefault;
	}

	public static AoyouSDK getInstance() {
		if (instance == null) {
			instance = new AoyouSDK();
		}
		return instance;
	}

	/**
	 * SDK初始化
	 * 
	 * @param param
	 *            必须包含参数： "MAIY_APPID" 和 "MAIY_GAMEID"
	 */
	public void initSDK(Activity activity, SDKParams param) {
		// The context must be stored before initSDK() runs, because the permission checks there
		// use it.
		context = activity;
		MaiySDKManager.getInstance().initGameSDK(
				BzSDK.getInstance().getApplication());
		parseSDKParams(param);
		initSDK();
	}
	/**
	 * Also called from login() when state is below StateInited. requestPermissions does not block,
	 * so success is reported before the user answers the permission prompt.
	 */
	public void initSDK() {
		state = SDKState.StateIniting;
		// 检查Android6.0及以上运行时权限
			try {
				// All three permissions are requested together if any one is missing, with request
				// code 1.
				if ((ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
						!= PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED))
				{
					ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				}
			}catch (Exception e){
				// If the check throws, the same request is made anyway.
				ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
			}


		BzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onResume() {
				super.onResume();
			}
			@Override
			public void onPause() {
				super.onPause();
			}

			@Override
			public void onStart() {
				super.onStart();
				// The receiver is registered on start and unregistered on stop and destroy, so it
				// is live only while the activity is visible.
				MaiySDKManager.getInstance().registerReceiver(context);
			}

			@Override
			public void onStop() {
				super.onStop();
				MaiySDKManager.getInstance().unRegisterReceiver(context);
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				MaiySDKManager.getInstance().unRegisterReceiver(context);
			}

			@Override
			public void onBackPressed() {
			}
		});
		// Result codes used in this class: 1 is init success, 0 is network unavailable, 2 is not
		// logged in.
		BzSDK.getInstance().onResult(1, "init success");
		
		state = SDKState.StateInited;
	}
	private void parseSDKParams(SDKParams params) {
		appID=params.getString("MAIY_APPID");
		gameID=params.getString("MAIY_GAMEID");
	}
	
	/**
	 * Sets StateLogined before building the JSON. If a put throws, the partly filled object is
	 * still sent to the host as a string with logintime, sign and username keys.
	 */
	private void gameLogin(LogincallBack  logincallBack){
		state = SDKState.StateLogined;
		JSONObject loginResult = new JSONObject();
		try {
			loginResult.put("logintime",logincallBack.getLogintime());
			loginResult.put("sign",logincallBack.getSign());
			loginResult.put("username",logincallBack.getUsername());
		} catch (Exception e) {
			e.printStackTrace();
		}
		BzSDK.getInstance().onLoginResult(loginResult.toString());
	}
	
	/**
	 * 登录
	 */
	public void login() {

		// For example, StateDefault (0) or StateIniting (1) triggers a fresh initSDK(), while
		// StateLogined (4) skips it.
		if(state.ordinal() < SDKState.StateInited.ordinal()) {
			initSDK();
		}

		if (!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())) {
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}

		// Returns silently while another login flow is still open, for example when a second tap
		// arrives before the callback.
		if(!isLogin){
			return;
		}
		PreferenceManager.init(context);
		MaiySDKManager.getInstance().registerReceiver(context);
		// Role fields are empty at this point. Only gameID, appID and the fixed package string are
		// filled before login.
		MaiySDKManager.getInstance().setRoleDate(BzSDK.getInstance().getApplication(),"","", gameID,"",appID,"","","","com.aoyou.btwan","");
		// The listener is replaced on every login() call.
		MaiySDKManager.getInstance().setSDKListener(new GameSDKListener() {
			@Override
			public void onWebSocketHeart(String webSocketMessageBean) {
				DialogUtils.getInstance().openRaiseDialog(context, webSocketMessageBean);
				DataUtil.clearData(SDKApplication.getAppContext());
			}
			@Override
			public void onSwitchAccount(boolean gameSwitchEvent) {
				BzSDK.getInstance().runOnMainThread(new Runnable() {

					@Override
					public void run() {
						// Clearing isLogin blocks login() while this login view is open. Resetting
						// the state makes isLogined() false, so pay() refuses until login succeeds
						// again.
						isLogin=false;
						isSwitchAccount=true;
						state = SDKState.StateInited;
						BzSDK.getInstance().onLogout();
						BzSDK.getInstance().onSwitchAccount();
						MaiySDKManager.getInstance().showLoginView(context, new LoginInterFace() {
							
							@Override
							public void loginSuccess(LogincallBack logincallBack) {
								onLoginSuccess();
								isLogin=true;
								gameLogin(logincallBack);
							}
							
							@Override
							public void loginError(LoginErrorMsg loginErrorMsg) {
								// On error, only the guard is restored, so the state stays
								// StateInited.
								isLogin=true;
							}
						});
				
					}
				});
				
			}
			@Override
			public void onSwitchXhUser(final GameSwitchXHEvent gameSwitchXHEvent) {
				BzSDK.getInstance().runOnMainThread(new Runnable() {

					@Override
					public void run() {	
						// No view is shown here. The next login() call from the host consumes
						// loginXhBean through the isSwitchXhUser branch.
						isLogin=true;
						loginXhBean = gameSwitchXHEvent.getmLoginXhBean();
						isSwitchXhUser =true;
						state = SDKState.StateInited;
						BzSDK.getInstance().onLogout();
						BzSDK.getInstance().onSwitchAccount();

					}
				});
			}

		});


		
		// This branch neither checks nor changes isLogin.
		if(isSwitchXhUser){
			isSwitchXhUser =false;
			MaiySDKManager.getInstance().showLoginXhView(context,loginXhBean,
					new LoginInterFace() {

				@Override
				public void loginError(LoginErrorMsg loginErrorMsg) {


				}

				@Override
				public void loginSuccess(LogincallBack logincallBack) {

					// Here gameLogin runs before onLoginSuccess, which is the reverse of the other
					// success paths.
					gameLogin(logincallBack);
					onLoginSuccess();
				}
			});
		}else {
			if(isLogin){
				// The guard is cleared synchronously, before the runnable is posted, so a repeated
				// login() returns at the isLogin check.
				isLogin=false;

				BzSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						// gameQuery attempts a login without UI. Only its error path opens the
						// login view.
						GameProviderUtils.getInstance().gameQuery(context, new LoginInterFace() {
							@Override
							public void loginError(LoginErrorMsg loginErrorMsg) {
								//自动登录不成功弹出登录界面
								MaiySDKManager.getInstance().showLoginView(context, new LoginInterFace() {
									@Override
									public void loginError(LoginErrorMsg loginErrorMsg) {
										state = SDKState.StateInited;
										isLogin=true;
									}
									@Override
									public void loginSuccess(LogincallBack logincallBack) {
										onLoginSuccess();
										isLogin=true;
										// Repeats gameLogin's steps inline: it sets StateLogined
										// and sends the same three-key JSON.
										state = SDKState.StateLogined;
										JSONObject loginResult = new JSONObject();
										try {
											loginResult.put("logintime",logincallBack.getLogintime());
											loginResult.put("sign",logincallBack.getSign());
											loginResult.put("username",logincallBack.getUsername());
										} catch (Exception e) {
											e.printStackTrace();
										}
										BzSDK.getInstance().onLoginResult(loginResult.toString());
									}
								});
							}
							@Override
							public void loginSuccess(LogincallBack logincallBack) {
								onLoginSuccess();
								isLogin=true;
								gameLogin(logincallBack);
							}
						});
					}
				});

			}
		}
	}
	/**
	 * Runs the post-login updates in sequence and shows the floating round view. All calls use the
	 * stored Activity.
	 */
	private void onLoginSuccess() {
		UserInfoManager.getInstance().updateGame(context);
		UserInfoManager.getInstance().getActivityStatus();
		UserInfoManager.getInstance().getSuspension();
		MaiySDKManager.getInstance().openActivityDialog(context);
		MaiySDKManager.getInstance().initGame(context);
		RoundView.getInstance().showRoundView(context);
	}
	/**
	 * 切换登录帐号
	 */
	public void switchLogin() {
		// The same as logout(): the state is reset at once, the host is told on the main thread,
		// and no SDK-side logout call is made.
		state = SDKState.StateInited;
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BzSDK.getInstance().onLogout();
			}
		});
	}

	/**
	 * 登出
	 */
	public void logout() {
		// The state reset is synchronous, so isLogined() is false right after return, even before
		// onLogout runs.
		state = SDKState.StateInited;
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				BzSDK.getInstance().onLogout();
			}
		});
	}
	
	/**
	 * 显示用户中心
	 */
	public void showUserCenter() {
	}

	/**
	 * 退出游戏
	 */
	public void exit() {
		//直接调用游戏退出
		AlertDialog.Builder builder =new AlertDialog.Builder(context);
		builder.setTitle("退出确认");
		builder.setMessage("确定退出吗？");
		// Dismissing the dialog, or the "取消" button whose handler is empty, leaves the game
		// running.
		builder.setCancelable(true);
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
		builder.setNeutralButton("确定",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						try{
							//清空配置文件
							DataUtil.clearData(context);
							//结束当前Activity
							context.finish();
						}catch (Exception e){
						}
						// Runs even if clearing data or finishing the activity threw, because the
						// empty catch swallows the error.
						System.exit(0);
					}
				});
		builder.show();
	}

	/**
	 * 提交游戏玩家信息
	 * @param data 玩家游戏数据
	 */
	public void submitGameData(final UserExtraData data) {
		
		BzSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {	
				// The server ID is passed twice and the role level is turned into a string. Unlike
				// pay(), this call is made whether or not a user is logged in.
				MaiySDKManager.getInstance().setRoleDate(BzSDK.getInstance().getApplication(),data.getRoleID(),data.getRoleName(), gameID,data.getServerID()+"",appID,data.getRoleLevel()+"",data.getServerID()+"",data.getServerName(),"com.aoyou.btwan","");
			}
		});
	
	}

	/**
	 * 奥游SDK支付接口
	 *
	 * @param data
	 *            支付参数
	 */
	public void pay(final PayParams data) {
		// Checks run in order: login state, then network, then order ID. Each failure returns
		// before any payment UI appears.
		if(!isLogined()) {
			BzSDK.getInstance().onResult(2, "The sdk is not logined.");
			return ;
		}
		
		if (!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())) {
			BzSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		// An order ID that is empty or shorter than 23 characters, for example one of 22
		// characters, only shows a toast. No onResult callback is sent.
		if("".equals(data.getOrderID()) || data.getOrderID().length()<23){
			BzSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "订单号异常,请稍候重试", Toast.LENGTH_SHORT).show();
				}
			});
			return ;
		}

		BzSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Role data is refreshed from the pay parameters before showPay opens, and the
				// price is passed as a string.
				MaiySDKManager.getInstance().setRoleDate(BzSDK.getInstance().getApplication(),data.getRoleId(),data.getRoleName(), gameID,data.getServerId()+"",appID,data.getRoleLevel()+"",data.getServerId()+"",data.getServerName(),"com.aoyou.btwan","");
				BTSDKManager.getInstance().showPay(context,data.getRoleId(),data.getPrice()+"",data.getServerId(),data.getProductName(),data.getProductDesc(),data.getOrderID(), new BTSDKManager.OnPaymentListener() {
					@Override
					public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {

					}
					@Override
					public void paymentError(PaymentErrorMsg paymentErrorMsg) {

					}
				});

			}
		});
	}
	
	/**
	 * 是否已经登录
	 */
	public boolean isLogined() {
		// True only at StateLogined, which gameLogin and the inline success path set.
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
}
