/*
 * Plays a sound, then flies the second removed card off the bottom at three quarters of the view
 * width, spinning it two full turns over one second. CardSlideAnimListener handles the end.
 */
package app.solitaire;

import android.view.animation.DecelerateInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

public final class RightCardFlyRunnable implements Runnable {

	public final PyramidBoardView game;

	public RightCardFlyRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		// Multiplying before dividing keeps precision: a width of 1081 gives 3243 / 4 = 810.
		int destinationX = (game.viewWidth * 3) / 4;
		int destinationY = game.viewHeight + game.cardHeight;
		if (game.soundPool != null && game.soundEnabled) {
			game.soundPool.play(game.soundIds.get(5), 0.35F, 0.35F, 1, 0, 1);
		}
		// An empty slot skips the animation, though the sound has already played.
		if (game.removedCards[1] != null) {
			CardImageView view = game.removedCards[1].view;
			game.pendingCardViews.add(view);
			view.bringToFront();
			view.animate()
					.x(destinationX)
					.y(destinationY)
					.rotation(720F)
					.setDuration(1000)
					.setInterpolator(new DecelerateInterpolator())
					.setListener(new CardSlideAnimListener(game,  view));
		}
	}
}
