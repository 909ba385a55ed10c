/*
 * Tracks each animator of a stock reset in animationQueue and removes the card's view from
 * pendingCardViews when that card lands.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.garrolix.pyramidsolitaire.CardImageView;

public class ResetEndListener extends AnimatorListenerAdapter {

	public final PyramidBoardView game;
	public final CardImageView view;

	public ResetEndListener(PyramidBoardView game, CardImageView view) {
		super();
		this.game = game;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// movingCard clears only once stockDealIndex has reached stockDealCount, so earlier card
		// ends keep stock presses ignored.
		if (game.stockDealIndex == game.stockDealCount) {
			game.movingCard = false;
		}
		game.animationQueue.remove(animation);
		game.pendingCardViews.remove(view);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		game.animationQueue.add(animation);
		view.bringToFront();
	}
}
