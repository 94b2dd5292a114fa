package app.guide;

import android.app.Activity;

import app.epg.RowType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The archive page of the main menu: the browse screen opened on the Movies section. Guess from
 * its caller (DeferredAction kind 0) and the menu entry's string, which is the Movies row title.
 */
public final class ArchivePage extends SectionPage {
    public ArchivePage(Activity activity, Function0<Unit> callback) {
        super(activity, callback, RowType.Movies);
    }
}
