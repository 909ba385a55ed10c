package app.solitaire;

import net.garrolix.pyramidsolitaire.MainActivity;
import net.garrolix.pyramidsolitaire.R;

public final class SignInFailureListener implements c.b.a.b.m.e_2 {

	public final MainActivity activity;

	public SignInFailureListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Exception e) {
		// Shows the failure with the achievements error text.
		activity.showError(e, activity.getString(R.string.achievements_exception));
	}
}
