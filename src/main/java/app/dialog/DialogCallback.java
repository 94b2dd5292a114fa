/*
 * Puts several callbacks behind one class, chosen by kind. As a three-argument function it plays
 * an archived program, forwards a guide pick, fills a guide section's grid, or adds a channel with
 * its EPG event to a StudioActivity. In each case it casts target to the object that case needs.
 * As a no-argument function it serves SearchDialog, either delegating to ActionTask kind 15 or
 * passing the focused result to a SearchResultCallback. Kind and target must match, because a
 * wrong pairing fails at the cast when invoked.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;
import java.util.concurrent.Semaphore;

import app.channel.actions.PlayerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.guide.GuideSectionViews;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.StudioActivity;

public final class DialogCallback implements Function3, Function0 {
    public final int kind;
    public final Object target;
    /**
     * Two-argument form for the three-argument kinds; arg stays null here.
     */
    public DialogCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /** The argument of the SearchDialog kinds, which run as tasks (invoke()). */
    public Object arg;

    /**
     * SearchDialog's kinds: 15 searches the channels for the query (target) into the sink (arg),
     * as ActionTask kind 15 does; 5 shows the focused result (arg) in the dialog's (target)
     * description.
     */
    public DialogCallback(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Only kind 15 is tested, so every other kind is treated as the description update and
        // needs a SearchDialog as target.
        if (this.kind == 15) {
            return new ActionTask(this.target, 15, this.arg).invoke();
        }
        return new SearchResultCallback((SearchDialog) this.target, 2).invoke(this.arg);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order depends on the kind: kind 0 and the default take (group, channel,
        // program), kind 1 takes (program, channel, group), and kind 2 takes (title, items,
        // selection).
        switch (this.kind) {
            case 0:
                ChannelGroup group = (ChannelGroup) obj;
                Channel channel = (Channel) obj2;
                TvProgram program = (TvProgram) obj3;
                Semaphore lock = PlayerUtils.refreshLock;
                // target must be the Activity from which archive playback starts.
                PlayerUtils.playArchive((Activity) this.target, channel, program, group);
                return Unit.INSTANCE;
            case 1:
                TvProgram program2 = (TvProgram) obj;
                Channel channel2 = (Channel) obj2;
                ChannelGroup group2 = (ChannelGroup) obj3;
                GuideDialog guideDialog = (GuideDialog) this.target;
                // With the alternate layout the dialog is dismissed first, so the pick is
                // forwarded with the guide already closed.
                if (guideDialog.useAlternateLayout) {
                    Dialog dialog = guideDialog.dialog;
                    (dialog != null ? dialog : null).dismiss();
                }
                guideDialog.onCategoryPicked.invoke(program2, channel2, group2);
                return Unit.INSTANCE;
            case 2:
                String title = (String) obj;
                List items = (List) obj2;
                GridBridge gridBridge = null;
                GuideSectionViews.Holder holder = (GuideSectionViews.Holder) this.target;
                holder.titleView.setText(title);
                GridBridge<Object> gridBridge2 = holder.gridBridge;
                if (gridBridge2 == null) {
                    gridBridge2 = null;
                }
                // Items are replaced before the optional selection so that obj3 is looked up in
                // the new list.
                gridBridge2.setItemsImmediately(items);
                if (obj3 != null) {
                    GridBridge<Object> gridBridge3 = holder.gridBridge;
                    if (gridBridge3 == null) {
                        gridBridge3 = null;
                    }
                    gridBridge3.selectItem(obj3, null);
                }
                GridBridge<Object> gridBridge4 = holder.gridBridge;
                if (gridBridge4 != null) {
                    gridBridge = gridBridge4;
                }
                // Focus moves to the grid only after its items and any selection are set.
                gridBridge.requestFocus();
                return Unit.INSTANCE;
            default:
                ChannelGroup group3 = (ChannelGroup) obj;
                Channel channel3 = (Channel) obj2;
                TvProgram program3 = (TvProgram) obj3;
                int num = StudioActivity.state;
                // The program is turned into an EpgRecord before being passed, with the channel,
                // to StudioActivity.addChannel.
                EpgRecord epgEvent = program3.toEpgEvent();
                StudioActivity.addChannel((StudioActivity) this.target, channel3, epgEvent, 4);
                return Unit.INSTANCE;
        }
    }
}
