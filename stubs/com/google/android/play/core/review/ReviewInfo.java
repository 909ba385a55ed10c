// Stand-in for Play Core's ReviewInfo (stubs/): the review dialog's intent, and whether the flow
// is a no-op.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent intent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent intent, boolean noOp) {
        this.intent = intent;
        this.noOp = noOp;
    }

    public PendingIntent a() {
        return intent;
    }

    public boolean b() {
        return noOp;
    }
}
