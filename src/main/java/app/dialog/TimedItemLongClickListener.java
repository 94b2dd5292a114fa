/*
 * Long-click handler for a player item. It stamps the shared TimedState with the system clock plus
 * AppGlobals.timeOffset, then runs the item's action with the owner's session. With no entry it
 * falls back to the default item menu for the source channel, and with neither it only updates the
 * timestamp. The long click is always consumed.
 */
package app.dialog;

import android.view.View;

import app.actions.ItemMenu;
import app.core.AppGlobals;
import app.epg.model.Channel;
import kotlin.Lazy;

public final class TimedItemLongClickListener implements View.OnLongClickListener {
    public final PlayerController.ItemAction entry;
    public final PlayerController.TimedState state;
    public final PlayerController owner;
    public final Channel source;

    public TimedItemLongClickListener(PlayerController.TimedState state, PlayerController.ItemAction entry, PlayerController owner, Channel source) {
        this.state = state;
        this.entry = entry;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final boolean onLongClick(View unusedView) {
        Lazy unused = AppGlobals.mainHandler;
        // The timestamp is written before the action, so it is set even if the callback throws.
        state.timestamp = System.currentTimeMillis() + AppGlobals.timeOffset;

        PlayerController owner = this.owner;
        PlayerController.ItemAction entry = this.entry;

        if (entry != null) {
            entry.callback.invoke(owner.session, owner);
        } else if (source != null) {
            ItemMenu.buildMenuWithDefaults(source, owner.session.activity, null, null, null, 28);
        }

        return true;
    }
}
