/*
 * Runs one of four channel actions chosen by kind: 0 builds the item menu with defaults, 1 toggles
 * the channel across three home-channel lists, 2 puts kind 1 behind the parental-code gate, and
 * any other kind puts a ToggleAction of kind 1 behind the same gate. In the gate, the
 * restrict-edit setting, shouldShowAd and isRestrictExpired(2) must all be true before a message
 * and the code prompt appear; otherwise the next step runs at once. Both constructors take kind
 * explicitly and differ only in argument order.
 */
package app.actions;

import android.app.Activity;

import app.activity.ChannelMenuView;
import app.channel.actions.UiUtils;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.Flag;
import app.tasks.CallbackRunnable;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Channel info;
    public final Activity activity;

    public DispatchAction(Channel info, Activity activity, int kind) {
        this.kind = kind;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        Channel info = this.info;
        switch (kind) {
            case 0:
                // Only the channel and activity are given; the three callback arguments are null
                // and 28 is passed as the final argument.
                ItemMenu.buildMenuWithDefaults(this.info, this.activity, null, null, null, 28);
                return Unit.INSTANCE;
            case 1: {
                Lazy lazyItems = ChannelMenuView.lazyItems;
                // The channel is identified by its searchKey, and one call covers all three
                // home-channel flags together.
                ChannelMenuView.Actions.toggleFavorite(activity, info.searchKey,
                        CollectionsKt.listOf(new Flag[]{PrefKeys.homeChannels, PrefKeys.homeChannelsSecond, PrefKeys.homeChannelsThird}));
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 1 of this class, so the deferred step is the favorite toggle above.
                DispatchAction next = new DispatchAction(info, activity, 1);
                // Ask for the parental code first when channel editing is restricted
                if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        ParentalRestriction restriction = ParentalRestriction.instance;
                        if (ParentalRestriction.isRestrictExpired(2)) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131951977), null);
                            // In this branch next is not run here; CallbackRunnable kind 6 carries
                            // it into the code prompt.
                            ParentalRestriction.showCodePrompt(activity, 2, true, new CallbackRunnable(next, 6));
                        } else {
                            next.invoke();
                        }
                    } else {
                        next.invoke();
                    }
                } else {
                    next.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                // ToggleAction kind 1 calls ChannelRepository.setFlag(info, true), so this branch
                // sets the flag only after passing the gate.
                ToggleAction next = new ToggleAction(info, 1);
                // Ask for the parental code first when channel editing is restricted
                if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        ParentalRestriction restriction = ParentalRestriction.instance;
                        if (ParentalRestriction.isRestrictExpired(2)) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131951977), null);
                            ParentalRestriction.showCodePrompt(activity, 2, true, new CallbackRunnable(next, 6));
                        } else {
                            next.invoke();
                        }
                    } else {
                        next.invoke();
                    }
                } else {
                    next.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public DispatchAction(Activity activity, Channel info, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.info = info;
    }
}
