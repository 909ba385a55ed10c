/*
 * Attached by ReviewRequestListener to the task it obtains. When called, it starts a game using
 * the fragment's stored animation, background colour, sound, auto-complete and message settings.
 */
package app.solitaire;

public final class ReviewCompleteListener implements c.b.a.d.a.g.a_2 {

	public final ReviewHost host;

	public ReviewCompleteListener(ReviewHost host) {
		this.host = host;
	}

	@Override
	public final void a(c.b.a.d.a.g.r task) {
		// Default animation when none has been chosen
		if (host.owner.fragment.animationName == null) {
			host.owner.fragment.animationName = "Overshoot Animation";
		}
		host.owner.fragment.board.startGame(
				host.owner.fragment.animationName,
				host.owner.fragment.backgroundColorName,
				host.owner.fragment.soundEnabled,
				host.owner.fragment.autocompleteEnabled,
				host.owner.fragment.messageEnabled);
	}
}
