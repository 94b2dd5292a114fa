/*
 * Records the dialog item's code in the comma-separated uiTutorial preference, sets the uiNoHint
 * flag and dismisses the dialog. Clicks that arrive within a second of lastClickTime do nothing.
 * The current time is read with AppGlobals.timeOffset added.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.menu.PrefKeys;
import app.storage.Flag;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class AddToListFlagClickListener implements View.OnClickListener {
    public final long lastClickTime;
    public final MessageDialogAction item;

    public AddToListFlagClickListener(long lastClickTime, MessageDialogAction item) {
        this.lastClickTime = lastClickTime;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // clicks within a second of lastClickTime are ignored
        long delayMs = (long) (Integer.valueOf(1).doubleValue() * 1000L);
        // Example: lastClickTime 5000 needs an adjusted now above 6000; at 6000 exactly, the
        // strict comparison still rejects the click.
        if (this.lastClickTime + delayMs < System.currentTimeMillis() + AppGlobals.timeOffset) {
            int code = item.code;
            Flag seenCodes = PrefKeys.uiTutorial;
            String stored = seenCodes.getValue();
            // A null stored value is read as an empty list, and the copy into an ArrayList makes
            // the result mutable for the add below.
            List storedCodes = stored != null ? StringsKt.split(stored, new String[]{","}, false, 0) : EmptyList.INSTANCE;
            List codes = new ArrayList(storedCodes);
            String codeText = String.valueOf(code);
            // Existing codes are not appended again; for example, code 4 with "4" already stored
            // leaves the preference as it is.
            if (!codes.contains(codeText)) {
                codes.add(codeText);
                seenCodes.set(CollectionsKt.joinToString(codes, ",", "", "", -1, "...", null));
            }
            // uiNoHint is set on every accepted click, even when the code was already stored.
            PrefKeys.uiNoHint.set(Boolean.TRUE);
            item.dismiss();
        }
    }
}
