/*
 * A no-argument callback that runs one of four actions, picked by mode, on a payload using an int
 * value. It can call a two-argument function with (value, 0), show a date on channel state, or
 * apply a zoom value to the current channel and restart the stream. Otherwise it stores an "a:d"
 * attribute on a stream-settings menu entry and, for positive values, flags that playlist's
 * channels. Any mode other than 0 to 2 takes the menu branch.
 */
package app.epg2;

import app.actions.ChannelState;
import app.cast.BasePlayer;
import app.channel.actions.StreamSettingsMenu;
import app.dialog.PlayerController;
import app.epg.ChannelRepository2;
import app.epg.Db;
import app.epg.Dispatcher;
import app.epg.ChannelInfo;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchTask implements Function0 {
    public final int mode;
    public final int value;
    public final Object payload;

    /**
     * Fixes mode 3, so invoke takes the stream-settings branch.
     */
    public DispatchTask(int value, StreamSettingsMenu menu) {
        this.mode = 3;
        this.value = value;
        this.payload = menu;
    }

    @Override
    public final Object invoke() {
        // The payload is cast to the type that each mode expects, so a payload of another type
        // throws ClassCastException here.
        switch (mode) {
            case 0: {
                Integer first = this.value;
                Integer second = 0;
                ((Function2) this.payload).invoke(first, second);
                return Unit.INSTANCE;
            }
            case 1:
                ((ChannelState) this.payload).showDate(this.value, false);
                return Unit.INSTANCE;
            case 2: {
                PlayerController controller = (PlayerController) this.payload;
                int value = this.value;
                // The entry is changed in place. Then the dispatcher's updates are notified, the
                // player is reloaded and onStreamStart is called, in that order.
                ChannelInfo entry = controller.session.channel.getChannelEntry();
                // 100 clears the zoom override
                entry.zoom = value == 100 ? null : Integer.valueOf(value);
                Dispatcher dispatcher = Db.dispatcher;
                dispatcher.updates.notifyChanged();
                BasePlayer player = controller.session.activity.player;
                player.reload();
                controller.onStreamStart();
                return Unit.INSTANCE;
            }
            default: {
                int value = this.value;
                StreamSettingsMenu menu = (StreamSettingsMenu) this.payload;
                // A negative value stores null under "a:d" and any other value stores its decimal
                // text: -1 gives null, 0 gives "0" and 30 gives "30".
                if (value < 0) {
                    menu.entry.attributes.put("a:d", null);
                } else {
                    menu.entry.attributes.put("a:d", String.valueOf(value));
                }

                // The settings are committed before the menu is rebuilt, so the rebuilt menu reads
                // the stored value.
                StreamSettingsMenu.commitSettingsQuietly(menu);
                menu.buildMenu();
                // Only a positive value touches channels; 0 is stored but leaves them as they are.
                if (value > 0) {
                    Iterable channels = ChannelRepository2.findChannels(Db.repository, null, false, true, false, false, 51);
                    ArrayList matching = new ArrayList<>();
                    for (Object element : channels) {
                        // Keeps the found channels whose playlistId equals this menu entry's id.
                        if (((Channel) element).playlistId == menu.entry.id) {
                            matching.add(element);
                        }
                    }

                    Iterator iterator = matching.iterator();
                    while (iterator.hasNext()) {
                        ((Channel) iterator.next()).stale = true;
                    }
                    // Each match was just set stale, so timeShifted becomes true for every one of
                    // them before its aliases are synced.
                    for (Object marked : matching) {
                        ((Channel) marked).timeShifted = ((Channel) marked).stale;
                        ((Channel) marked).syncAliases();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The general form: mode picks the branch in invoke, and payload must be of the type that
     * branch casts to.
     */
    public DispatchTask(Object payload, int value, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.value = value;
    }
}
