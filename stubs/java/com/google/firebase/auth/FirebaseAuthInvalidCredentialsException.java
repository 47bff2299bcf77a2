// Stands in for Firebase Authentication's FirebaseAuthInvalidCredentialsException (firebase-auth, a
// sign-in service not served): the failure a phone sign-in reports for a wrong code, with its error code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
