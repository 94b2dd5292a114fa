package app.guide;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.epg.RowType;
import app.epg.model.VirtualChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The browse screen opened on one of its virtual sections (Movies, TvSeries, Continue, History),
 * as the main menu's recent and continue entries show it in a dialog page: the root level
 * holds the rows the browse screen gives when that section's row is opened, under its title.
 */
public class SectionPage extends BrowseRowsPresenter {
    public final RowType section;

    public SectionPage(Activity activity, Function0<Unit> callback, RowType section) {
        super(activity, callback);
        this.section = section;
    }

    @Override
    public String getTitle() {
        return new VirtualChannelGroup(this.section, null, 6).name;
    }

    @Override
    public void addRootRows(ArrayList<Object> arrayList) {
        addSectionRows(arrayList);
    }

    /** The section's rows; the pages fill in the sections that need more than the shared rows. */
    public void addSectionRows(ArrayList<Object> arrayList) {
        switch (this.section) {
            case Movies:
                BrowseRowsPresenter.addMovieRows(arrayList);
                break;
            case TvSeries:
                BrowseRowsPresenter.addTvSeriesRows(arrayList);
                break;
            case Continue: {
                List rows = app.epg.ArchiveCache.INSTANCE.buildContinueList();
                arrayList.addAll(rows);
                break;
            }
            default:
                break;
        }
    }
}
