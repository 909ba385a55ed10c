/*
 * Completes a silent sign-in. A successful task's result is cast to GoogleSignInAccount and passed
 * to MainActivity.onConnected. A failed task logs its exception and calls onDisconnected.
 */
package app.solitaire;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.tasks.Task;
import app.tasks.OnCompleteListener;
import net.garrolix.pyramidsolitaire.MainActivity;

public final class SignInCompleteListener implements OnCompleteListener {

	public final MainActivity activity;

	public SignInCompleteListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Task task) {
		if (task.isSuccessful()) {
			Log.d("Klondike Solitaire", "signInSilently(): success");
			activity.onConnected((GoogleSignInAccount) task.getResult());
		} else {
			Log.d("Klondike Solitaire", "signInSilently(): failure", task.getException());
			activity.onDisconnected();
		}
	}
}
