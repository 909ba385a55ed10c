// Stand-in for Google Play services' sign-in screen (stubs/): signs in the device's first Google
// account, stores the sign-in and returns it; with no such account it returns a failure status.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import c.b.a.b.b.a.d.c.p;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        Intent data = new Intent();
        if (accounts.length == 0) {
            data.putExtra("googleSignInStatus", new Status(12500, "No Google account on this device"));
            setResult(RESULT_CANCELED, data);
        } else {
            // Picks the first account and shows no chooser or consent screen, unlike the Play
            // services screen.
            String name = accounts[0].name;
            // A sign-in lasts an hour.
            GoogleSignInAccount account = new GoogleSignInAccount(name, name, name.split("@")[0],
                    System.currentTimeMillis() / 1000 + 3600);
            p storage = p.a(this);
            synchronized (storage) {
                storage.c_4 = account;
                storage.d = (GoogleSignInOptions) getIntent().getSerializableExtra("config");
            }
            data.putExtra("googleSignInAccount", account);
            data.putExtra("googleSignInStatus", Status.k);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
