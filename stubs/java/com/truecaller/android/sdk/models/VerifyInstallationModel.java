package com.truecaller.android.sdk.models;

/**
 * Stand-in for the Truecaller SDK's installation check request (the SDK is not served; sign-in is
 * not rebuilt): verification.InstallationVerificationCallback only hands it on.
 */
public class VerifyInstallationModel {
}
