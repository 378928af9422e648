/*
 * Receives messages posted by the pay service on this Handler. Message 10000 passes its String
 * payload to showMessage, whose body is empty. Every other what value reaches only the base
 * handleMessage.
 */
package com.pay.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler
{
    private Activity activity = null;

    public MessageHandler(Activity activity)
    {
        this.activity = activity;
    }

    private void showMessage(String s)
    {
        
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
            case 10000:
               showMessage((String)message.obj);
                break;
        }
    }
}
