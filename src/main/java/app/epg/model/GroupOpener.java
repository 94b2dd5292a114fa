package app.epg.model;

import app.cast.ChannelInfo;
import app.collections.CollectionUtils;
import app.core.Lazy;
import app.dialog.ActionSheet;
import app.dialog.CacheDialog;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.ParentalRestriction;
import app.functions.Callback;
import app.functions.Consumer;
import app.lang.Objects2;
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

    /**
     * Returns true when the group must not simply open: a quick switch group, a folder, or an
     * adult or restricted group without a visible channel. It returns false for a null group or an
     * ordinary one. Flag bit 4 forces action to false, bit 8 drops the consumer, and unless bit
     * 0x10 is set the callback is kept. When action is true, nothing is shown and only the result
     * matters.
     */
    public static boolean openGroup(Activity activity, ChannelGroup group, boolean action, Consumer network, Callback messagedata, int enableImplicitEncryption) {
        ChannelInfo cast;
        if ((enableImplicitEncryption & 4) != 0) {
            action = false;
        }
        Callback callback = null;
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
                if (!action) {
                    // The callback may be null here because DeferredCallback case 0 checks for it.
                    new CacheDialog(activity, new DeferredCallback(callback, 0));
                }
            } else if (cast == ChannelInfo.Fold) {
                if (!action && network != null) {
                    ActionSheet actionSheet = new ActionSheet(2, null, group.name, true);
                    List journalValues = group.subgroups;
                    if (journalValues != null) {
                        // Folders are listed by their lower-cased names in the default locale.
                        Iterator iterator = CollectionUtils.sorted(journalValues, new GroupComparator(0)).iterator();

                        while (iterator.hasNext()) {
                            ChannelGroup folder = (ChannelGroup) iterator.next();
                            String string = folder.name;
                            ChannelInfo info = folder.type;
                            // Each item carries two actions: ActivityAction case 0 shows the
                            // folder's menu, and CallbackAction case 0 passes the folder to the
                            // consumer.
                            ActionSheet.addItem(actionSheet, string, null, null, false, false, info.iconRes, info.iconColor, null, null, null, false, new ActivityAction(folder, activity, 0), null, null, false, new CallbackAction(network, folder, 0), 61342);
                        }
                    }

                    actionSheet.show(activity);
                }
            } else {
                // Groups that are not adult and whose EPG is not marked restricted open without
                // the code.
                if (cast != ChannelInfo.Adult && !Objects2.equal(group.currentEpg().restricted, Boolean.TRUE)) {
                    return needRestriction;
                }

                // A single non-hidden channel lets the group open without the code. The prompt is
                // reached only when the list is empty or every channel is hidden.
                List source = ChannelRepository2.findChannels(Dispatcher.fetchTask, group, false, false, false, false, 62);
                if (!source.isEmpty()) {
                    Iterator channelIterator = source.iterator();

                    while (channelIterator.hasNext()) {
                        Channel it = (Channel) channelIterator.next();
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

            // Reached by all three branches, even when no dialog was shown.
            needRestriction = true;
        }

        return needRestriction;
    }

    static {
        // Each value is built on first access, not when the class loads.
        activitySettings = new Lazy(new GroupFactory(0));

        constantListenerSupplier = new Lazy(new ConfigFactory(1));

        group = new Lazy(new GroupFactory(1));

        delegates = new Lazy(new ConfigFactory(2));

        quickSwitchProvider = new Lazy(new GroupFactory(2));
    }
}
