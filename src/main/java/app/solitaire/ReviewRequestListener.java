/*
 * When task.c() is true, it takes the ReviewInfo from task.b() and gets a second task. That task
 * is a fresh one given e(null) when info.b() is true, or else one tied to a launched
 * PlayCoreDialogWrapperActivity. ReviewCompleteListener then starts the game from that task;
 * otherwise the game starts at once with the same settings.
 */
package app.solitaire;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewRequestListener implements c.b.a.d.a.g.a_2 {

	public final ReviewHost host;
	public final c.b.a.d.a.e.f_2 manager;

	public ReviewRequestListener(ReviewHost host, c.b.a.d.a.e.f_2 manager) {
		this.host = host;
		this.manager = manager;
	}

	@Override
	public final void a(c.b.a.d.a.g.r task) {
		if (task.c()) {
			ReviewInfo info = (ReviewInfo) task.b();
			Activity activity = host.owner.fragment.getActivity();
			c.b.a.d.a.g.r reviewTask;
			if (info.b()) {
				reviewTask = new c.b.a.d.a.g.r<>();
				reviewTask.e(null);
			} else {
				Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
				intent.putExtra("confirmation_intent", info.a());
				// The wrapper activity receives the confirmation intent from info.a() and the
				// decor view's current system UI visibility.
				intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
				c.b.a.d.a.g.n completion = new c.b.a.d.a.g.n<>();
				// The result receiver wraps manager.b and the new completion object, whose field a
				// is the task the game start waits on.
				intent.putExtra("result_receiver", new c.b.a.d.a.e.e_2(manager.b, completion));
				activity.startActivity(intent);
				reviewTask = completion.a;
			}
			reviewTask.a(new ReviewCompleteListener(host));
		} else {
			// Default animation when none has been chosen
			if (host.owner.fragment.animationName == null) {
				host.owner.fragment.animationName = "Overshoot Animation";
			}
			host.owner.fragment.board.startGame(
					host.owner.fragment.animationName,
					host.owner.fragment.backgroundColorName,
					host.owner.fragment.soundEnabled,
					host.owner.fragment.autocompleteEnabled,
					host.owner.fragment.messageEnabled);
		}
	}
}
