package A6;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** app.tasks.ProgramActionFunction under the package the provider settings sheet imports; delegates to it. */
public final class ProgramActionFunction implements Function0, Function2 {
    public final app.tasks.ProgramActionFunction delegate;

    public ProgramActionFunction(int kind) {
        this.delegate = new app.tasks.ProgramActionFunction(kind);
    }

    @Override
    public Object invoke() {
        return delegate.invoke();
    }

    /** The provider sheet's validator (kind 21) hands on its Settings as the check names them. */
    @Override
    public Object invoke(Object obj1, Object obj2) {
        if (obj1 instanceof studio.daldefen.ottnavigator.ProviderDialog.Settings) {
            obj1 = new studio.daldefen.ottnavigator.ProviderDialog.Settings2((studio.daldefen.ottnavigator.ProviderDialog.Settings) obj1);
        }
        return delegate.invoke(obj1, obj2);
    }
}
