package com.Jalnotia;

import java.lang.reflect.Field;

/**
 * Tests share one JVM and one Robolectric sandbox, so the app's singletons outlive a test. This
 * puts them back to "not created yet", as in a new process.
 */
public final class Fresh {
	private static final String[][] SINGLETONS = {
		{"com.pay.impl.BasePayService", "instance"}, {"com.pay.impl.BasePriceProvider", "instance"},
		{"com.pay.impl.MmPayService", "instance2"}, {"com.pay.impl.MmPayService", "purchase"},
		{"com.pay.api.PriceRouter", "instance"}, {"com.pay.api.SdkEntry", "instance"},
		{"com.fenrovo.StatsReporter", "instance"}, {"com.fenrovo.StatsStorage", "instance"},
		{"com.jalmerix.DbManager", "instance"}, {"mm.purchasesdk.Purchase", "instance"},
	};

	public static void process() {
		try {
			for (String[] singleton : SINGLETONS) {
				Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		mm.purchasesdk.Purchase.setPaid(false);
	}
}
