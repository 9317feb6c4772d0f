package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.callevex.sdk.Configure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.pay.QueryOrderCallback;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.HttpReqUtils;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;
import com.zl.properties.ICall;

import org.json.JSONObject;

public class MiPay extends IPay {
	private Activity act;
	int initType = 0;
	int time = 0;
	private boolean isLogin = false;
	private AlertDialog.Builder dialogBuilder;
	public MiPay(Activity act) {
		this.act  = act;
	}

	/* 初始化调用函数 */
	@Override
	public void init() {
		super.parse(act);
		MiCommplatform.getInstance().onUserAgreed(act);
		try {
			String string = Configure.getString(act, "initial");
			JSONObject json = new JSONObject(string);
			initType = json.getInt("type");
			time = json.getInt("time");
		} catch (Exception e){}

		if(Configure.isOldUser(act)) {
			initType = 1;
		}

		if(initType == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					login();
					String orderSn = SpUtils.getStr(act,"orderSn");
					setQueryOrder(orderSn);

				}
			},time*1000);
		}
	}

	public void login() {
		MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {

				isLogin = false;
				switch (i) {
					case 0:
						isLogin = true;
						SpUtils.put(act,"isUserLogin",1);
						AdReqUtils.getInstance().getPlatform();
						break;
					case -102:
					case -12:
						act.finish();
						break;
				}
			}
		});
	}

	/* 支付调用入口函数 */
	@Override
	public void action(int actionCode, ICall back) {
		if(! isLogin) {
			login();
			return;
		}

		String orderSn = SpUtils.getStr(act,"orderSn");
		if(orderSn == null || orderSn.equals("")) {
			getGameGoodsID(actionCode);
		} else {
			setQueryOrder(orderSn);
		}
	}

	private void setConsume() {
		String orderSn = SpUtils.getStr(act,"orderSn");
		if(orderSn != null && !orderSn.equals("")) {
			setReportOrder(orderSn, true);
			setUpAppOrder(orderSn, 4);
			SpUtils.put(act, "orderSn","");
		}
	}

	private void setPay(final int actionCode, final String orderSn, final String remarkStr) {
		int price = 0;
		try {
			JSONObject goods = new JSONObject(remarkStr);
			goods.getString("name");
			goods.getString("goodsDesc");
			price = goods.getInt("price");
		} catch (Exception e){}

		SpUtils.put(act,"orderSn",orderSn);
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(orderSn);
		miBuyInfo.setCpUserInfo("cpUserInfo");
		int buyAmount = price / 100;
		miBuyInfo.setAmount(buyAmount > 0 ? buyAmount : 1);
		MiCommplatform.getInstance().miUniPay(act, miBuyInfo, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int i) {
				switch (i) {
					case -18006:
					case -12:
						SpUtils.put(act,"orderSn","");
						Toast.makeText(act,"支付失败", Toast.LENGTH_LONG).show();
						break;
					case -102:
						SpUtils.put(act,"orderSn","");
						Toast.makeText(act, "login fail", Toast.LENGTH_LONG).show();
						break;
					case 0:
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								BaseMain.payResultCall(actionCode, true, "");
								setUpAppOrder(orderSn, 1);
								setConsume();
							}
						});
						break;
					case -18004:
					case -18003:
						SpUtils.put(act,"orderSn","");
						Toast.makeText(act,"支付失败", Toast.LENGTH_LONG).show();
						break;
				}
			}
		});
	}

	/* 发货成功后，设置游戏是否发货 */
	private void setReportOrder(String orderSn, boolean tag) {
		MiReportOrder miReportOrder = new MiReportOrder();
		miReportOrder.setCpOrderId(orderSn);
		miReportOrder.setDelivery(tag);
		miReportOrder.setErrMsg(tag ? "发货成功" : "发货失败");
		MiCommplatform.getInstance().miReportOrder(miReportOrder);
	}

	/* 查询未完成订单的状态 */
	private void setQueryOrder(String orderSn) {
		if(orderSn != null && !orderSn.equals("")) {
			MiCommplatform.getInstance().queryOrderStatus(orderSn, new QueryOrderCallback() {
				@Override
				public void queryResult(String result) {
					if (result.equals("TRADE_SUCCESS")) {
						//查询有消费但是没执行的订单，然后再次执行
						if(dialogBuilder == null) {
							dialogBuilder = new AlertDialog.Builder(act)
									.setTitle("提示")
									.setMessage("您有一个订单付费成功，礼品未发放，点击领取礼品会自动发放！")
									.setNegativeButton("领取礼品", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											act.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													int actionCode = SpUtils.getInt(act, "pay_actioncode");
													BaseMain.payResultByLost(actionCode);
													//post去同步服务器
													setConsume();
												}
											});
										}
									}).setCancelable(false);
						}
						dialogBuilder.create().show();
					} else {
						SpUtils.put(act,"orderSn","");
					}
				}
				@Override
				public void onError(int errorCode) {
					SpUtils.put(act,"orderSn","");
				}
			});
		}
	}

	private void getGameGoodsID(final int actionCode) {
		AdReqUtils.getInstance().getGameGoodsID(actionCode+"", new HttpReqUtils.HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				Log.i("------------>查询商品成功", data+"");
				try {
					JSONObject json = new JSONObject(data);
					int code = json.getInt("code");
					if(code == 200) {
						String encrypted = json.getString("data");
						String goods = AES.decode(encrypted);
						getGoodsSend(actionCode, goods);
					}
				} catch (Exception e){}
			}
			@Override
			public void OnFailure(String error) {
				Log.i("------------>查询商品失败", error+"");
			}
		});
	}

	private void getGoodsSend(final int actionCode, final String goods) {
		AdReqUtils.getInstance().getGoodsSend(actionCode+"", new HttpReqUtils.HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				Log.i("------------>创建订单成功", data+"");
				try {
					SpUtils.put(act, "pay_actioncode", actionCode);
					JSONObject json = new JSONObject(data);
					int code = json.getInt("code");
					if(code == 200) {
						String encrypted = json.getString("data");
						String order = AES.decode(encrypted);
						JSONObject orderJson = new JSONObject(order);
						String orderSn = orderJson.getString("orderSn");
						setPay(actionCode, orderSn, goods);
					}
				} catch (Exception e){}
			}
			@Override
			public void OnFailure(String error) {
				Log.i("------------>创建订单失败", error+"");
			}
		});
	}

	private void setUpAppOrder(String orderSn,int status) {
		/*
			status:
				1:支付成功
				4:消费订单
		 */

		AdReqUtils.getInstance().setUpAppOrder(orderSn, status, new HttpReqUtils.HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				Log.i("------------>修改订单成功", data+"");
			}
			@Override
			public void OnFailure(String error) {
				Log.i("------------>消耗失败", error+"");
			}
		});
	}

	@Override
	public void callPayBack(int actionCode) {

	}

	@Override
	public void gameMain() {

	}

	/* 退出游戏时调用 */
	@Override
	public void exit(final ExitListener eListener) {
		super.exit(eListener);
		try {
			MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
				@Override
				public void onExit(int i) {
					if (i == 10001) {
						if(eListener == null) {
							act.finish();
						} else {
							act.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									eListener.exit();
								}
							});
						}
					}
				}
			});
		} catch (Exception e){
			Configure.exitAd(act,true);
		}
	}
}
