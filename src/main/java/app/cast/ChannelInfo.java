package app.cast;

import app.icons.IconRes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The type of a channel group: a content type that a playlist or the user gives a group, or one
 * of the groups the app builds itself (special). The declaration order is read by
 * ChannelGroup.typeSortRank and ItemMenus through ordinal(): 4, 10, 15 and 16 sort first, 12 to
 * 14 last, 15 has no group menu and 16 gets the list menu.
 */
public enum ChannelInfo implements app.epg.types.GroupType {
    Generic(false),
    Movies(false),
    Games(false),
    Music(false),
    Favorite(true),
    News(false),
    Sport(false),
    Kids(false),
    Education(false),
    Religion(false),
    Recent(true),
    Shopping(false),
    New(true),
    Fold(true),
    Adult(false),
    QuickSwitch(true),
    All(true);

    /** Every type, in declaration order. */
    public static final Lazy entries = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return values();
        }
    });

    /** Types carry no icon of their own; menus then show their text alone. */
    public final IconRes icon = null;
    public final IconRes iconRes = null;
    public final IconRes onPick = null;
    public final Integer iconCode = null;
    public final Integer iconColor = null;
    public final Integer iconId = null;
    /** The icon the group menu shows for the type (none, as above). */
    public final IconRes callback = null;
    /** The logo image of the type (none: the card shows the icon or text alone). */
    public final String logo = null;
    public final boolean special;

    ChannelInfo(boolean special) {
        this.special = special;
    }

    /** Groups that the app builds itself rather than reading them from a playlist. */
    public final boolean isSpecial() {
        return this.special;
    }

    /** isSpecial under the name the category rows' heading reads: the app's own groups keep their names. */
    public final boolean a() {
        return this.special;
    }

    /** isSpecial under the name the category keys use: system groups are keyed under "/sys/". */
    public final boolean isSystem() {
        return this.special;
    }

    /** The app's own types hold no playlist channels, so the group picker leaves them out. */
    @Override
    public final boolean isHidden() {
        return this.special;
    }

    /**
     * True for the app's own types; the category picker offers only the others.
     */
    public final boolean isSelectable() {
        return this.special;
    }
}
