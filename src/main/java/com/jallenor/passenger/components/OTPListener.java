/*
 * Callback interface that receives an OTP string through its one method, otpReceived.
 */
package com.jallenor.passenger.components;

public interface OTPListener {
    void otpReceived(String otp);
}
