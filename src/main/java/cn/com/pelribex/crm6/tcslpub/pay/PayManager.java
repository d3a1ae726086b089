/*
 * Routes a non-cash payment to one of several terminal integrations, chosen by the numeric type
 * given at construction, and reports every outcome through one PayListener. Callers construct it,
 * call init with an Activity, set a listener, then call pay, which checks support and amount
 * before dispatching on the type. Some flows finish through asynchronous SDK callbacks held in
 * fields or in the static Config.config. Others launch an external activity for a result and
 * complete only when the host forwards its onActivityResult here. In the type 4 flow, SDK
 * callbacks are posted to the UI thread before the listener is called.
 */
package cn.com.pelribex.crm6.tcslpub.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.pelribex.crm6.tcslpub.pay.ums.UmsQmhResult;
import cn.com.pelribex.crm6.tcslpub.pay.ums.UmsTransHelper;
import cn.com.pelribex.crm6.tcslpub.pay.weipass.PayUtils;
import cn.com.pelribex.crm6.tcslpub.pay.weipass.WpPayUtil;
import cn.weipass.sdk.common.a_2;

import com.google.gson.Gson;
import com.torderel.cashbox.minisdk.CashboxProxy;
import com.torderel.cashbox.minisdk.PayType;
import com.torderel.cashbox.minisdk.SignType;
import com.torderel.cashbox.minisdk.callback.IAuthCallback;
import com.torderel.cashbox.minisdk.callback.ITradeCallback;
import com.torderel.cashbox.minisdk.model.Config;
import com.torderel.cashbox.minisdk.model.ErrorMsg;
import com.torderel.cashbox.minisdk.model.ParcelableBitmap;
import com.torderel.cashbox.minisdk.model.ParcelableMap;
import com.torderel.cashbox.minisdk.model.PrintPreference;
import com.ums.AppHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非现金支付管理器
 */

public class PayManager {

	// 支付方式
	private int payType;
	/**
	 * Set by init; the pay paths use it, so init must run before pay.
	 */
	private Context context;
	/**
	 * The same object as context, cast once so that activity-only calls such as
	 * startActivityForResult and runOnUiThread are available.
	 */
	private Activity activity;
	// 支付监听
	private PayListener listener;
	// 微pass回调
	private a_2.a_3 weipassCallback;
	/**
	 * Created only when payType is 2; the other types leave this and weipassCallback null.
	 */
	private a_2 weipassClient;
	private int counter = 0;
	/**
	 * Stays null if the package lookup fails; it is then sent as null in the app-id extras.
	 */
	private String packageName;
	/**
	 * Holds the order title used to build Config.config for type 4.
	 */
	private PrintPreference printPreference;
	
	/**
	 * Types 1, 2, 4, 6 and 7 are dispatched by pay; any other value makes isSupported false.
	 */
	public PayManager(int type) {
		this.payType = type;
	}

	/**
	 * 必须先初始化 才能使用其他公共方法
	 */
	public void init(Context context) {
		this.context = context;
		try {
			// A non-Activity context throws ClassCastException here, which is caught and rethrown
			// as a RuntimeException.
			activity = (Activity) context;
		} catch (Exception e) {
			throw new RuntimeException("the class must be the children of Activity");
		}
		
		initPackageName();
	}

