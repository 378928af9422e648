/*
 * Contract for a payment channel: name and ID, starting a payment, and registering a result
 * listener and a callback.
 */
package com.pay.api;

public interface PayService {

	public abstract String getChannelName();

	public abstract int startPay(String payRequest,int feedID);

	public abstract void setResultListener(ResultListener listener);
	
	public abstract void setPayCallback(PayCallback paycallback);

	public int getChannelId();

}
