/*
 * Shows the friends list. onAttach keeps the host activity. onCreateView inflates the layout,
 * wires the back button to the StatsListener and starts an asynchronous friends load. That load's
 * success callback, run for the activity, sets a FriendsAdapter on the list, so onAttach must have
 * run before either step.
 */
package app.solitaire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.List;

import net.garrolix.pyramidsolitaire.MainActivity;
import net.garrolix.pyramidsolitaire.R;

/**
 * Friends UI fragment: lists the signed-in player's friends, each row opening a profile
 * comparison.
 */
public class StatsFragment extends Fragment {
    /**
     * The host must set this before the back button is pressed, because the click handler reads
     * it.
     */
    public StatsListener listener = null;
    /**
     * Set in onAttach and read by onCreateView and by the launcher callback.
     */
    public MainActivity activity;
    /** Result code 10001 from the profile screen signs out, as it does for MainActivity's requests. */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 10001) {
                    activity.signOut();
                }
            });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to MainActivity; any other host fails here with
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_stats, container, false);
        ListView friendsList = rootView.findViewById(R.id.friends_list);
        rootView.findViewById(R.id.back_button).setOnClickListener(view -> listener.onMainMenuRequested());
        ((c.b.a.b.j.j.l) activity.playersClient).loadFriends().addOnSuccessListener(activity, (List<c.b.a.b.i.i> friends) ->
                friendsList.setAdapter(new FriendsAdapter(this, activity, R.layout.friends_row, friends, inflater)));
        // The view is returned before the friends arrive. The list has no adapter until the load
        // succeeds, and no failure listener is registered here.
        return rootView;
    }

    public interface StatsListener {
        void onMainMenuRequested();
    }
}
