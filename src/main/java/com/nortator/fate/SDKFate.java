/*
 * Links the game Activity to the SFOnlineHelper login, pay and exit SDK on one side and to the Lua
 * scripts on the other. Lua calls the static entry points, which post the SDK call to the UI
 * thread through staticSDKFate. SDK listeners answer by calling Lua global functions, some of them
 * via runOnGLThread. staticSDKFate and Fate.staticFate are set in onCreate, so no entry point
 * works before that. isLogin and lastUid track the logged-in user between login callbacks,
 * roleInfo keeps the last reported role for the exit report, and most lifecycle steps are
 * forwarded to the SDK.
 */
package com.nortator.fate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.snowfish.cn.ganga.base.IUtils;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKFate extends Fate {
	public static SDKFate staticSDKFate = null;

	/**
	 * Set on the first successful login and cleared on logout or on an account switch; lastUid
	 * holds that login's channel user id.
	 */
	public static boolean isLogin = false;
	public static String lastUid = "";

	protected static void callLuaLoginCallback(String uid, String username,
			String token, String channelId) {
		JSONObject jsonObj = new JSONObject();
		try {	
			jsonObj.put("NikeName", username);
			// The token fills both accessToken and U9_uuid, and channelId fills both U9_subchannel
			// and ext1.
			jsonObj.put("RoleID", uid);
			jsonObj.put("accessToken", token);
			jsonObj.put("U9_channel", "chuyou");
			jsonObj.put("U9_subchannel", channelId);
			jsonObj.put("U9_plat", "android");
			jsonObj.put("U9_uuid", token);
			jsonObj.put("ext1", channelId);
			// The SDK answers on the UI thread; Lua runs on the GL thread.
			staticSDKFate.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"onSDKLoginSuccess", jsonObj.toString());
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*---------------------------------对lua开放的接口---------------------------------*/

	// 调用登录接口
	public static void onSDKLogin() {
		Log.e("sdkLogin", "123");
		// Each call installs a new login listener and starts a login on the UI thread.
		staticSDKFate.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				staticSDKFate.sdkLogin();
			}
		});
	}

	// 调用充值接口
	public static void onSDKPay(String json) {
		try {
			// All the keys read here are required; any missing one throws JSONException, which is
			// only printed, and no payment starts.
			JSONObject jsonObj = new JSONObject(json);
			String serverId = jsonObj.getString("serverId");
			String user_id = jsonObj.getString("user_id");
			String roleName = jsonObj.getString("roleName");
			int roleLv = jsonObj.getInt("roleLv");
			int productId = jsonObj.getInt("productId");
			String productName = jsonObj.getString("productName");
			String productDesc = jsonObj.getString("productDesc");

			int foreign_money = jsonObj.getInt("foreign_money");
			String orderID = jsonObj.getString("orderID");
			// e.g. serverId "s1" and productId 60 give "s1*60".
			String callBackInfo = "" + serverId + "*" + productId;

			// The amount is scaled by 100 before the SDK sees it, e.g. foreign_money 6 is passed
			// as 600.
			staticSDKFate.sdkPay(foreign_money * 100, productName, callBackInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化登陆
	 */
	private void sdkLogin() {
		SFOnlineHelper.setLoginListener(staticSDKFate,
				new SFOnlineLoginListener() {
					@Override
					public void onLoginFailed(String desc, Object arg1) {
						// A failed login retries at once, with no limit on attempts.
						SFOnlineHelper.login(SDKFate.staticSDKFate, "Login");// 登陆失败・，重新登陆
					}

					@Override
					public void onLoginSuccess(SFOnlineUser sfUser, Object arg1) {
						String channelUserId = sfUser.getChannelUserId();
						String userName = sfUser.getUserName();
						String token = sfUser.getToken();
						String channelId = sfUser.getChannelId();
						// A success while already logged in is acted on only when the user id
						// differs: state is cleared and Lua gets onLoginOut, not a new login
						// callback. The same id again does nothing.
						if (SDKFate.isLogin) {
							if (!SDKFate.lastUid.equals(channelUserId)) {
								SDKFate.isLogin = false;
								SDKFate.lastUid = "";
								staticSDKFate.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										Cocos2dxLuaJavaBridge
												.callLuaGlobalFunctionWithString(
														"onLoginOut", "");
									}
								});
							}
						} else {
							// The first success records the user before handing the login data to
							// Lua.
							SDKFate.isLogin = true;
							SDKFate.lastUid = channelUserId;
							SDKFate.callLuaLoginCallback(channelUserId,
									userName, token, channelId);
						}
					}

					@Override
					public void onLogout(Object arg0) {
						SDKFate.isLogin = false;
						SDKFate.lastUid = "";
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
								"onLoginOut", "");
					}
				});
		SFOnlineHelper.login(staticSDKFate, "Login");
	}

	/**
	 * 充值
	 * 
	 * @param money
	 *            充值金额
	 * @param desc
	 *            商品信息
	 * @param callBackInfo
	 *            说明
	 */
	private void sdkPay(final int money, final String desc,
			final String callBackInfo) {
		staticSDKFate.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The price is money as given, the quantity is fixed at 1 and the pay-point name
				// is empty.
				SFOnlineHelper.pay(SDKFate.staticSDKFate,// Activity
						money,// price
						desc,// 商品名称
						1,// 购买数量
						callBackInfo, // callbackInfo
						"",// 计费点（没计费点的可以传空），如果传计费点计费点命名规则:a字母，b数字，c下划线组成，例如：a_001
						new SFOnlinePayResultListener() {

							@Override
							public void onOderNo(String arg0) {
							}

							@Override
							public void onFailed(String arg0) {
							}

							@Override
							public void onSuccess(String arg0) {
								// Only success reaches Lua, always with 1; the failure and
								// order-number callbacks do nothing.
								callLuaPayResult(1);
							}
						});
			}
		});
	}

	/**
	 * JSON of the last role from onSetUserInfo, sent with "gameexit" for one channel; empty until
	 * then.
	 */
	private String roleInfo = "";

	/**
	 * 退出游戏
	 */
	private void sdkExit() {

		// The SDK either runs its own exit flow and reports the choice, or reports that it has
		// none, in which case the game shows its own dialog.
		SFOnlineHelper.exit(staticSDKFate, new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean isExit) {
				if (isExit) {
					String channelId = IUtils.getChannelId(staticSDKFate);
					if (channelId.equals("{CBD29905-6C9CC89B}"))
						SFOnlineHelper.setData(staticSDKFate, "gameexit",
								roleInfo);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"onGameExit", "");
				}
			}

			@Override
			public void onNoExiterProvide() {
				// The dialog has only a quit button; it does the same channel report and
				// onGameExit call as an SDK-confirmed exit.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						staticSDKFate);
				builder.setTitle("退出游戏");
				builder.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String channelId = IUtils
										.getChannelId(staticSDKFate);
								if (channelId.equals("{CBD29905-6C9CC89B}"))
									SFOnlineHelper
											.setData(staticSDKFate,
													"gameexit", roleInfo);
								Cocos2dxLuaJavaBridge
										.callLuaGlobalFunctionWithString(
												"onGameExit", "");
							}
						});
				builder.show();
			}
		});
	}

	// 调用退出接口
	@Override
	public int onSDKExit() {
		Log.e("sdkExit", "123");
		// The exit flow is only posted, so 1 is returned before any dialog or Lua callback
		// happens.
		staticSDKFate.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				staticSDKFate.sdkExit();
			}
		});
		return 1;
	}

	/*---------------------------------lifeCircle---------------------------------*/

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Both static references are set before SDK init, since the SDK calls and LogUtil's toast
		// handler read them.
		SDKFate.staticSDKFate = this;
		Fate.staticFate = this;
		onSDKInit();
	}

	/**
	 * 初始化
	 */
	private void onSDKInit() {
		Log.e("sdkInit", "123");
		SFOnlineHelper.onCreate(staticSDKFate, new SFOnlineInitListener() {
			@Override
			public void onResponse(final String status, final String desc) {
				if (status.equalsIgnoreCase("success")) {
				} else if (status.equalsIgnoreCase("fail")) {
				}
			}
		});
	}

	/**
	 * 启动游戏时调用
	 */
	@Override
	protected void onStart() {
		super.onStart();
		String channelId = IUtils.getChannelId(staticSDKFate);
		if (channelId.equals("{CBD29905-6C9CC89B}"))
			SFOnlineHelper.setData(staticSDKFate, "onStart", "");
	}

	/**
	 * 程序重新启动时调用
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(staticSDKFate);
	}

	protected void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(staticSDKFate);
	}

	@Override
	protected void onPause() {
		// 暂停
		SFOnlineHelper.onPause(staticSDKFate);
		// The SDK hears of the pause before the superclass does; for stop and destroy the order is
		// reversed.
		super.onPause();
	}

	/**
	 * 游戏停止时回调
	 */
	@Override
	protected void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(staticSDKFate);
	}

	/**
	 * 游戏销毁时调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(staticSDKFate);
	}

	@Override
	protected void onSetUserInfo(String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			int type = jsonObj.getInt("type");
			String player_id = jsonObj.getString("player_id");
			String name = jsonObj.getString("name");
			// The level goes to the SDK as a string, e.g. 25 becomes "25"; create_time arrives as
			// a string, and non-numeric text throws and is caught below.
			String lv = "" + jsonObj.getInt("lv");
			String serverId = jsonObj.getString("serverId");
			String serverName = jsonObj.getString("serverName");
			int create_time = Integer.parseInt(jsonObj
					.getString("create_time"));

			// Creation and entry also set the SDK role data, before the channel-specific report
			// below.
			if (type == 1 || type == 2) {
				SFOnlineHelper.setRoleData(SDKFate.staticSDKFate, // Activity
						player_id, // 角色id
						name, // 角色名
						lv, // 角色等级
						serverId, // 区服id
						serverName // 区服名字
				);
			}

			JSONObject dataJsonObject = new JSONObject();
			dataJsonObject.put("roleId", player_id);
			dataJsonObject.put("roleName", name);
			dataJsonObject.put("roleLevel", lv);
			dataJsonObject.put("zoneId", serverId);
			dataJsonObject.put("zoneName", serverName);
			dataJsonObject.put("balance", 0);
			dataJsonObject.put("vip", 1);
			dataJsonObject.put("partyName", "无帮派");
			// roleInfo is updated before the channel reports, so a later exit sends this role even
			// if a report below throws.
			roleInfo = dataJsonObject.toString();
			String channelId = IUtils.getChannelId(staticSDKFate);
			if (channelId.equals("{2BE115F0-3999EFA6}")) { // 乐元素渠道
				// For this channel only entry (type 2) is reported.
				if (type == 2) { // 1创建,2进入
					SFOnlineHelper.setData(staticSDKFate, "enterGame", dataJsonObject.toString());
				}
			} else if (channelId.equals("{CBD29905-6C9CC89B}")) // 当乐
			{
				// 1创建,2进入，3升级
				String[] events = { "createrole", "gamestart", "levelup" };
				// The type maps 1, 2 and 3 to the three events; any other value throws
				// ArrayIndexOutOfBoundsException, which is caught below after setRoleData may
				// already have run.
				SFOnlineHelper.setData(staticSDKFate, events[type - 1], dataJsonObject.toString());
			} else if (channelId.equals("{F52F35C5-A04A1876}")) // 锋行渠道
			{
				// Only this channel gets the creation time, and it reports every type under one
				// event name.
				dataJsonObject.put("roleCTime", create_time);
				SFOnlineHelper.setData(staticSDKFate, "loginGameRole", dataJsonObject.toString());
			} else if (channelId.equals("{0D53A0FE-08911F7D}")) // 数字联盟
			{
				// Only type 3 is reported here, so events[2] "levelup" is the only event sent.
				if (type == 3) {
					// These two extra fields are added only for this channel's level-up report.
					dataJsonObject.put("chapter", "0");
					dataJsonObject.put("dataType", "0");
					// 1创建,2进入，3升级
					String[] events = { "createrole", "enterServer", "levelup" };
					SFOnlineHelper.setData(staticSDKFate, events[type - 1], dataJsonObject.toString());
				}
			} else {
				// 1创建,2进入，3升级
				String[] events = { "createrole", "enterServer", "levelup" };
				// Other channels use the same mapping as above, e.g. type 2 sends "enterServer".
				SFOnlineHelper.setData(staticSDKFate, events[type - 1], dataJsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
