package Z6;

import kotlin.jvm.functions.Function0;

/** app.dialog.ActionTask under the package the provider settings sheet imports; delegates to it. */
public final class ActionTask implements Function0 {
    public final app.dialog.ActionTask delegate;

    public ActionTask(Object primary, int selector, Object secondary) {
        this.delegate = new app.dialog.ActionTask(primary, selector, secondary);
    }

    @Override
    public Object invoke() {
        return delegate.invoke();
    }
}
