/*
 * Binds a channel card to the item named by a Flag value and returns a Boolean that says whether
 * the card should stay visible. Both modes need bit 2 of FlagsState.flags and shouldShowAd() to be
 * true before anything is bound. Mode 0 also needs the NoCategories setting to be off. Mode 0
 * resolves the value to a ChannelGroup, and the default mode looks up a Channel in
 * Dispatcher.fetchTask. The card's tag holds the key last bound, so a repeated call with the same
 * item leaves the title and icon alone. A null card is not bound at all, and only the visibility
 * result is worked out.
 */
package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;

import app.icons.IconRes;

import app.menu.Settings2;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

import app.storage.Flag;

import studio.daldefen.ottnavigator.BaseApplication;

import app.ui.actions.FlagsState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleHandler implements Function1 {
    public final int mode;
    /**
     * Its value is read on every invoke, so a changed flag takes effect on the next call.
     */
    public final Flag source;

    public ToggleHandler(Flag flag, int n2) {
        this.mode = n2;
        this.source = flag;
    }

    // Binds the card to the item named by the flag and reports whether the card should be visible.
    @Override
    public final Object invoke(Object object) {
        // This starts true, and each failed check sets it to false.
        boolean visible = true;
        switch (this.mode) {
            case 0: {
                ChannelMenuView.ChannelCardView channelCardView = (ChannelMenuView.ChannelCardView) object;
                String key = this.source.getValue();
                // Bit 2 gates both modes. For example, flags 0x03 passes and 0x01 hides the card.
                if ((FlagsState.flags & 2) == 2) {
                    if (BaseApplication.instance.shouldShowAd() && !Settings2.NoCategories.getBoolean(true)) {
                        // With no card, mode 0 never resolves the key. It is visible whenever a
                        // key exists, even one that resolves to nothing.
                        if (channelCardView == null) {
                            if (key == null) {
                                visible = false;
                            }
                        } else if (key != null) {
                            ChannelGroup group = ChannelMenuView.ItemRepository.resolveItem(key);
                            if (group != null) {
                                // The tag stores group.key, so binding runs only when the card
                                // shows a different group.
                                if (!Intrinsics.areEqual(channelCardView.getTag(), group.key)) {
                                    channelCardView.setTag(group.key);
                                    channelCardView.getTitle().setText(group.name);
                                    IconRes iconRes = group.type.icon;
                                    // An icon resource is set only when the group type has one,
                                    // but the logo is always passed on.
                                    if (iconRes != null) {
                                        int resId = iconRes.resId;
                                        channelCardView.getIcon().setImageRes(resId);
                                    }
                                    channelCardView.getIcon().setLogo(group.type.logo);
                                }
                            } else {
                                visible = false;
                            }
                        } else {
                            visible = false;
                        }
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                return visible;
            }
            default: {
                ChannelMenuView.ChannelCardView channelCardView = (ChannelMenuView.ChannelCardView) object;
                if ((FlagsState.flags & 2) == 2) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        // Unlike mode 0, the lookup runs before the card null check, so an unknown
                        // channel hides even a missing card.
                        Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, this.source.getValue());
                        if (channel != null) {
                            if (channelCardView != null) {
                                // The tag holds the channel's searchKey, so binding is skipped
                                // when the same channel is already shown.
                                if (!Intrinsics.areEqual(channelCardView.getTag(), channel.searchKey)) {
                                    channelCardView.setTag(channel.searchKey);
                                    channelCardView.getTitle().setText(channel.getName());
                                    channelCardView.getIcon().showChannel(channel);
                                }
                            } else if (this.source.getValue() == null) {
                                visible = false;
                            }
                        } else {
                            visible = false;
                        }
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                return visible;
            }
        }
    }
}
