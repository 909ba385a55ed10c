/*
 * Plays a sound, then flies the first removed card off the bottom at a quarter of the view width,
 * spinning it two full turns over one second. CardFlipAnimListener handles the end; a 1080 width
 * puts it at x 270.
 */
package app.solitaire;

import android.view.animation.DecelerateInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

public final class LeftCardFlyRunnable implements Runnable {

	public final PyramidBoardView game;

	public LeftCardFlyRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		int destinationX = game.viewWidth / 4;
		int destinationY = game.viewHeight + game.cardHeight;
		if (game.soundPool != null && game.soundEnabled) {
			game.soundPool.play(game.soundIds.get(5), 0.35F, 0.35F, 1, 0, 1);
		}
		// An empty slot skips the animation, though the sound has already played.
		if (game.removedCards[0] != null) {
			CardImageView view = game.removedCards[0].view;
			game.pendingCardViews.add(view);
			view.bringToFront();
			view.animate()
					.x(destinationX)
					.y(destinationY)
					.rotation(720F)
					.setDuration(1000)
					.setInterpolator(new DecelerateInterpolator())
					.setListener(new CardFlipAnimListener(game,  view));
		}
	}
}
