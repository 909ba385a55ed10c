// Stand-in for Google Play services' pending-result-to-task bridge (stubs/): completes the task
// source with the converted result, or fails it with the mapped exception.
package c.b.a.b.d.n;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.function.Consumer;

import app.tasks.TaskSource;
import c.b.a.b.b.a.d.b_2;
import c.b.a.b.b.a.d.h;
import c.b.a.b.d.l.l.m;

public class i0 implements Consumer<b_2> {
    public final m<b_2> pendingResult;
    public final TaskSource<GoogleSignInAccount> source;
    public final h converter;
    public final h0 mapper;

    public i0(m<b_2> pendingResult, TaskSource<GoogleSignInAccount> source, h converter, h0 mapper) {
        this.pendingResult = pendingResult;
        this.source = source;
        this.converter = converter;
        this.mapper = mapper;
    }

    @Override
    public void accept(b_2 result) {
        if (result.k.w0()) {
            source.task.setResult(converter.a(result));
        } else {
            source.task.setException(mapper.a(result.k));
        }
    }
}
