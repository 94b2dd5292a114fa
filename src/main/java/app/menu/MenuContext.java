package app.menu;

import android.app.Activity;

import java.util.ArrayList;

import app.channel.actions.UiUtils;
import app.cast.PlaylistStore;
import app.core.CacheMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Holds the state a menu is built against. Most flags are read once, when the object is created,
 * so later setting changes are not seen by this instance.
 */
public final class MenuContext {

    public final Activity activity;
    public ActionSheet settingsItem;
    public final ArrayList items;
    public final boolean isTv = BaseApplication.instance.shouldShowAd();
    /**
     * A Difficulty of zero leaves both isLowLevel and isHighLevel false. Negative values set only
     * the low flag, positive values only the high one.
     */
    public boolean isLowLevel = (int) Settings2.Difficulty.getLong(true) < 0;
    public boolean isHighLevel = (int) Settings2.Difficulty.getLong(true) > 0;
    public final boolean isSupported = UiUtils.checkTouchMode(null);
    public final boolean isDealerMode = Settings2.DealerMode.getBoolean(true);
    public final boolean isEnabled = AppState.enabled;
    public final boolean isLocked = PlaylistStore.hasActiveEntries();
    public Function0<Unit> callback;
    public final CacheMap<String, Object> store = new CacheMap<String, Object>(0, 3);
    // The names the menu builder and the entry lambdas read.
    public final CacheMap<String, Object> cache = store;
    public final ArrayList backStack;
    public final Activity host;
    public ActionSheet pendingItem;
    public ActionSheet parent;
    /** Premium entries are open only on a paid install (ItemClickAction sends a click on a locked one to the premium check). */
    public boolean unlocked = BaseApplication.instance.isFullVersion();
    public boolean advanced = isHighLevel;
    public boolean restricted = isLowLevel;
    public boolean lowLevel = isLowLevel;
    public boolean highLevel = isHighLevel;
    public final boolean expertMode = isHighLevel;
    public final boolean enabled = isEnabled;
    public final boolean dealerMode = isDealerMode;
    // Hotkey bindings are an advanced setting: simple mode hides them.
    public final boolean hotkeysEnabled = !isLowLevel;
    /** The limited build (no player of its own) shows a reduced menu. */
    public final boolean limitedMode = AppFlags.limitedBuild;
    /** True for a menu shown inside another screen rather than as its own sheet; none is yet. */
    public boolean embedded;
    /** Set by an opener that takes the clicked item itself, the setting it edits, and what runs when done. */
    public Function1<MenuItem, Unit> onItemClick;
    public Settings2 settings;
    public Function0<Unit> onDone;
    /**
     * Flags the entry lambdas read and that no opener sets yet (guesses, default off): appCheckMode
     * limits the user-EPG item to while the application reports it is not available; isEast hides
     * the restriction-code item; isFlagged hides the item MenuItemProvider 18 guards.
     */
    public boolean appCheckMode;
    public boolean isEast;
    public boolean isFlagged;
    /** The value of the entry being edited, for labels that show it unchanged. */
    public Object currentValue;

    public MenuContext(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList();
        this.backStack = this.items;
        this.host = activity;
    }
}
