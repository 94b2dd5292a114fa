package app.actions;

import android.app.Activity;

import java.util.ArrayList;

import app.cast.PlaylistStore;
import app.dialog.InfoDialog;
import app.epg.model.Channel;
import app.epg2.ChannelEntries;
import app.ui.actions.AccountActivity;
import app.menu.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A job of the action sheets in this package. ProviderPicker is one: its runners call execute
 * (show the sources again) and process/run (show the matches of one source). The playlist sheet
 * of SourceDialog builds the others: kind 0 opens the entry's account settings, kind 2 its info
 * dialog, and the entry-first constructor (kind 1) disables the entry.
 */
public class Action implements Function0 {
    public Activity activity;
    /** The channel a picker works on; its label heads the sheets. */
    public Host host;
    public final PlaylistStore.Entry entry;
    public final SourceDialog dialog;
    public final int kind;

    protected Action() {
        this.entry = null;
        this.dialog = null;
        this.kind = -1;
    }

    public Action(Activity activity, PlaylistStore.Entry entry, SourceDialog dialog, int kind) {
        this.activity = activity;
        this.entry = entry;
        this.dialog = dialog;
        this.kind = kind;
    }

    public Action(PlaylistStore.Entry entry, Activity activity, SourceDialog dialog) {
        this(activity, entry, dialog, 1);
    }

    /** Shows the first sheet again. */
    public void execute() {
    }

    /** Shows the matches of one source; filter, when set, keeps only urls containing it. */
    public void process(ArrayList entries, ChannelEntries.EpgKey epgKey, String filter) {
    }

    public final void run(ArrayList entries, ChannelEntries.EpgKey epgKey, String filter) {
        process(entries, epgKey, filter);
    }

    /** The picker's channel and the label its sheets show. */
    public static final class Host {
        public final Channel channel;
        public final String label;

        public Host(Channel channel) {
            this.channel = channel;
            this.label = channel.displayName;
        }
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                AccountActivity.Launcher.start(this.activity, this.entry.providerConfig, this.entry, this.dialog);
                break;
            case 1:
                this.entry.enabled = false;
                PlaylistStore.INSTANCE.updateEntry(this.entry, Settings2.prefsWriter.playlistOptions());
                this.dialog.refreshAdapter();
                break;
            case 2:
                new InfoDialog(this.entry, false, this.entry.providerConfig, new KeyTapAnimationListener(this.dialog, 2), 0).show2(this.activity);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
