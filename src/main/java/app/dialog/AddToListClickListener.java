/*
 * Records the dialog item's code in a comma-separated preference list when the button is clicked,
 * then dismisses the dialog. The click goes through only if a second has passed since
 * lastClickTime, measured against the current time plus AppGlobals.timeOffset.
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

public final class AddToListClickListener implements View.OnClickListener {
    public final long lastClickTime;
    public final MessageDialogAction item;

    public AddToListClickListener(long lastClickTime, MessageDialogAction item) {
        this.lastClickTime = lastClickTime;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // clicks within a second of lastClickTime are ignored
        long delayMs = (long) (Integer.valueOf(1).doubleValue() * 1000L);
        // Example: lastClickTime 10000 and an adjusted now of 10500 give 11000 < 10500, which is
        // false, so the click does nothing at all.
        if (this.lastClickTime + delayMs < System.currentTimeMillis() + AppGlobals.timeOffset) {
            int code = item.code;
            Flag seenCodes = PrefKeys.uiTutorial;
            String stored = seenCodes.getValue();
            // A null stored value counts as an empty list, so the first code written becomes the
            // whole string.
            List storedCodes = stored != null ? StringsKt.split(stored, new String[]{","}, false, 0) : EmptyList.INSTANCE;
            List codes = new ArrayList(storedCodes);
            String codeText = String.valueOf(code);
            // The code is added only if absent, so no code appears twice: with "3,7" stored and
            // code 7, nothing is written.
            if (!codes.contains(codeText)) {
                codes.add(codeText);
                // A limit of -1 joins every element, so the "..." truncation marker never appears.
                seenCodes.set(CollectionsKt.joinToString(codes, ",", "", "", -1, "...", null));
            }

            // The dialog closes whether or not the code was new.
            item.dismiss();
        }
    }
}
