/*
 * A one-argument callback whose action depends on kind, working against a shared Ref.BooleanRef
 * flag. Kinds 0 to 3 copy the flag into an action item's checked state. Kind 4 and every other
 * kind only ever set it to true, from a non-empty JSON array or from text that starts like an M3U
 * playlist. Nothing here clears the flag.
 */
package app.tasks;

import app.dialog.ActionSheet;
import java.io.Reader;
import java.io.StringWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import org.json.JSONArray;

public final class PlaylistDetector implements Function1 {
    public final int kind;
    public final Ref.BooleanRef state;

    public PlaylistDetector(Ref.BooleanRef state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                // Kinds 0 to 3 all copy the current flag onto the item; an argument of another
                // type fails with ClassCastException.
                case 0:
                    ((ActionSheet.ActionItem) obj).setChecked(this.state.element);
                    return Unit.INSTANCE;
                case 1:
                    ((ActionSheet.ActionItem) obj).setChecked(this.state.element);
                    return Unit.INSTANCE;
                case 2:
                    ((ActionSheet.ActionItem) obj).setChecked(this.state.element);
                    return Unit.INSTANCE;
                case 3:
                    ((ActionSheet.ActionItem) obj).setChecked(this.state.element);
                    return Unit.INSTANCE;
                case 4:
                    // An empty array leaves the flag as it was rather than setting it false.
                    if (((JSONArray) obj).length() > 0) {
                        this.state.element = true;
                    }
                    return Unit.INSTANCE;
                default:
                    Reader reader = (Reader) obj;
                    StringWriter stringWriter = new StringWriter();
                    char[] buffer = new char[8192];
                    // Reads 8192-char chunks until read returns -1, so the whole stream is
                    // buffered before the check.
                    int read = reader.read(buffer);
                    while (read >= 0) {
                        stringWriter.write(buffer, 0, read);
                        read = reader.read(buffer);
                    }
                    String content = stringWriter.toString();
                    // The false argument makes the prefix match case-sensitive; text starting
                    // "#EXTINF:10," sets the flag, but leading whitespace prevents a match.
                    if (StringsKt.startsWith(content, "#EXTM3U", false) || StringsKt.startsWith(content, "#EXTINF", false)) {
                        this.state.element = true;
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // An IOException from the reader leaves through rethrow unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from the reader) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
