/*
 * Reports any failure through MainActivity.showError, passing the exception unchanged with the
 * localized achievements_exception message.
 */
package app.solitaire;

import app.tasks.FailureListener;
import net.garrolix.pyramidsolitaire.MainActivity;
import net.garrolix.pyramidsolitaire.R;

public final class SignInFailureListener implements FailureListener {

	public final MainActivity activity;

	public SignInFailureListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Exception e) {
		activity.showError(e, activity.getString(R.string.achievements_exception));
	}
}
