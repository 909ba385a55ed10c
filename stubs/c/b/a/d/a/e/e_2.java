// Stand-in for Play Core's review result receiver (stubs/): completes the task when the review
// dialog reports back.
package c.b.a.d.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.b.a.d.a.g.n;

public class e_2 extends ResultReceiver {
    public final n completion;

    public e_2(Handler handler, n completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.a.e(null);
    }
}
