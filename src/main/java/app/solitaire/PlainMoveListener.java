/*
 * Holds the animator in animationQueue while a card moves and frees its pending view when it
 * stops. It changes no move count, score or movingCard flag.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.garrolix.pyramidsolitaire.CardImageView;

public class PlainMoveListener extends AnimatorListenerAdapter {

	public final PyramidBoardView game;
	public final CardImageView view;

	public PlainMoveListener(PyramidBoardView game, CardImageView view) {
		super();
		this.game = game;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		game.animationQueue.remove(animation);
		game.pendingCardViews.remove(view);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		game.animationQueue.add(animation);
		view.bringToFront();
	}
}
