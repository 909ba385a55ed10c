/*
 * Hands a press on a card to PyramidBoardView.handleCardTouch, always passing the card view stored
 * at construction.
 */
package app.solitaire;

import android.view.MotionEvent;
import android.view.View;

import net.garrolix.pyramidsolitaire.CardImageView;

public class CardTouchListener implements View.OnTouchListener {

	public final PyramidBoardView game;
	public final CardImageView view;

	public CardTouchListener(PyramidBoardView game, CardImageView view) {
		this.game = game;
		this.view = view;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PyramidBoardView.handleCardTouch(game, this.view, event);
			// Claiming the press keeps the move and release of that gesture coming here; both are
			// consumed, and any other action returns false.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else return event.getAction() == MotionEvent.ACTION_UP;
	}
}
