/*
 * Takes the one-time code out of an SMS delivered by the SMS Retriever API. onReceive checks the
 * action, the extras, a success status and a message body in turn, and returns silently at the
 * first check that fails. It then hands the first match of CODE to the listener given to
 * setOTPListener.
 */
package com.jallenor.passenger.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the one-time code in the message to its listener.
 */
public class SMSReceiver extends BroadcastReceiver {
    /**
     * Matches a run of exactly four digits with a word boundary on both sides. In "code 4821 sent"
     * it finds 4821. A six-digit run gives no match, because no boundary falls between two digits.
     */
    private static final Pattern CODE = Pattern.compile("\\b(\\d{4})\\b");

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);
    }

    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null) {
            return;
        }
        Matcher matcher = CODE.matcher(message);
        // Without a listener, or when no four-digit run is found, the message is ignored.
        if (matcher.find() && otpListener != null) {
            otpListener.onOTPReceived(matcher.group(1));
        }
    }
}
