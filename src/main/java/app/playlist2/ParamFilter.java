/*
 * Acts as a string predicate that accepts at most as many items as a shared counter allows, and
 * rejects any string containing a marker chosen by kind. Kinds 0 and 3 reject strings containing
 * cmd, kinds 1 and 2 reject those containing a quoted asterisk, and any other kind rejects those
 * containing max_page_items. Each accepted string uses up one unit of the counter. Because the
 * IntRef is shared, several filters built on it draw on the same budget.
 */
package app.playlist2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ParamFilter implements Function1 {
    public final int kind;
    /**
     * Remaining number of acceptances. It is decremented here and never reset by this class.
     */
    public final Ref.IntRef counter;
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) obj;
                Ref.IntRef counter = this.counter;
                boolean valid = false;
                // Example: counter 2 over a, cmd=1, b, c gives true, false, true, false. Rejected
                // strings do not spend the budget, and once the counter is 0 every string is
                // rejected.
                if (counter.element > 0 && !StringsKt.contains(str, "cmd", false)) {
                    counter.element--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            case 1: {
                String str = (String) obj;
                Ref.IntRef counter = this.counter;
                boolean valid = false;
                if (counter.element > 0 && !StringsKt.contains(str, "\"*\"", false)) {
                    counter.element--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            case 2: {
                String str = (String) obj;
                Ref.IntRef counter = this.counter;
                boolean valid = false;
                if (counter.element > 0 && !StringsKt.contains(str, "\"*\"", false)) {
                    counter.element--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            case 3: {
                String str = (String) obj;
                Ref.IntRef counter = this.counter;
                boolean valid = false;
                if (counter.element > 0 && !StringsKt.contains(str, "cmd", false)) {
                    counter.element--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            default: {
                String str = (String) obj;
                Ref.IntRef counter = this.counter;
                boolean valid = false;
                if (counter.element > 0 && !StringsKt.contains(str, "max_page_items", false)) {
                    counter.element--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }
        }
    }

    public ParamFilter(Ref.IntRef counter, int i) {
        this.kind = i;
        this.counter = counter;
    }

}
