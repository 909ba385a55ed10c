// Stand-in for Play Core's review dialog host (stubs/): an empty Activity.
package com.google.android.play.core.common;

import android.app.Activity;

/**
 * Shows nothing; the Play Core activity launches the review dialog.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
}
