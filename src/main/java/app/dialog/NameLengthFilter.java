/*
 * Kind 0 keeps pairs whose first string is longer than text; for example, "News" passes for "ne"
 * but "ne" does not. Other kinds return text for any argument.
 */
package app.dialog;

import app.menu.MenuContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class NameLengthFilter implements Function1 {

    public final int kind;
    public final String text;

    public NameLengthFilter(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ((String) ((Pair) obj).getFirst()).length() > this.text.length();
            default:
                MenuContext menuContext = (MenuContext) obj;
                return this.text;
        }
    }
}
