/*
 * Stand-in for the MM billing SDK (the SDK and its server can't be had here), with only the members
 * MmPayService calls. init answers through onInitFinish; order makes a trade id and answers through
 * onBillingFinish, unpaid unless a test's own call to setPaid(true) has made it pay.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int INIT_NO_APP_INFO = 101;
	public static final int ORDER_PAID = 102;
	public static final int ORDER_NOT_PAID = 401;

	private static Purchase instance = null;
	private static boolean paid = false;

	private String appId = null;
	private int orderCount = 0;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: makes every later order answer paid (true) or unpaid (false). */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(appId == null ? INIT_NO_APP_INFO : INIT_OK);
	}

	public String order(Context context, String payCode, int count, String userData, boolean nextTime,
			OnPurchaseListener listener) {
		orderCount++;
		String tradeId = appId + "-" + orderCount;
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		info.put("TradeID", tradeId);
		if (paid) {
			info.put("OrderId", tradeId + "-" + count);
			listener.onBillingFinish(ORDER_PAID, info);
		} else {
			listener.onBillingFinish(ORDER_NOT_PAID, info);
		}
		return tradeId;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case INIT_NO_APP_INFO:
			return "no app id";
		case ORDER_PAID:
			return "paid";
		case ORDER_NOT_PAID:
			return "not paid";
		default:
			return "code " + code;
		}
	}
}
