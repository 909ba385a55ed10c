package app.solitaire;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import net.garrolix.pyramidsolitaire.MainActivity;

public final class SignInCompleteListener implements c.b.a.b.m.d_2 {

	public final MainActivity activity;

	public SignInCompleteListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(c.b.a.b.m.i task) {
		// Silent sign-in success passes the account on; failure logs the cause and reports
		// disconnection.
		if (task.o()) {
			Log.d("Klondike Solitaire", "signInSilently(): success");
			activity.onConnected2((GoogleSignInAccount) task.k());
		} else {
			Log.d("Klondike Solitaire", "signInSilently(): failure", task.j());
			activity.onDisconnected2();
		}
	}
}
