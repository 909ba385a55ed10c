/*
 * Sends a press on a card to PyramidBoardView.handleCardTouch with the card view given at
 * construction, not the touched view passed in.
 */
package app.solitaire;

import android.view.MotionEvent;
import android.view.View;

import net.garrolix.pyramidsolitaire.CardImageView;

public class CardDragTouchListener implements View.OnTouchListener {

	public final PyramidBoardView game;
	public final CardImageView view;

	public CardDragTouchListener(PyramidBoardView game, CardImageView view) {
		this.game = game;
		this.view = view;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PyramidBoardView.handleCardTouch(game, this.view, event);
			// Returning true on the press keeps the rest of the gesture coming here; moves and the
			// release are consumed, and other actions return false.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else return event.getAction() == MotionEvent.ACTION_UP;
	}
}
