package com.jallenor.passenger.components;

/**
 * Interface definition for a callback to be invoked when the entered OTP is completed.
 */
public interface OnOtpCompletionListener {
    /**
     * Called when the entered OTP is completed.
     *
     * @param otp The entered OTP.
     */
    void onOtpCompleted(String otp);
}
