package app.solitaire;

import android.content.DialogInterface;

/**
 * The restart dialog's OK-button listener, handed to the review listeners so that they can reach
 * the game through the ConfirmRestartListener that owns it.
 */
public abstract class ReviewHost implements DialogInterface.OnClickListener {

    /**
     * Final, so every review listener reaches the same owner it was built with.
     */
    public final ConfirmRestartListener owner;

    public ReviewHost(ConfirmRestartListener owner) {
        this.owner = owner;
    }
}
