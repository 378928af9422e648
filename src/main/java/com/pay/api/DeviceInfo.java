/*
 * Collects telephony identifiers for the device and classifies its carrier from the subscriber ID.
 * The constructor caches the TelephonyManager and the Settings android_id value. getOperatorType
 * reads the subscriber ID again on each call and stores it in a field. getDeviceInfo joins six
 * identifiers into one CRLF-separated string.
 */
package com.pay.api;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfo
{
    private TelephonyManager telephonyManager;

    private String androidId;

    private String subscriberId;

    public DeviceInfo(Context context)
    {
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        ContentResolver resolver = context.getContentResolver();

        // Read only here at construction, so getDeviceInfo returns this cached value for the
        // object's whole life.
        androidId = Settings.System.getString(resolver, "android_id");
    }

    // Carrier from the IMSI prefix: 1 mobile, 2 unicom, 3 telecom, 0 unknown
    public int getOperatorType()
    {
        int type = 0;
        // A null subscriber ID skips every prefix test and yields 0; for example "46002…" gives 1
        // and "46001…" gives 2.
        subscriberId = telephonyManager.getSubscriberId();

        if (subscriberId != null)
        {
            System.out.println(subscriberId);
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002"))
            {
                type = 1;
            }
            else if (subscriberId.startsWith("46001"))
            {
                type = 2;
            }
            else if (subscriberId.startsWith("46003"))
            {
                type = 3;
            }
        }

        return type;
    }

    public String getDeviceInfo()
    {
        StringBuilder builder = new StringBuilder();
        // StringBuilder appends a null value as the text "null"; the six values get five CRLF
        // separators and no trailing one.
        builder.append(telephonyManager.getSubscriberId());
        builder.append("\r\n");
        builder.append(telephonyManager.getDeviceId());
        builder.append("\r\n");
        builder.append(telephonyManager.getDeviceSoftwareVersion());
        builder.append("\r\n");
        builder.append(androidId);
        builder.append("\r\n");
        builder.append(Build.MANUFACTURER);
        builder.append("\r\n");
        builder.append(Build.MODEL);
        return builder.toString();
    }
}
