/*
 * Static entry point tying FeedPriceTable and MmPayService together. initSdk must run before
 * getService or setResultListener. setResultListener calls a method on MmPayService.getInstance(),
 * which returns null until init has published the service.
 */
package com.pay.impl;

import android.app.Activity;

import com.pay.api.PayService;
import com.pay.api.PriceProvider;
import com.pay.api.ResultListener;

public class SdkFacade
{
    public static PayService getService()
    {
        return MmPayService.getInstance();
    }

    public static void initSdk(Activity activity)
    {
        FeedPriceTable.initialize();
        MmPayService.init(activity);
    }
  
    

    public static void setResultListener(ResultListener listener)
    {
        MmPayService.getInstance().setResultListener(listener);
    }
    
    public static PriceProvider getPriceProvider()
    {
        return FeedPriceTable.getPriceProvider();
    }
}
