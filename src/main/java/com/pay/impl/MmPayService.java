/*
 * Pay channel backed by the Purchase SDK, which also receives that SDK's callbacks as its
 * OnPurchaseListener. init builds the service, configures and initialises Purchase, and publishes
 * the service through the base instance slot. startPay turns a request string into a pay code and
 * places an order. onBillingFinish reports success or failure to the registered PayCallback, and
 * onInitFinish posts the SDK's reason text to MessageHandler.
 */
package com.pay.impl;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.pay.api.PayService;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MmPayService extends BasePayService implements OnPurchaseListener
{
    static MmPayService service = null;

    /**
     * Set in init; before that startPay's order call throws NullPointerException inside its try
     * and is only logged.
     */
    public static Purchase purchase = null;

    private MessageHandler messageHandler = null;

    private Activity activity = null;
    
    // Pay code is the app id followed by a two-digit item suffix
    private String getPayCode(int pFeedID,int pPropID)
    {
        // Unlisted feed IDs (8, 9, negatives, or above 13) return the bare prefix with no suffix;
        // for example feed 4 ends in "12". pPropID does not affect the result, and the result is
        // never null.
        String payCode = "YOUR_APP_ID";
        switch(pFeedID)
        {
            case 0:
                payCode+="01";
                break;
            case 1:
                payCode+="02";
                break;
            case 2:
                payCode+="03";
                break;
            case 3:
                payCode+="05";
                break;
            case 4:
                payCode+="12";
                break;
            case 5:
                payCode+="08";
                break;
            case 7:
                payCode+="06";
                break;
            case 6:
                payCode+="07";
                break;
            case 10:
                payCode+="09";
                break;
            case 11:
                payCode+="10";
                break;
            case 12:
                payCode+="11";
                break;
            case 13:
                payCode+="04";
                break;
            default:
                break;
        }
        Log.i("PayRock","tdmm trad PayCode=:"+payCode+";iFeedID="+pFeedID);
        return payCode;
    }


    public static void init(Activity activity)
    {
        // This checks the base instance, which is assigned last, so a failure before that would
        // allow a repeat init to build a second service.
        if (instance == null)
        {
            service = new MmPayService();
            service.activity = activity;
            service.messageHandler = new MessageHandler(activity);
            // Each SDK step has its own try, so an exception in setAppInfo still lets init run,
            // and the service is published afterwards either way.
            purchase = Purchase.getInstance();
            try
            {
                purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                // Passes the service itself as the listener, so the SDK's callbacks land on this
                // object.
                purchase.init(activity, service);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            instance = service;
        }
    }

    public static PayService getInstance()
    {
        return instance;
    }

 

    public int getChannelId()
    {
        return 0x7d1;
    }

    public int startPay(String payRequest,int iFeedID)
    {
        Log.i("PayRock","mm37wtrade start:"+payRequest);
        try
        {
            // Expects "<text>:<feed>;<prop>", e.g. "id:4;0": splitting on ';' gives ["id:4","0"],
            // feed 4 gives a code ending in "12". A non-numeric feed or prop throws
            // NumberFormatException, which the catch below only logs.
            String[] param = payRequest.split(";");
            if(param.length<2)
            {
                Log.i("PayRock","mm37wtrade :"+param.length);
                return 0;
            }
            String[] param1 = param[0].split(":");
            if(param1.length<2)
            {
                Log.i("PayRock","mm37wtrade1 :"+param1.length);
                return 0;
            }
            String payCode = getPayCode(Integer.parseInt(param1[1]),Integer.parseInt(param[1]));
            if(payCode==null && param1.length<2)
            {
                Log.i("PayRock","mm37wtrade1 :pPropID NULL");
                return 0;
            }
            Log.i("PayRock","mm37wtrade paycode="+payCode);
           // Orders quantity 1 with this object as listener; the returned trade ID is only logged.
           String tradeid = purchase.order(activity, payCode, 1, "TBMM37Pay", false, this);
           Log.i("PayRock","tradeid="+tradeid);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        Log.i("PayRock","mm37wtrade end");
        // Returns 0 on every path, including parse failures and exceptions, so the outcome is
        // visible only through payCallback.
        return 0;
    }


    @Override
    public String getChannelName()
    {
        return "TDMM37W-001";
    }


    public void onAfterApply()
    {

    }


    public void onAfterDownload()
    {

    }


    public void onBeforeApply()
    {

    }


    public void onBeforeDownload()
    {

    }


    public void onBillingFinish(int code, HashMap map)
    {
      String result = "\ufffd\ufffd\ufffd\ufffd\ufffd\uff45\ufffd\ufffd\u7f02\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\ufffd\ufffd\ufffd\uff45\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7";
      Log.i("PayRock","onBillingFinish");
      messageHandler.obtainMessage(10001);
      // Codes 1001, 102 and 104 count as success and report 0 with "mm37w.suc" plus the code, e.g.
      // 102 gives "mm37w.suc102". Any other code reports 2 with "mm37w.fail" plus the code.
      if ((code == 1001) || (code == 102) || (code == 104))
      {
          if(payCallback!=null)
              payCallback.onResult(0,"mm37w.suc"+code);
        // Each present, non-blank map field is appended to result, which is only logged at the
        // end; a null map resets result to its starting text.
        if((map != null))
        {
          // Each value is cast to String, so a non-String value for a key would throw
          // ClassCastException here.
          String leftday = (String)map.get("LeftDay");
          if ((leftday != null) && (leftday.trim().length() != 0)) 
            result = result + ",\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7 \ufffd\ufffd\ufffd\u951f\ufffd " + leftday;
          String orderID = (String)map.get("OrderId");
          if ((orderID != null) && (orderID.trim().length() != 0)) 
            result = result + ",OrderID \ufffd\ufffd\ufffd\u951f\ufffd " + orderID;
          String payCode = (String)map.get("Paycode");
          if ((payCode != null) && (payCode.trim().length() != 0)) 
            result = result + ",Paycode:" + payCode;
          String tradeID = (String)map.get("TradeID");
          if ((tradeID != null) && (tradeID.trim().length() != 0)) 
            result = result + ",tradeID:" + tradeID;
          String orderType = (String)map.get("OrderType");
          if ((orderType != null) && (orderType.trim().length() != 0)) 
            result = result + ",ORDERTYPE:" + orderType;
        }
       else
       {
         result = "\ufffd\ufffd\ufffd\ufffd\ufffd\uff45\ufffd\ufffd\u7f02\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\ufffd\ufffd\ufffd\uff45\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7";
       }
      }
      else
      {     
        if(payCallback!=null)
         payCallback.onResult(2,"mm37w.fail"+code);
        result = "\ufffd\ufffd\ufffd\ufffd\ufffd\uff45\ufffd\ufffd\u7f02\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\ufffd" + Purchase.getReason(code);
      }
      Log.i("PayRock","onBillingFinishresult"+result);
    }


    public void onInitFinish(int code)
    {  Log.i("PayRock","onInitFinish"+code);
       // Wraps the SDK's reason text for the init code in message 10000, the only what value
       // MessageHandler acts on.
       Message msg = messageHandler.obtainMessage(10000);
        msg.obj = "\u951f\u65a4\u62f7\u951f\u82a5\u6168\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u7f02\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\ufffd" + Purchase.getReason(code);
        msg.sendToTarget();
    }


    public void onQueryFinish(int code, HashMap map)
    {

    }


    public void onUnsubscribeFinish(int code)
    {

    }

}
