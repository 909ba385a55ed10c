// Stand-in for Google Play services' sign-in options (stubs/): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub is Serializable and holds scopes as plain strings, unlike the real class, which is
 * Parcelable and holds Scope objects.
 */
public class GoogleSignInOptions implements Serializable {
    /** Scopes: the ID token's, full games and games lite. */
    public static final String n = "openid";
    public static final String o = "https://www.googleapis.com/auth/games";
    public static final String p = "https://www.googleapis.com/auth/games_lite";
    /** The default options for signing in to games. */
    public static final GoogleSignInOptions l = new GoogleSignInOptions(3, new ArrayList<>(Collections.singletonList(p)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int version;
    public final ArrayList<String> s;
    public final Account t;
    public final boolean u;
    public final boolean v;
    public final boolean w;
    public final String x;
    public final String y;
    public final Map z;
    public final String A;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map extensions, String logSessionId) {
        this.version = version;
        s = scopes;
        t = account;
        u = idTokenRequested;
        v = serverAuthCodeRequested;
        w = forceCodeForRefreshToken;
        x = serverClientId;
        y = hostedDomain;
        z = extensions;
        A = logSessionId;
    }

    public ArrayList<String> w0() {
        return new ArrayList<>(s);
    }

    public static Map y0(Map extensions) {
        return new HashMap(extensions);
    }
}
