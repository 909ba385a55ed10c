/*
 * Shows the bonus-points image for a cleared row. It picks the image from game.clearedRow and
 * places the view centred just below the board. It then rises to a quarter of the view height over
 * 2.5 s with an overshoot, and ViewFadeAnimListener handles the end.
 */
package app.solitaire;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import net.garrolix.pyramidsolitaire.R;

public final class BonusPointsRunnable implements Runnable {

	public final PyramidBoardView game;

	public BonusPointsRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		// With a 1080 by 1920 view the image stops at x 540, y 480; x is set to the target first,
		// so the motion is vertical only.
		int destinationX = game.viewWidth / 2;
		int destinationY = game.viewHeight / 4;
		ImageView view = game.bonusMessageView;
		view.setX(destinationX);
		// Starting one card height below the bottom edge keeps the image out of sight until it
		// moves.
		view.setY(game.viewHeight + game.cardHeight);
		// The higher the cleared row, the larger the bonus, from 3500 for row 0 down to 500 for
		// row 6; other rows keep the previous image.
		switch (game.clearedRow) {
			case 0:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_3500));
				break;
			case 1:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_3000));
				break;
			case 2:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_2500));
				break;
			case 3:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_2000));
				break;
			case 4:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_1500));
				break;
			case 5:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_1000));
				break;
			case 6:
				view.setImageDrawable(ContextCompat.getDrawable(game.context, R.drawable.plus_500));
				break;
		}
		// The view is raised and made visible before animating, so it draws above the cards as it
		// rises.
		view.bringToFront();
		view.setVisibility(View.VISIBLE);
		view.animate()
				.x(destinationX)
				.y(destinationY)
				.setDuration(2500)
				.setInterpolator(new OvershootInterpolator())
				.setListener(new ViewFadeAnimListener(game, view));
	}
}
