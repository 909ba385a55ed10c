/*
 * Fills a list with one row per item. Each row shows the text from item.q() and has a button. When
 * the button is pressed, playersClient.e is called with a value built from the item and the player
 * name. On success, the result is launched as an Intent through the owning fragment's
 * resultLauncher.
 */
package app.solitaire;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import app.tasks.SuccessListener;

import net.garrolix.pyramidsolitaire.R;

public class FriendsAdapter
        extends ArrayAdapter<c.b.a.b.i.i> {
    public final LayoutInflater inflater;

    public final StatsFragment owner;

    public FriendsAdapter(StatsFragment statsFragment, Context context, int i, List<c.b.a.b.i.i> list, LayoutInflater layoutInflater) {
        super(context, i, list);
        owner = statsFragment;
        inflater = layoutInflater;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view passed in is not reused, so every call inflates a new row from
        // friends_row.
        View inflate = inflater.inflate(R.layout.friends_row, viewGroup, false /*attachToRoot*/);
        // item is final so the click listener below can capture the row's own item rather than
        // looking it up again by position.
        final c.b.a.b.i.i item = getItem(i);
        ((TextView) inflate.findViewById(R.id.friend_name)).setText(item.q());
        ((ImageButton) inflate.findViewById(R.id.show_profile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((c.b.a.b.j.j.l) owner.activity.playersClient).e(new c.b.a.b.j.j.n(item.k0(), item.q(), owner.activity.playerName))
                        .addOnSuccessListener(owner.activity, new SuccessListener() {
                            @Override
                            public void onSuccess(Object result) {
                                // The success result must be an Intent; any other type makes this
                                // cast throw.
                                Intent intent = (Intent) result;
                                owner.resultLauncher.launch(intent, null);
                            }
                        });
            }
        });
        return inflate;
    }
}
