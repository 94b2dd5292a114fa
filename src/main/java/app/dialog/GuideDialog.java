/*
 * Shows a guide dialog of channels for one channel group and holds two callbacks for selections.
 * The layout comes from a lazily read boolean setting. show2 creates the dialog and then starts a
 * BackgroundTask, built with an ActionTask2, through AppGlobals.runAsync. resolveCategory picks
 * the group to show: first the given category, then groups from stored preferences, then
 * favourites or the playlist.
 */
package app.dialog;

import studio.daldefen.ottnavigator.R;
import android.app.Activity;

import app.cast.ChannelInfo;
import app.epg.AppStartup;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.menu.ButtonAction;
import app.menu.Settings2;
import app.tasks.BackgroundTask;
import app.core.AppGlobals;

public final class GuideDialog extends BaseDialog {
    public final boolean useAlternateLayout;
    /** useAlternateLayout as the pick callback reads it: that layout closes the dialog on a pick. */
    public final boolean autoDismiss;
    public final ChannelGroup category;
    public final Channel guide;
    public final Function2<Channel, ChannelGroup, Unit> onSelect;
    public final Function3<TvProgram, Channel, ChannelGroup, Unit> onCategoryPicked;
    public final Lazy lazyFlag;

    public GuideDialog(boolean useAlternateLayout, ChannelGroup category, Channel guide,
            Function2<? super Channel, ? super ChannelGroup, Unit> onSelect,
            Function3<? super TvProgram, ? super Channel, ? super ChannelGroup, Unit> onCategoryPicked) {
        super(5);
        this.useAlternateLayout = useAlternateLayout;
        this.autoDismiss = useAlternateLayout;
        this.category = category;
        this.guide = guide;
        this.onSelect = (Function2<Channel, ChannelGroup, Unit>) onSelect;
        this.onCategoryPicked = (Function3<TvProgram, Channel, ChannelGroup, Unit>) onCategoryPicked;
        this.lazyFlag = LazyKt.lazy(new SettingsValueSupplier(8));
    }

    @Override
    public final boolean handleKeyAction(ButtonAction buttonAction) {
        // Only the Guide button returns true; every other button returns false.
        return buttonAction == ButtonAction.Guide;
    }

    @Override
    public final int getLayoutId() {
        // The lazy setting is read once; true selects the vertical layout.
        return ((Boolean) this.lazyFlag.getValue()).booleanValue() ? R.layout.dialog_guide_channels_vertical : R.layout.dialog_guide_channels;
    }

    @Override
    public final int getRootViewId() {
        return R.id.group_parent;
    }

    @Override
    public final void show2(Activity activity) {
        ActionTask2 actionTask2 = new ActionTask2(this, 8, activity);
        // The dialog is created before the background work is started.
        createDialog(activity);
        AppGlobals.runAsync(new BackgroundTask(activity, this, actionTask2, 16));
    }

    public final ChannelGroup resolveCategory(Activity activity) {
        ChannelGroup channelGroup = this.category;
        // Keeps the given category when openGroup with it returns false; otherwise, or when no
        // category was given, a fallback is looked up.
        if (channelGroup != null && !GroupOpener.openGroup(activity, channelGroup, true, null, null, 24)) {
            return channelGroup;
        }
        ChannelRepository2 repository = Dispatcher.fetchTask;
        // The first fallback is the group from preference "126". It is dropped if missing or if
        // getChannels returns an empty list for it.
        ChannelGroup group = ChannelRepository2.findGroup(repository, null, AppStartup.readPref(Dispatcher.initTask, "126"), 1);
        if (group == null || ChannelRepository2.getChannels(repository, group, false, false, true, false, 46).isEmpty()) {
            group = ChannelRepository2.findGroup(repository, null, AppStartup.readStringPref("117", null), 1);
            // The second fallback, from preference "117", is also dropped when adult content is
            // not allowed and the group's type is Adult.
            if (group == null || ChannelRepository2.getChannels(repository, group, false, false, true, false, 46).isEmpty()
                    || (!Settings2.prefsWriter.isAdultAllowed() && group.type == ChannelInfo.Adult)) {
                // As a last resort, uses the playlist when NoCategories is set or favourites are
                // empty, and favourites otherwise.
                if (Settings2.NoCategories.getBoolean(true) || ChannelRepository2.getChannels(repository, (ChannelGroup) GroupOpener.favoritesProvider.getValue(), false, false, true, false, 46).isEmpty()) {
                    group = (ChannelGroup) GroupOpener.playlistProvider.getValue();
                } else {
                    group = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
                }
            }
        }
        // The chosen group goes through the same openGroup check; if that returns true, the
        // playlist group is returned instead.
        return !GroupOpener.openGroup(activity, group, true, null, null, 24) ? group : (ChannelGroup) GroupOpener.playlistProvider.getValue();
    }
}
