/*
 * Handles a press on the stock pile. It does nothing while a card is moving or once isCornerEmpty
 * is true. Otherwise it moves the top stock card onto the waste and posts drawCardRunnable to the
 * main handler.
 */
package app.solitaire;

import android.view.MotionEvent;
import android.view.View;

public class DeckTouchListener implements View.OnTouchListener {

	public final PyramidBoardView game;

	public DeckTouchListener(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!game.movingCard && !game.game.isCornerEmpty()) {
				// The timer starts on the first accepted press, not when the board is dealt.
				if (!game.timerRunning) {
					game.startTime = System.currentTimeMillis();
					game.timerRunning = true;
					game.timerRunnable.run();
				}
				// A drawLimit of 0 stops all further draws and stock reveals.
				if (game.game.drawLimit != 0) {
					if (game.game.stockTop > -1) {
						game.movingCard = true;
						// drawnCount restarts at 0, so the one drawn card is posted after 1 × 200
						// ms.
						game.drawnCount = 0;
						game.drawnCard = game.emptyCard;
						Card sourceCard = (game.game.stockTop > -1) ? game.game.stock[game.game.stockTop--] : game.game.emptyCard;
						// A source card of rank 0 goes neither to the waste nor into an animation.
						if (sourceCard.rank != 0) {
							game.drawnCard = sourceCard;
							game.drawnCount++;
							game.cardViews[sourceCard.suit][sourceCard.rank].setLocation(3);
							game.game.wasteTop++;
							game.game.waste[game.game.wasteTop] = sourceCard;
							game.mainHandler.postDelayed(game.drawCardRunnable, game.drawnCount * 200);
						}
						// When this draw empties the stock, consumeDraw is called once.
						if (game.game.stockTop == -1) {
							game.game.consumeDraw();
						}
					} else if (game.game.stockTop == -1) {
						game.revealStock();
					}
				}
			}
			return true;
		}
		return false;
	}
}