	private void initPackageName() {
		PackageManager manager;
		try {
			manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// 旺POS
		if (payType == 2) {
			// Only type 2 needs a client and response callback prepared ahead of payment.
			initWeipassClient();
		}
	}

	// 初始化微pass支付sdk并设置回调
	private void initWeipassClient() {
		weipassClient = cn.weipass.a.a.b.e.d().b();
		// Shared response handler passed to WpPayUtil.pay for every type 2 payment; it turns the
		// JSON reply into listener calls.
		weipassCallback = new a_2.a_3() {
			@Override
			public void a(String sdCode, String tagName, byte[] data) {
				Log.i("XHPayManager", "wp onResponse"
						+ "sdCode = " + sdCode 
						+ " , token = " + tagName 
						+ " , data = " + new String(data));
				
				String json;
				try {
					// Decodes with the platform default charset.
					json = new String(data);
					
					JSONObject jsonObject = new JSONObject(json);
					// A reply that lacks errCode or errMsg throws JSONException and is reported as
					// a data error.
					String errCode = jsonObject.getString("errCode");
					String errMsg = jsonObject.getString("errMsg");
					// errCode 为 0 表示支付成功
					if ("0".equals(errCode)) {
						//支付成功 
						listener.onSuccess("旺POS支付成功", "");
					} else {
						// 支付失败
						listener.onError(errMsg);
					}
				} catch (JSONException e) {
					listener.onError("数据出现异常");
				}
			}
			
			
			@Override
			public void a(boolean sdMode, String tagName) {
				Log.d("XHPayManager", "wp onResponse onFinishSubscribeService");
			}
		};
	}
	
	/**
	 *  支付监听器
	 */
	public void setListener(PayListener listener) {
		this.listener = listener;
	}

	/**
	 * 支付
	 */
	public void pay(Float amount, String orderId, String iboxMchtId) {
		
		// Fails fast because every outcome path calls the listener without null checks.
		if (this.listener == null) throw new RuntimeException("the onPayListener in " + context
				+ "should not be null");
		
		// Unsupported types report onFailure and not onError, so callers can tell the two cases
		// apart.
		if (!isSupported()) {
			listener.onFailure();
			return ;
		}
		
		// A zero or negative amount is treated as nothing left to pay and reported as an error.
		if (amount <= 0 ) {
			listener.onError("支付金额已足够！");
			return ;
		}
		
		// iboxMchtId is used only by type 4; the other branches ignore it.
		if (payType == 1) {
			// 拉卡拉
			this.payLakala(amount, orderId);
			
		} else if (payType == 2) {
			// 旺POS
			this.payWeipass(amount, orderId);
			
		} else if (payType == 6) {
			// 美团
			this.payMeituan(amount, orderId);

		}  else if (payType == 4) {
			// 盒子
			this.initCashbox(iboxMchtId, amount);

		}  else if (payType == 7) {
			// 银商
			this.payUms(amount.floatValue(),orderId);

		}
		
		
		
	}

	private void payUms(float amount,String orderId) {

		// Converts to the smallest currency unit by rounding, for example 12.34 becomes 1234.
		UmsTransHelper.consume(activity,Math.round(amount*100));

	}


	private void initCashbox(String mchtNo,Float amount) {

		String sn = CashboxProxy.getBoxSn(activity);
		// The literal string "false" is treated the same as an empty serial number.
		if(TextUtils.isEmpty(sn)||sn.equals("false")){
			listener.onFailure();
			return;
		}

		printPreference = new PrintPreference();
		printPreference.setOrderTitle("星河移动支付");

		// Stored in a static field because payWithCashbox reads it again for signing after
		// authorisation completes.
		Config.config=new Config(PayUtils.appInfo,printPreference);
		Config.config.setIboxMchtNo(mchtNo);

		try {
			// Payment starts only after onAuthSuccess, and is moved to the UI thread before it
			// runs.
			CashboxProxy.getInstance(context).initAppInfo(Config.config, new IAuthCallback() {
				@Override
				public void onAuthSuccess() {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							payWithCashbox(amount);
						}
					});
				}

				@Override
				public void onAuthFail(final ErrorMsg errorMsg) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String errorStr = "签到失败。" + errorMsg.getErrorMsg() + "[" + errorMsg.getErrorCode() + "]";
							listener.onError(errorStr);
						}
					});
				}
			});
		} catch (Throwable throwable) {
			// Any error thrown while setting up, including an Error, is reported with its toString
			// text.
			throwable.printStackTrace();
			listener.onError("签到异常。\n错误信息:" + throwable.toString());
		}
	}

	private void payWithCashbox(Float amount) {
        
		try{
    		// One millisecond value serves as the order time, the terminal sequence number and the
    		// transaction id.
    		long startTime = System.currentTimeMillis();
    		//开始交易时间  yyyyMMddHHmmss
    		String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(startTime));
    		//终端的交易流水	
    		String serverAndTermSeqNo = startTime+""; 
    		
    		//交易金额
    		Double d= Double.valueOf(amount);
    		// Rounds to whole minor units: 12.5 gives "1250" and 0.999 gives "100".
    		String transAmount = String.valueOf(Math.round(d*100));
    		
    		String transactionId = startTime+""; 
    		String resv = "wwxxnn";
    	
			
    		ParcelableMap resvMap = new ParcelableMap();
    		resvMap.put("transactionId", serverAndTermSeqNo);
    		resvMap.put("resv", resv);
    		resvMap.put("orderTime", timeStr);

    		// The signature covers the amount, the sequence number and the resv map, so the map
    		// passed to startTrading must hold the same entries.
    		String transSign = PayUtils.sign(Config.config, transAmount, serverAndTermSeqNo, null, PayUtils.signKey, resvMap.getMap());
    		
    		
    		CashboxProxy.getInstance(context).startTrading(PayType.TYPE_CARD, transAmount, serverAndTermSeqNo, transactionId, SignType.TYPE_MD5, transSign, resvMap, new ITradeCallback() {
  				
  				@Override
  				public void onTradeSuccessWithSign(ParcelableMap resultMap,
  						ParcelableBitmap bitmapSign) {
  				}
  				
  				@Override
  				public void onTradeSuccess(final ParcelableMap resultMap) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess("盒子支付支付成功", "");
						}
					});
  					
  				}
  				
  				@Override
  				public void onTradeFail(final ErrorMsg errorMsg) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.e("Hezi", "----盒子POS交易失败----");
							listener.onError(errorMsg.getErrorMsg() + "[" + errorMsg.getErrorCode() + "]");
						}
					});
  				}
        	});
		}catch(Throwable  e){
			// The full stack trace is added to the error text so it can be kept as a record.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);

			listener.onError("结算通道异常，目前无法结算，请拍照保留。\n错误信息1 " + e.toString() + "\n错误信息2 " + sw.toString());

		}
	}

	/**
	 * 美团支付
	 * @param amount 支付金额
	 * @param orderId 支付订单号
	 */
	private void payMeituan(Float amount, String orderId) {
		
		try{
			Intent intent = new Intent();
			// Targets a fixed package and activity; if it is not installed, starting it throws and
			// is reported as onFailure.
			ComponentName component = new ComponentName("com.sankuai.poscashier", "com.sankuai.poscashier.activity.cashier.ErpCashierHomeActivity");
			intent.setComponent(component);
	        intent.putExtra("amount", amount);
	        intent.putExtra("erp_order_id", orderId);
	        intent.putExtra("erp_app_id", packageName);
	        intent.putExtra("erp_desk_id", "");
	        // Request code 28414 is matched in onActivityResult to route the reply.
	        activity.startActivityForResult(intent, 28414);
		}catch(Exception e){
			listener.onFailure();
		}
	}

	/**
	 * 微pass支付
	 * @param amount 支付金额
	 * @param orderId 支付订单号
	 */
	private void payWeipass(Float amount, String orderId) {
		// 首先订阅微pass服务
		subscribeWeipass(amount, orderId);
	}

	// 订阅微pass服务
	private void subscribeWeipass(final Float amount, final String orderId) {
		// Payment is started only from the data callback, after clearAllOutOrders completes.
		a_2.a_3 callback = new a_2.a_3() {
			@Override
			public void a(boolean sdMode, String tagName) {
				
			}
			
			@Override
			public void a(String sdCode, String tagName, byte[] data) {
				// 订阅完成后发起支付
				payWeipassOrder(amount, orderId);
			}
		};
		
		try {
			WpPayUtil.clearAllOutOrders(weipassClient, packageName, callback);
		} catch (UnsupportedEncodingException e) {
			listener.onFailure();
		}
	}
	
	// 调起微pass支付
	private void payWeipassOrder(Float amount, String orderId) {
		// The hosting activity's class name is passed to WpPayUtil.pay along with the order.
		String activityName = activity.getClass().getName();
		try {
			WpPayUtil.pay(weipassClient, weipassCallback, amount, packageName, activityName, orderId);
		} catch (Exception e) {
			listener.onFailure();
		}
	}

	/**
	 * 拉卡拉支付
	 * @param amount 支付金额
	 * @param orderId 支付订单号
	 */
	private void payLakala(Float amount, String orderId) {
		// Builds the time_stamp value in yyyyMMddHHmmss form.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStamp = format.format(new Date(System.currentTimeMillis()));
		
		try {
			
			Intent intent = new Intent();
			ComponentName componentName = new ComponentName(
					"com.velrorio.cloudpos.payment",
					"com.velrorio.cloudpos.payment.activity.MainMenuActivity");
			// 定义好拉卡拉规范格式的数据体: key_value
			Bundle b = new Bundle();
			// 控制流程 00：支付
			b.putString("proc_tp", "00");
			// 标识 0：普通刷卡支付
			b.putString("pay_tp", "0");
			// 交易金额
			b.putString("amt", "" + MoneyFormatter.formatMoney(amount));
			// '0200'： 消费
			b.putString("msg_tp", "0200");
			// '000000'：消费交易
			b.putString("proc_cd", "000000");
			// 自有平台订单号
			b.putString("order_no", orderId);
			// 自有平台包名
			b.putString("appid", packageName);
			// 时间戳 yyyyMMddHHmmss
			b.putString("time_stamp", timeStamp);
			// 订单信息
			b.putString("order_info", "星河云点智能POS手机点餐");
			intent.setComponent(componentName);
			intent.putExtras(b);
			// Request code 28415 is matched in onActivityResult to route the reply.
			activity.startActivityForResult(intent, 28415);
		} catch (Exception e) {
			listener.onFailure();
		}
		
	}

	/**
	 * 在onActivityResult回调中调用
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// True means the request code was handled here. For code 1000 it is set to true only when
		// filterTransResult throws NullPointerException.
		boolean result = false;
		// With no listener, no result is processed and false is returned.
		if (listener != null) {
			
			switch (requestCode) {
			// 拉卡拉
			case 28415:
				result = true;
				
				switch (resultCode) {
				case Activity.RESULT_OK:
					listener.onSuccess("拉卡拉支付成功", "");
					break;
				// 支付失败
				case Activity.RESULT_CANCELED:
					try {
						// A null intent or missing extras throws, and the catch falls back to the
						// default cancel message.
						String reason = data.getExtras().getString("reason");
						if (!TextUtils.isEmpty(reason)) {
							listener.onError(reason);
						} else {
							listener.onError("拉卡拉支付取消");
						}
					} catch (Exception e) {
						e.printStackTrace();
						listener.onError("拉卡拉支付取消");
					}
					break;
				
				// Result code -2 reads the reason the same way as a cancel, but without the
				// surrounding try.
				case -2:
					
					String reason = data.getExtras().getString("reason");
					if (!TextUtils.isEmpty(reason)) {
						listener.onError(reason);
					} else {
						listener.onError("拉卡拉支付取消");
					}
					
					break;
					
				default:
					break;
				}
				
				break;
			// 美团
			case 28414:
				
				result = true;
				
				switch (resultCode) {
				// Codes -3 and -2 map to errors; RESULT_OK reads trace_no and uses fallback text
				// when it is empty.
				case -3:
					listener.onError("交易异常");
					break;
				case -2:
					listener.onError(data.getStringExtra("reason"));
					break;
				case Activity.RESULT_OK:
					String traceNo = data.getStringExtra("trace_no");
					if (TextUtils.isEmpty(traceNo)) {
						traceNo = "美团智能收银异常数据";
					}
					listener.onSuccess("美团支付成功", traceNo);
					
					break;
				default:
					break;
				}
				
				break;
				// 银商
				case 1000:

					int transResultCode;
					String errorMessage = "交易失败，请重试！";
					Map map = null;
					try {
						// Extracts appName, transId, resultCode and transData from the returned
						// intent.
						map = AppHelper.filterTransResult(data);
					} catch (NullPointerException e) {
						e.printStackTrace();
						if (errorMessage != null) {
							listener.onError(errorMessage);
							result = true;
						} else {
							result = false;
						}
					}
					// A null map ends handling without a listener call, except on the
					// NullPointerException path above.
					if (map == null) {
						break;
					}
					// 应用名
					String appName = (String) map.get("appName");
					// 交易流水
					String transId = (String) map.get("transId");
					// 交易结果代码
					transResultCode = Integer.parseInt((String) map.get("resultCode"));
					switch (transResultCode) {
						// 交易成功
						case 0:
							// On code 0 the listener is called only for this exact app name; other
							// app names produce no callback.
							if (appName.equals("全民惠")) {
								// -----交易成功，根据不同的应用获取不同的交易数据
								String transData = (String) map.get("transData");
								Gson gson = new Gson();
								// The payload is JSON, and success requires resDesc to equal the
								// exact success text.
								UmsQmhResult umsQmhResult = gson.fromJson(transData, UmsQmhResult.class);

								if ("交易成功".equals(umsQmhResult.getResDesc())) {
									listener.onSuccess("全民惠支付成功", "");
								} else {
									String returnMsg = umsQmhResult.getResDesc();
									// 交易失败
									listener.onError(returnMsg);
								}
							}
							break;
						default:
							// 交易失败
							listener.onError("交易失败，请重试！");
							break;
					}

					break;
			default:
				
				break;
			}
		}
		
		return result;
	}

	/**
	 * 检测其他支付方式是否支持
	 */
	public boolean isSupported() {
		// Must match the types dispatched in pay: 1, 2, 4, 6 and 7.
		if (payType == 4
				||payType == 1
				||payType == 2
				||payType == 6
				||payType == 7) {
			return true;
		}
		return false;
	}
}
