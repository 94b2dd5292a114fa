package app.prefs;

import app.epg.model.Channel;
import app.guide.ChannelPresenter;
import index.model.ChannelSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: adds the channel's group (its key) to the guide's favourites, as the item beside it
 * adds the channel (app.dialog.ActionTask2 kind 11). A guess from the item's label (the group).
 */
public final class ChannelOptionTask implements Function0 {
    public final ChannelOptions options;
    public final Object owner;
    public final int kind;

    public ChannelOptionTask(ChannelOptions options, Object owner, int kind) {
        this.options = options;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ChannelSource source = ((Channel) this.owner).source;
        if (source != null && source.key != null) {
            ChannelPresenter.addFavorite(source.key);
        }
        return Unit.INSTANCE;
    }
}
