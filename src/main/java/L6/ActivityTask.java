package L6;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** app.epg.ActivityTask under the package the provider settings sheet imports; delegates to it. */
public final class ActivityTask implements Function0 {
    public final app.epg.ActivityTask delegate;

    public ActivityTask(Activity activity, int kind) {
        this.delegate = new app.epg.ActivityTask(activity, kind);
    }

    @Override
    public Object invoke() {
        return delegate.invoke();
    }
}
