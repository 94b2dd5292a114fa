package app.epg.model;

import kotlin.jvm.functions.Function0;

/** The supplier a provider entry names by kind: the GroupFactory supplier of the same number. */
public final class ModelFactory implements Function0 {
    public final int kind;

    public ModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new GroupFactory(kind).invoke();
    }
}
