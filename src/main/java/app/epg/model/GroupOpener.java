/*
 * Decides whether opening a channel group needs special handling and, if so, starts it. The
 * quick-switch group opens a cache dialog, a folder group shows a sheet of its subgroups, and an
 * adult or restricted group with no visible channels asks for the parental code. openGroup returns
 * true when it took over the group and false when the caller should open it normally. The static
 * lazies hold the built-in groups, with alias fields under the names other callers use.
 */
package app.epg.model;

import app.cast.ChannelInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.ActionSheet;
import app.dialog.CacheDialog;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.ParentalRestriction;
import app.tasks.ConfigFactory;
import app.tasks.PlayerTask;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

public final class GroupOpener {
    public static final Lazy activitySettings;
    public static final Lazy constantListenerSupplier;
    public static final Lazy group;
    public static final Lazy delegates;
    public static final Lazy quickSwitchProvider;

    public static boolean openGroup(Activity activity, ChannelGroup group, boolean action, Function1 network, Function0 messagedata, int enableImplicitEncryption) {
        ChannelInfo cast;
        // Bits in the last argument clear earlier arguments: 4 forces action to false, 8 drops
        // network and 0x10 drops messagedata. For example, a mask of 12 clears both action and
        // network, so neither the folder sheet nor the code prompt appears.
        if ((enableImplicitEncryption & 4) != 0) {
            action = false;
        }
        Function0 callback = null;
        if ((enableImplicitEncryption & 8) != 0) {
            network = null;
        }
        if ((enableImplicitEncryption & 0x10) == 0) {
            callback = messagedata;
        }

        boolean needRestriction = false;
        if (group != null) {
            cast = group.type;
            if (cast == ChannelInfo.QuickSwitch) {
                // With action true nothing is shown, but the quick-switch group still counts as
                // handled.
                if (!action) {
                    new CacheDialog(activity, new DeferredCallback(callback, 0));
                }
            } else if (cast == ChannelInfo.Fold) {
                if (!action && network != null) {
                    ActionSheet actionSheet = new ActionSheet(2, null, group.name, true);
                    List journalValues = group.subgroups;
                    if (journalValues != null) {
                        // Subgroups are listed by lower-cased name (GroupComparator case 0); a
                        // folder with null subgroups shows an empty sheet.
                        Iterator iterator = CollectionsKt.sortedWith(journalValues, new GroupComparator(0)).iterator();

                        while (iterator.hasNext()) {
                            ChannelGroup folder = (ChannelGroup) iterator.next();
                            String string = folder.name;
                            ChannelInfo info = folder.type;
                            // Each item carries two actions: one opens the subgroup's default item
                            // menu in this activity, and the other hands the subgroup to network.
                            ActionSheet.addItem(actionSheet, string, null, null, false, false, info.iconRes, info.iconColor, null, null, null, false, new ActivityAction(folder, activity, 0), null, null, false, new CallbackAction(network, folder, 0), 61342);
                        }
                    }

                    actionSheet.show(activity);
                }
            } else {
                // Only adult-typed groups, or groups whose current EPG settings mark them
                // restricted, go on; any other group returns false and opens normally.
                if (cast != ChannelInfo.Adult && !Intrinsics.areEqual(group.currentEpg().restricted, Boolean.TRUE)) {
                    return needRestriction;
                }

                List source = ChannelRepository2.findChannels(Dispatcher.fetchTask, group, false, false, false, false, 62);
                if (!source.isEmpty()) {
                    Iterator channelIterator = source.iterator();

                    while (channelIterator.hasNext()) {
                        Channel it = (Channel) channelIterator.next();
                        // One visible channel is enough to return false, so the code prompt
                        // follows only when the group has no channels or every one is hidden.
                        if (!it.isHidden()) {
                            return needRestriction;
                        }
                    }
                }

                if (!action && network != null) {
                    ParentalRestriction restriction = ParentalRestriction.instance;
                    ParentalRestriction.showCodePrompt(activity, 1, true, new PlayerTask(network, 2, group));
                }
            }

            // Reached by every branch that did not return early, even when action or network
            // suppressed the dialog.
            needRestriction = true;
        }

        return needRestriction;
    }

    static {
        // GroupFactory indexes 0, 1 and 2 build the favourites, recents and quick-switch groups
        // only on first access.
        activitySettings = LazyKt.lazy(new GroupFactory(0));

        constantListenerSupplier = LazyKt.lazy(new ConfigFactory(1));

        group = LazyKt.lazy(new GroupFactory(1));

        delegates = LazyKt.lazy(new ConfigFactory(2));

        quickSwitchProvider = LazyKt.lazy(new GroupFactory(2));
    }

    /** The favourites group (activitySettings) and the recents group (group), as most callers name them. */
    public static final Lazy favoritesProvider = activitySettings;
    /**
     * These aliases come after the static block in the source, so they are initialized after it
     * and copy Lazy references that already exist. Placed above the block, they would copy null.
     */
    public static final Lazy recentsProvider = group;
    /** The favourites group under the other name callers use. */
    public static final Lazy favorites = activitySettings;
    /**
     * The all-channels group (constantListenerSupplier) as global numbering, the future search and
     * the search rows name it: one list of every channel.
     */
    public static final Lazy defaultGroup = constantListenerSupplier;
    public static final Lazy defaultSource = constantListenerSupplier;
    /**
     * The group of all channels across playlists (the repository's "all_channels"), as the playlist
     * fallbacks name it: a group that opens as it is, where the quick switch group never does.
     */
    public static final Lazy playlistProvider = Dispatcher.fetchTask.allGroup;
    /** Read only to make sure GroupOpener is loaded; the favourites lazy. */
    public static final Lazy instanceHolder = activitySettings;
}
