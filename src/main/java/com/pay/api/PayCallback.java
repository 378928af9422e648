package com.pay.api;

/**
 * Receives the outcome of a purchase: result 0 is paid, any other value is a failure.
 */
public interface PayCallback {

	/**
	 * Any non-zero result, negative ones included, must count as unpaid.
	 */
	public abstract void onResult(int result, String extData);

}
