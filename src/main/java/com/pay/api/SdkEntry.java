/*
 * Lazily creates one entry that initialises the SDK facade with the first Activity passed and
 * installs an EmptyResultListener. Later calls ignore their argument. getPayService returns the
 * facade's service.
 */
package com.pay.api;

import android.app.Activity;
import android.view.View;

import com.pay.impl.SdkFacade;

public class SdkEntry
{
    static SdkEntry instance = null;

    Activity activity = null;

    View view = null;

    SdkFacade facade = null;

    public static SdkEntry getInstance(Activity activity)
    {
        if (instance == null)
        {
            instance = new SdkEntry();
            instance.activity = activity;

            SdkFacade.initSdk(activity);
            SdkFacade.setResultListener(new EmptyResultListener());

        }
        return instance;
    }

    public PayService getPayService()
    {
        return SdkFacade.getService();
    }

}
