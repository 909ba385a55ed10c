/*
 * An AppCompatImageView that also holds a Card and an int location, readable and writable through
 * its accessors or the public fields; the (Context, AttributeSet) constructor lets layouts inflate
 * it.
 */
package net.garrolix.pyramidsolitaire;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.solitaire.Card;

public class CardImageView extends AppCompatImageView
{
    public int location;
    public Card card;
    public CardImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public Card getCard() {
        return this.card;
    }
    public int getLocation() {
        return this.location;
    }
    public void setCard(Card card) {
        this.card = card;
    }
    public void setLocation(int n) {
        this.location = n;
    }
}
