/*
 * Robolectric tests of the preference defaults MainActivity writes on first launch, and of how
 * edits on SettingsActivity's preference screen reach a game already running. The second test
 * follows the settings button's Intent into SettingsActivity, changes all five preferences, then
 * runs the main looper before reading the board's fields.
 */
package net.garrolix.pyramidsolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.solitaire.PyramidBoardView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Runs the tasks due within the given milliseconds on Robolectric's main looper, so posted or
     * delayed work can finish before the test reads its results.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void firstStartWritesDefaultsOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Overshoot Animation", preferences.getString("pref_animationList", null));
        assertEquals("Green", preferences.getString("pref_backgroundColorList", null));
        for (String key : new String[]{"pref_soundEnabled", "pref_messageEnabled", "pref_autocompleteEnabled"}) {
            assertEquals(true, preferences.getBoolean(key, false));
        }
        // commit() writes synchronously, so the second launch below must keep Red; rewriting
        // defaults on every start would turn it back to Green.
        preferences.edit().putString("pref_backgroundColorList", "Red").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Red", preferences.getString("pref_backgroundColorList", null));
    }

    @Test
    public void changesOnTheSettingsScreenReachTheRunningGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.easy_mode_button).performClick();
        // Runs work posted within 4000 ms of starting the easy game, before settings opens.
        idle(4000);
        activity.findViewById(R.id.settings_button).performClick();
        // Robolectric only records the started Intent and does not launch it, so the test builds
        // SettingsActivity from that same Intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The preference fragment sits in android.R.id.content. A count of 5 equals the two lists
        // and three check boxes changed below.
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(5, screen.getPreferenceScreen().getPreferenceCount());

        ((ListPreference) screen.findPreference("pref_animationList")).setValue("Decelerate Animation");
        ((ListPreference) screen.findPreference("pref_backgroundColorList")).setValue("Blue");
        for (String key : new String[]{"pref_soundEnabled", "pref_messageEnabled", "pref_autocompleteEnabled"}) {
            ((CheckBoxPreference) screen.findPreference(key)).setChecked(false);
        }
        // Runs anything the change listeners posted before the board's fields are read.
        idle(100);
        PyramidBoardView board = activity.gameFragment.board;
        assertEquals("Decelerate Animation", board.animationPref);
        assertEquals(-7288071, ((ColorDrawable) board.getBackground()).getColor());
        assertFalse(board.soundEnabled);
        assertFalse(board.messageEnabled);
        assertFalse(board.autoCompleteEnabled);
        // Clears earlier toasts, so with messages off, updateBoard must show no new one.
        ShadowToast.reset();
        activity.gameFragment.updateBoard();
        assertNull(ShadowToast.getLatestToast());
    }
}
