/*
 * Asks for confirmation before restarting. The cancel button only reapplies the board's system UI
 * flags. The OK button counts a started game, then either begins an in-app review request or
 * starts a new game with the fragment's current settings.
 */
package app.solitaire;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.garrolix.pyramidsolitaire.R;

public class ConfirmRestartListener implements View.OnClickListener {
    public final GameFragment fragment;

    public ConfirmRestartListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.board.getContext());

        builder.setTitle(R.string.are_you_sure);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                fragment.board.setSystemUiVisibility(3846);
            }
        });
        builder.setPositiveButton(R.string.ok, new ReviewHost(this) {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // gamesStarted rises on both branches, including the review branch, where no new
                // game is started here.
                fragment.board.gamesStarted++;

                // One time in ten, request an in-app review; otherwise start a new game.
                if (GameFragment.random.nextInt(10) == 7) {
                    Context fragmentContext = fragment.context;
                    Context applicationContext = fragmentContext.getApplicationContext();
                    // Falls back to the fragment's own context when getApplicationContext returns
                    // null.
                    Context context = applicationContext != null ? applicationContext : fragmentContext;
                    c.b.a.d.a.e.f_2 reviewManager = new c.b.a.d.a.e.f_2(new c.b.a.d.a.e.j(context));
                    c.b.a.d.a.e.j reviewService = reviewManager.a;
                    c.b.a.d.a.c.f_2 logger = c.b.a.d.a.e.j.a;
                    logger.d("requestInAppReview (%s)", reviewService.c_4);
                    c.b.a.d.a.g.r reviewTask;
                    // Both branches leave reviewTask set, so the listener attached below is
                    // registered either way. When reviewService.b is null, the task is built
                    // around an error object carrying -1 instead of a request being handed to
                    // reviewService.b.
                    if (reviewService.b == null) {
                        logger.b("Play Store app is either not installed or not the official version");
                        c.b.a.d.a.e.a_2 error = new c.b.a.d.a.e.a_2(-1);
                        reviewTask = new c.b.a.d.a.g.r<>();
                        reviewTask.d(error);
                    } else {
                        c.b.a.d.a.g.n taskSource = new c.b.a.d.a.g.n<>();
                        reviewService.b.b(new c.b.a.d.a.e.h(reviewService, taskSource, taskSource), taskSource);
                        reviewTask = taskSource.a;
                    }
                    reviewTask.a(new ReviewRequestListener(this, reviewManager));
                } else {
                    // A null animation preference, which is the default GameFragment reads when
                    // the setting is unset, is replaced here and kept in the fragment for later
                    // restarts.
                    if (fragment.animationName == null) {
                        fragment.animationName = "Overshoot Animation";
                    }
                    fragment.board.startGame(fragment.animationName, fragment.backgroundColorName,
                            fragment.soundEnabled, fragment.autocompleteEnabled,
                            fragment.messageEnabled);
                }
            }
        });

        builder.show();

    }
}
