// Stand-in for Google Sign-In: the sign-in result intent carries the account's name and e-mail as extras.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.DISPLAY_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.EMAIL";
    public static final int SIGN_IN_FAILED = 12501;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Builds the account from plain name and e-mail extras and fails only without an e-mail,
     * unlike Google Sign-In, which reads Play services' result.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new Task<>(null, new ApiException(SIGN_IN_FAILED));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_EMAIL)), null);
    }
}
