package app.guide;

import android.app.Activity;

import java.util.ArrayList;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * The archive page of the main menu (DeferredAction kind 0, its row under Settings2.ModuleArchive): the browse screen
 * whose root holds the channels that have an archive (catchup). A channel opens its past programmes as the browse
 * screen lists a channel's archive, and a programme goes to the page's pick (ActivityDialogHandler kind 1 plays it
 * from the archive).
 */
public final class ArchivePage extends BrowseRowsPresenter {
    public ArchivePage(Activity activity, Function0<Unit> callback) {
        super(activity, callback);
    }

    @Override
    public String getTitle() {
        return BaseApplication.instance.getString(R.string.archive_2);
    }

    @Override
    public void addRootRows(ArrayList<Object> arrayList) {
        for (Channel channel : ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, false, false, false, 0)) {
            if (channel.timeShifted) {
                arrayList.add(channel);
            }
        }
    }
}
