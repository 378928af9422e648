/*
 * Singleton that picks a price by carrier and builds a device report. getInstance first sets up
 * SdkEntry, which initialises the SDK facade, so the price provider exists before it is fetched.
 * getPrice asks DeviceInfo for the carrier type and forwards to the matching provider method,
 * which gives 0 when no provider is set.
 */
package com.pay.api;

import android.app.Activity;
import android.content.Context;

import com.pay.impl.SdkFacade;

public class PriceRouter
{
    static PriceRouter instance = null;

    DeviceInfo deviceInfo = null;

    Context context = null;

    PriceProvider priceProvider =null;

    public static PriceRouter getInstance(Context context)
    {
        if (instance == null)
        {
            // Must run before SdkFacade.getPriceProvider below, because SdkEntry's first call runs
            // FeedPriceTable.initialize; the cast throws ClassCastException unless the Context is
            // an Activity.
            SdkEntry.getInstance((Activity)context);
            instance = new PriceRouter();
            instance.deviceInfo = new DeviceInfo(context);
            instance.context = context;
            instance.priceProvider = SdkFacade.getPriceProvider();
        }
        return instance;
    }

    int getMobilePrice(int i,int j)
    {
        if(priceProvider!=null)
            return priceProvider.getMobilePrice(i,j);
        else
        return 0;
    }

    public String getReportInfo()
    {
        // Once getInstance has created the entry, its argument is ignored, so passing null here
        // returns the existing entry.
        SdkEntry entry = SdkEntry.getInstance(null);
        if (entry != null)
        {
            StringBuilder builder = new StringBuilder();
            builder.append(deviceInfo.getDeviceInfo());
            builder.append("\r\n");
            builder.append(entry.getPayService().getChannelName());
            return builder.toString();
        }
        else
        {
            return "XXXXXXXXXXXXX\r\nWWWWWWW";
        }
    }
    
    int getUnicomPrice(int i,int j)
    {
        if(priceProvider!=null)
            return priceProvider.getUnicomPrice(i,j);
        else
        return 0;
    }
    
    int getTelecomPrice(int i,int j)
    {
        if(priceProvider!=null)
            return priceProvider.getTelecomPrice(i,j);
        else
        return 0;
    }

    public int getPrice(int iFeedID,int tFeedID)
    {
        int price = 0;
        // Type 0 (no subscriber ID or an unmatched prefix) is priced as mobile, the same as type
        // 1.
        switch (deviceInfo.getOperatorType())
        {
            case 0:
                price = getMobilePrice(iFeedID,tFeedID);
                break;
            case 1:
                price = getMobilePrice(iFeedID,tFeedID);
                break;
            case 2:
                price = getUnicomPrice(iFeedID,tFeedID);
                break;
            case 3:
                price = getTelecomPrice(iFeedID,tFeedID);
                break;
        }
        return price;
    }
}
