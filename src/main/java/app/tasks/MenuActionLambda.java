package app.tasks;

import app.dialog.ActionSheet;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;
import app.epg2.EpgLoadState;
import app.storage.DbCache;

import epg2.EpgRecord;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import player.PlaybackStartRunnable;
import player.VideoBackend;

import app.epg.model.Channel;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * A no-argument job on two captured values, picked by kind:
 * 0 - the backup sheet's custom row: a sheet of the parts a backup can hold, each row switching its
 *     part on or off, and a last row that starts the backup with the parts chosen; the flag is the
 *     starting value of "delete after one restore";
 * 1 - on the main thread, loads the source the backend's source provider names;
 * 2 - runs one EPG load pass with the published load state, off the main thread, and then
 *     clears the published state;
 * 4 - a group's "start with this group" row (see CacheStatusLambda kind 3).
 */
public final class MenuActionLambda implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final int kind;

    public MenuActionLambda(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                SyncDialogs dialogs = (SyncDialogs) first;
                Ref.BooleanRef settings = new Ref.BooleanRef();
                Ref.BooleanRef playlists = new Ref.BooleanRef();
                Ref.BooleanRef marks = new Ref.BooleanRef();
                Ref.BooleanRef entries = new Ref.BooleanRef();
                Ref.BooleanRef deleteAfterUse = new Ref.BooleanRef();
                settings.element = true;
                playlists.element = true;
                deleteAfterUse.element = (Boolean) second;
                ActionSheet sheet = new ActionSheet(4, new StateUpdateLambda(dialogs, 0),
                        BaseApplication.instance.getString(2131952235), false);
                addToggle(sheet, BaseApplication.instance.getString(2131952237), settings, 0);
                // Each row names what its part holds (TaskAction kind 0 writes them): the playlists, the films'
                // marks (MediaTree's favourites and hidden items), and the cached records (channel favourites and
                // names, history, reminders).
                addToggle(sheet, BaseApplication.instance.getString(R.string.playlists), playlists, 1);
                addToggle(sheet, BaseApplication.instance.getString(R.string.backup_film_marks), marks, 2);
                addToggle(sheet, BaseApplication.instance.getString(R.string.backup_cached_records), entries, 3);
                ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131951693), null, null, false, false, null,
                        null, null, null, null, false, null, null, null, false,
                        new LaunchAction(dialogs, dialogs.activity, settings, playlists, marks, entries, deleteAfterUse), 65534);
                sheet.show(dialogs.activity);
                return Unit.INSTANCE;
            }
            case 1: {
                VideoBackend backend = (VideoBackend) first;
                Function0<? extends Triple<String, Channel, ? extends EpgRecord>> provider = backend.sourceProvider;
                Triple<String, Channel, ? extends EpgRecord> source = provider != null ? provider.invoke() : null;
                if (source != null) {
                    new PlaybackStartRunnable(null, backend, source).run();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                EpgLoadState state = (EpgLoadState) second;
                Dispatcher.scheduleDefault(() -> {
                    new app.epg2.EpgLoader(state);
                    // The pass is over: the next refresh starts a new one (getRefreshState reuses a
                    // published state), and the row shown while a load runs goes.
                    AppState.loadingState.postValue(null);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default: {
                boolean checked = (Boolean) first;
                DbCache.putGlobal("126", checked ? null : ((ChannelGroup) second).name);
                return Unit.INSTANCE;
            }
        }
    }

    /** A row that switches one part on or off (FlagToggler) and shows its state, leaving the sheet open. */
    private static void addToggle(ActionSheet sheet, String text, Ref.BooleanRef part, int kind) {
        ActionSheet.addItem(sheet, text, null, new SwitchedAction(0, part), true, false, null, null, null, null,
                part.element, false, null, null, null, true, new FlagToggler(part, kind), 0);
    }
}
