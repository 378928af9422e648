/*
 * Checks PriceRouter's price choice from the SIM's subscriber ID, and the order round trip through
 * PayService and the billing Purchase class. Robolectric's TelephonyManager shadow supplies the
 * subscriber ID. ShadowLog entries under the PayRock tag show what the service logged.
 */
package com.pay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.Jalnotia.Fresh;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private Activity activity;

	@Before
	public void launch() {
		Fresh.process();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void simCarrier(String subscriberId) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(subscriberId);
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PayRock")) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	@Test
	public void priceFollowsTheSimCarrier() {
		PriceRouter router = PriceRouter.getInstance(activity);
		// Only the leading digits differ: 46000 gives 5, 46001 and 46003 give 4, and no ID falls
		// back to 5.
		simCarrier("460001234567890");
		assertEquals(5, router.getPrice(1, 1));
		simCarrier("460011234567890");
		assertEquals(4, router.getPrice(1, 1));
		simCarrier("460031234567890");
		assertEquals(4, router.getPrice(1, 1));
		simCarrier(null);
		assertEquals(5, router.getPrice(1, 1));
	}

	@Test
	public void orderGoesToBillingAndComesBackUnpaidUnlessItPays() {
		PriceRouter.getInstance(activity);
		PayService service = SdkEntry.getInstance(null).getPayService();
		final int[] result = {-1};
		// The array lets the callback hand its code back, and -1 marks that no answer has come
		// yet.
		service.setPayCallback((code, extData) -> result[0] = code);

		// Purchase.order answers not paid (401) unless setPaid(true) was called, and the service
		// reports that as 2.
		service.startPay("ExtData:2;1", 5);
		assertEquals(2, result[0]);
		assertTrue(logged("mm37wtrade paycode=YOUR_APP_ID03"));

		// From here on every order answers paid (102), which is reported as 0. The log shows the
		// pay code taken from the returned map.
		Purchase.setPaid(true);
		service.startPay("ExtData:2;1", 5);
		assertEquals(0, result[0]);
		assertTrue(logged(",Paycode:YOUR_APP_ID03"));
	}
}
