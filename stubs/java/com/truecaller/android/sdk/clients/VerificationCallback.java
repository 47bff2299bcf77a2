package com.truecaller.android.sdk.clients;

import com.truecaller.android.sdk.TrueException;

import requests.VerificationData;

/**
 * Stand-in for the Truecaller SDK's verification listener (the SDK is not served; sign-in is not
 * rebuilt): told each step's result by mode, or its failure.
 */
public interface VerificationCallback {
    void onRequestSuccess(int mode, VerificationData data);

    void onRequestFailure(int mode, TrueException exception);
}
