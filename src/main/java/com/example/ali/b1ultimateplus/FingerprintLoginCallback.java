/*
 * Reacts to the outcome of a fingerprint authentication for a LoginActivity. Errors, failed
 * matches and help hints all show the same long retry toast, so the user cannot tell them apart.
 * Success calls LoginActivity's static startMainActivity and then shows a success toast.
 */
package com.example.ali.b1ultimateplus;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.Toast;

/**
 * This class handles callbacks to handle the response when authentication is finished
 */
public class FingerprintLoginCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Used only as the Context for the toasts; the success path reaches LoginActivity through a
     * static call, not through this field.
     */
    private LoginActivity activity;

    public FingerprintLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        Toast.makeText(activity, "دوباره سعی نمایید!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Toast.makeText(activity, "دوباره سعی نمایید!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        Toast.makeText(activity, "دوباره سعی نمایید!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // The toast is shown after the static call returns, using the stored activity as its
        // Context.
        LoginActivity.startMainActivity();
        Toast.makeText(activity, "ورود با موفقیت انجام شد", Toast.LENGTH_LONG).show();
    }
}
