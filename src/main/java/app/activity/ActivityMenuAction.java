package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.storage.DbCache;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Group menu actions by kind. Kind 6 (the recent group's "clear" item) forgets the recently
 * opened channels: the list in memory and its stored copy under "119", as EpgEvents keeps them.
 */
public final class ActivityMenuAction implements Function0 {
    public final int kind;

    public ActivityMenuAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ChannelRepository2 repository = Dispatcher.fetchTask;
        repository.recentKeys = EmptyList.INSTANCE;
        DbCache.putGlobal("119", "");
        Dispatcher.updateTask.changeThrottle.trigger();
        return Unit.INSTANCE;
    }
}
