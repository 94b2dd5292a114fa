/*
 * Lazily looks up a view in an AppCompatDialog. Every kind returns the view with the same id, so
 * kind has no effect on the result.
 */
package app.dialog;
import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0 {
    public final int kind;
    public final androidx.appcompat.app.AppCompatDialog activity;

    @Override // f5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.findViewById(2131428701);
            default:
                return this.activity.findViewById(2131428701);
        }
    }

    public ViewLookup(androidx.appcompat.app.AppCompatDialog activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
