package app.playlist2;

import functions.Consumer;
import runtime.Counter;
import text.StringUtils2;

/**
 * Predicate that accepts a string only while the shared counter is above zero and the string lacks
 * a substring chosen by kind. Each acceptance uses up one unit of the counter.
 */
public final class ParamFilter implements Consumer {
    public final int kind;
    public final Counter counter;
    @Override
    public final Object apply(Object obj) {
        // Kinds 0 and 3 reject "cmd", kinds 1 and 2 reject a quoted asterisk, and any other kind
        // rejects "max_page_items".
        switch (kind) {
            case 0: {
                String str = (String) obj;
                Counter counter = this.counter;
                boolean valid = false;
                // The counter is checked before it is decremented, so it only drops while
                // positive. With a counter of 2, only the first two qualifying strings pass.
                if (counter.value > 0 && !StringUtils2.contains(str, "cmd", false)) {
                    counter.value--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            case 1: {
                String str = (String) obj;
                Counter counter = this.counter;
                boolean valid = false;
                if (counter.value > 0 && !StringUtils2.contains(str, "\"*\"", false)) {
                    counter.value--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            case 2: {
                String str = (String) obj;
                Counter counter = this.counter;
                boolean valid = false;
                if (counter.value > 0 && !StringUtils2.contains(str, "\"*\"", false)) {
                    counter.value--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            case 3: {
                String str = (String) obj;
                Counter counter = this.counter;
                boolean valid = false;
                if (counter.value > 0 && !StringUtils2.contains(str, "cmd", false)) {
                    counter.value--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }

            default: {
                String str = (String) obj;
                Counter counter = this.counter;
                boolean valid = false;
                if (counter.value > 0 && !StringUtils2.contains(str, "max_page_items", false)) {
                    counter.value--;
                    valid = true;
                }
                return Boolean.valueOf(valid);
            }
        }
    }

    public ParamFilter(Counter counter, int i) {
        this.kind = i;
        this.counter = counter;
    }

}
