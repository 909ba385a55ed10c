package app.solitaire;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.tasks.Task;
import app.tasks.d_2;
import net.garrolix.pyramidsolitaire.MainActivity;

public final class SignInCompleteListener implements d_2 {

	public final MainActivity activity;

	public SignInCompleteListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Task task) {
		// Silent sign-in success passes the account on; failure logs the cause and reports
		// disconnection.
		if (task.isSuccessful()) {
			Log.d("Klondike Solitaire", "signInSilently(): success");
			activity.onConnected2((GoogleSignInAccount) task.getResult());
		} else {
			Log.d("Klondike Solitaire", "signInSilently(): failure", task.j());
			activity.onDisconnected2();
		}
	}
}
