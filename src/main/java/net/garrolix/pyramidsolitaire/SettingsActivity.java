/*
 * onCreate puts a SettingsFragment into the content view once, and that fragment builds its
 * preference screen from the XML resource under the given root key.
 */
package net.garrolix.pyramidsolitaire;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Settings screen: shows R.xml.preferences, which are stored in the default preferences file.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the fragment itself; replacing it again would discard that restored instance.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // A null rootKey shows the whole hierarchy; a key starts the screen at that nested
            // preference screen.
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
