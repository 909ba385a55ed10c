/*
 * A press on the stock while stockTop is -1 calls revealStock and refreshes the stock image. Every
 * press is consumed, and other actions return false.
 */
package app.solitaire;

import android.view.MotionEvent;
import android.view.View;

public class StockTouchListener implements View.OnTouchListener {

	public final PyramidBoardView game;

	public StockTouchListener(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (game.game.stockTop == -1) {
				game.revealStock();
				game.updateStockImage(true);
			}
			return true;
		}
		return false;
	}
}
