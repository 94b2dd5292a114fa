package app.guide;

import android.app.Activity;

import app.epg.RowType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main menu's series and continue-watching pages (ActionLauncher kinds 1 and 0): the browse
 * screen opened on the TvSeries section, or, with the extra marker argument, on the Continue
 * section. Guess from the menu entries' strings, which are those rows' titles.
 */
public final class GuideLoader extends SectionPage {
    public GuideLoader(Activity activity, Function0<Unit> callback) {
        super(activity, callback, RowType.TvSeries);
    }

    public GuideLoader(Activity activity, Function0<Unit> callback, byte marker) {
        super(activity, callback, RowType.Continue);
    }
}
