/*
 * Shared base for pay channels: holds the registered callback and listener, plus a static instance
 * slot that a subclass fills to publish its singleton.
 */
package com.pay.impl;

import com.pay.api.PayCallback;
import com.pay.api.PayService;
import com.pay.api.ResultListener;

public abstract class BasePayService implements PayService
{
    protected static BasePayService instance = null;

    protected PayCallback payCallback = null;

    protected ResultListener resultListener = null;

    public void setResultListener(ResultListener listener)
    {
        resultListener = listener;
    }

    public void setPayCallback(PayCallback paycallback)
    {
        payCallback = paycallback;
    }

}
