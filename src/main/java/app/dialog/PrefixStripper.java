/*
 * With the one-argument constructor, returns the single character that follows the prefix in a
 * pair's first string, or null when only blanks follow. With the two-argument constructor, it
 * passes prefix to NetworkHelper.getRegionCode and returns Unit.
 */
package app.dialog;

import app.channel.actions.NetworkHelper;
import app.epg.EpgEvents;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PrefixStripper implements Function1 {

    public final int kind;
    public final String prefix;

    public PrefixStripper(String str) {
        this.kind = 0;
        this.prefix = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Pair it = (Pair) obj;
                String prefix = this.prefix;
                // The search ignores case, and an empty prefix counts as found at 0. Example:
                // prefix "ne" in "News" is at 0, so the rest is "ws" and "w" is returned.
                int index = prefix.length() != 0 ? StringsKt.indexOf((CharSequence) it.getFirst(), prefix, 0, true) : 0;
                String substring = ((String) it.getFirst()).substring(prefix.length() + index);
                return StringsKt.isBlank(substring) ? null : StringsKt.take(substring, 1);
            default:
                EpgEvents.EpgListener listener = (EpgEvents.EpgListener) obj;
                NetworkHelper.getRegionCode(this.prefix);
                listener.getClass();
                return Unit.INSTANCE;
        }
    }

    public PrefixStripper(String s, String prefix) {
        kind = 1;
        this.prefix = prefix;
    }
}
