package app.playlist2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Tests a word against the channel name that the holder keeps (lower-cased, trimmed as words are
 * cut off); kind 1 asks whether the name ends with the word.
 */
public final class NameTrimmer implements Function1 {
    public final Ref.ObjectRef name;
    public final int kind;

    public NameTrimmer(Ref.ObjectRef name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                return Boolean.valueOf(StringsKt.endsWith((String) this.name.element, (String) obj, false));
            default:
                throw new IllegalStateException("no test for kind " + this.kind);
        }
    }
}
