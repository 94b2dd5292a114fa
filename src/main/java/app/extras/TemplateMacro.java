/*
 * Expands placeholder macros in a text or URL template using an ExpansionState that carries a
 * playlist entry and start and end shifts. Each constant pairs one or more placeholder spellings
 * with a resolver. TemplateUtils.expandTemplate optionally URL-decodes the template, then applies
 * the first {{shift:...}} token to the state, then replaces each placeholder it finds with its
 * resolver's value. The shift step runs first, so resolvers read the adjusted shifts. Expansion
 * adds to the state's shifts in place, so a state reused for several templates accumulates them.
 */
package app.extras;

import app.cast.PlaylistStore;
import app.cast.ProviderFunction;
import app.core.AppGlobals;
import app.epg.ConstantProvider;
import app.epg.RowFormatter;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum TemplateMacro {
    Token(CollectionsKt.listOf(new String[]{"{KEY}", "${token}"}), new ProviderFunction(21)),
    Start(CollectionsKt.listOf(new String[]{"${START}", "{utc}"}), new ProviderFunction(22)),
    StartISO(Collections.singletonList("{start_iso}"), new ProviderFunction(25)),
    End(CollectionsKt.listOf(new String[]{"", "{utcend}"}), new RowFormatter(18)),
    EndISO(Collections.singletonList("{end_iso}"), new ProviderFunction(26)),
    Now(CollectionsKt.listOf(new String[]{"${TIMESTAMP}", "{current_utc}"}), new ProviderFunction(27)),
    NowISO(Collections.singletonList("{now_iso}"), new RowFormatter(20)),
    Offset(Collections.singletonList("${OFFSET}"), new ProviderFunction(28)),
    Login(Collections.singletonList("${login}"), new RowFormatter(21)),
    Pass(Collections.singletonList("${password}"), new ProviderFunction(29)),
    Duration(Collections.singletonList("${DURATION}"), new RowFormatter(19)),
    DurationMin(Collections.singletonList("${DURMIN}"), new RowFormatter(22)),
    StartYear(Collections.singletonList("${start-year}"), new TemplateValueFunction(0)),
    EndYear(Collections.singletonList("${end-year}"), new RowFormatter(23)),
    StartMon(Collections.singletonList(""), new TemplateValueFunction(1)),
    EndMon(Collections.singletonList(""), new RowFormatter(24)),
    StartDay(Collections.singletonList("${start-day}"), new TemplateValueFunction(2)),
    EndDay(Collections.singletonList("${end-day}"), new RowFormatter(25)),
    StartHour(Collections.singletonList("${start-hour}"), new TemplateValueFunction(3)),
    EndHour(Collections.singletonList("${end-hour}"), new RowFormatter(15)),
    StartMin(Collections.singletonList("${start-min}"), new RowFormatter(16)),
    EndMin(Collections.singletonList("${end-min}"), new ProviderFunction(23)),
    StartSec(Collections.singletonList("${start-sec}"), new RowFormatter(17)),
    EndSec(Collections.singletonList("${end-sec}"), new ProviderFunction(24));
    
    /**
     * Macro array that expandTemplate walks, built on first access by the provider set in the
     * static block; its order is the replacement order.
     */
    public static final Lazy lazyValues;
    public static final TemplateUtils utils = new TemplateUtils();
    public final List<String> keys;
    /**
     * Maps the state to replacement text; a null result is replaced by an empty string during
     * expansion.
     */
    public final Function1<? super ExpansionState, String> resolver;

    public static final class TemplateUtils {
        // Converts an amount with an optional d/h/m suffix to seconds
        public static int parseDurationSeconds(String value) {
            // The last character picks the multiplier. A digit means plain seconds and the whole
            // string is parsed; any other last character is dropped first. Examples: "90m" gives
            // 5400, "-1d" gives -86400 and "45" gives 45. An unparsable number such as "xs" gives
            // 0, and an empty string throws from last().
            char unit = StringsKt.last(value);
            int multiplier = 86400;
            if (unit != 'd') {
                multiplier = unit != 'h' ? unit != 'm' ? 1 : 60 : 3600;
            }
            Integer number = StringsKt.toIntOrNull(Character.isDigit(unit) ? value : StringsKt.dropLast(value, 1), 10);
            return (number != null ? number.intValue() : 0) * multiplier;
        }

        public static String expandTemplate(String template, ExpansionState expansionState, boolean decode) {
            boolean changed;
            String result;
            try {
                String expanded = template;
                if (decode) {
                    expanded = URLDecoder.decode(expanded, "UTF-8");
                }
                // A "{{shift:start:<amount>}}" or "{{shift:end:<amount>}}" token moves the start or end time
                if (StringsKt.contains(expanded, "{{shift:", false) && StringsKt.contains(StringsKt.substringAfter(expanded, "{{shift:", expanded), "}}", false)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("{{shift:");
                    // Only the first shift token is handled: it is rebuilt from the text between
                    // the first "{{shift:" and the next "}}". A second, different shift token
                    // stays in the text.
                    sb.append(StringsKt.substringBefore(StringsKt.substringAfter(expanded, "{{shift:", expanded), "}}", StringsKt.substringAfter(expanded, "{{shift:", expanded)));
                    sb.append("}}");
                    String shiftToken = sb.toString();
                    // For "{{shift:start:2h}}" the inner "shift:start:2h" splits into shift, start
                    // and 2h, so parts 1 and 2 are target and amount. Fewer than three parts make
                    // get(2) throw, and the catch then returns the original template.
                    List parts = StringsKt.split(StringsKt.substringBefore(StringsKt.substringAfter(shiftToken, "{{", shiftToken), "}}", StringsKt.substringAfter(shiftToken, "{{", shiftToken)), new String[]{":"}, false, 0);
                    String target = (String) parts.get(1);
                    String amount = (String) parts.get(2);
                    if (Intrinsics.areEqual(target, "start")) {
                        // Only a start or end target removes the token and counts as a change; any
                        // other target leaves it in place.
                        expansionState.startShift += parseDurationSeconds(amount);
                        expanded = StringsKt.replace(expanded, shiftToken, "", false);
                        changed = true;
                    } else if (Intrinsics.areEqual(target, "end")) {
                        expansionState.endShift += parseDurationSeconds(amount);
                        expanded = StringsKt.replace(expanded, shiftToken, "", false);
                        changed = true;
                    } else {
                        changed = false;
                    }
                } else {
                    changed = false;
                }
                for (TemplateMacro templateMacro : (TemplateMacro[]) TemplateMacro.lazyValues.getValue()) {
                    for (String key : templateMacro.keys) {
                        // Zero-length keys are skipped, and a resolver runs once for each of its
                        // keys that appears in the text.
                        if (key.length() > 0 && StringsKt.contains(expanded, key, true)) {
                            String value = templateMacro.resolver.invoke(expansionState);
                            if (value == null) {
                                value = "";
                            }
                            // Both the search and the replacement ignore case, so "${Token}"
                            // expands like "${token}".
                            expanded = StringsKt.replace(expanded, key, value, true);
                            changed = true;
                        }
                    }
                }
                // When nothing matched, the undecoded original is returned even if decode was
                // true, so decoding alone never alters the result.
                result = changed ? expanded : template;
            } catch (Exception e) {
                // A failure in decoding, in shift parsing or in a resolver is reported and yields
                // the unchanged template.
                AppGlobals.reportError(e, null);
                result = template;
            }
            return result;
        }
    }

    /** TemplateUtils.expandTemplate under the name the guide sources call. */
    public static final class Expander {
        public static String expandTemplate(String template, ExpansionState expansionState, boolean decode) {
            return TemplateUtils.expandTemplate(template, expansionState, decode);
        }
    }

    public static final class ExpansionState extends ShiftProvider.ExpansionState {

        /**
         * The entry and the shifts live on fields inherited from ShiftProvider.ExpansionState;
         * expandTemplate adds to the shifts in place.
         */
        public ExpansionState(PlaylistStore.Entry entry, int startShift, int endShift) {
            this.entry = entry;
            this.startShift = startShift;
            this.endShift = endShift;
        }
    }

    static {
        ConstantProvider constantProvider = new ConstantProvider(11);
        lazyValues = LazyKt.lazy(constantProvider);
    }

    TemplateMacro(List<String> list, Function1<? super ExpansionState, String> consumer) {
        this.keys = list;
        this.resolver = consumer;
    }

    public final String getFirstKey() {
        return this.keys.get(0);
    }
}
