/*
 * Shows the cleared message image. It starts centred just below the board and rises to one sixth
 * of the view height over 3 s with an overshoot, then ViewHideAnimListener takes over; a 1920
 * height stops it at y 320.
 */
package app.solitaire;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

public final class OvershootIntroRunnable implements Runnable {

	public final PyramidBoardView game;

	public OvershootIntroRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		int destinationX = game.viewWidth / 2;
		int destinationY = game.viewHeight / 6;
		ImageView view = game.clearedMessageView;
		view.setX(destinationX);
		view.setY(game.viewHeight + game.cardHeight);
		view.bringToFront();
		view.setVisibility(View.VISIBLE);
		view.animate()
				.x(destinationX)
				.y(destinationY)
				.setDuration(3000)
				.setInterpolator(new OvershootInterpolator())
				.setListener(new ViewHideAnimListener(game, view));
	}
}
