/*
 * Tracks one view's hide animation on the board. The animator stays in animationQueue from start
 * to end, and the view is raised above its siblings at start. When the animation ends, the view is
 * made invisible but keeps its layout space.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public class ViewHideAnimListener extends AnimatorListenerAdapter {
    public final PyramidBoardView board;
    public final ImageView view;

    public ViewHideAnimListener(PyramidBoardView gameView, ImageView viewToAnimate) {
        this.board = gameView;
        this.view = viewToAnimate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        board.animationQueue.remove(animation);
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        board.animationQueue.add(animation);
        view.bringToFront();
    }
}
