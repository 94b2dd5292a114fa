/*
 * Handles keys on a channel menu item. A held confirm key runs the item's long-click action or
 * asks ParentalRestriction for access, and digit keys build up a typed string in a shared
 * ObjectRef. Key code 172 opens the TV guide or the EPG grid, depending on the TvGuide setting.
 * Keys it does not handle return false, so the view's normal key handling still runs.
 */
package app.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.channel.actions.KeyCodeSets;
import app.epg.ParentalRestriction;
import app.extras.LicenseChecker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.menu.Settings2;
import app.tasks.TaskRunner;
import app.ui.actions.Suppliers;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainFragment;

public final class KeyAction implements View.OnKeyListener {
    public final ChannelMenuView.MenuItem handler;
    public final ChannelMenuView host;
    /**
     * Shared holder for the digits typed so far; each digit press replaces its string with one
     * that is one character longer.
     */
    public final Ref.ObjectRef state;

    public KeyAction(ChannelMenuView.MenuItem menuItem, ChannelMenuView channelMenuView, Ref.ObjectRef importState) {
        this.handler = menuItem;
        this.host = channelMenuView;
        this.state = importState;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean toggled;
        // Acts only on the first repeat of a held confirm key (repeat count 1), so one long hold
        // fires once rather than on every repeat.
        if (KeyCodeSets.confirmKeys.contains(keyCode) && keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 1) {
            Function2<Activity, MainFragment, Unit> action2 = this.handler.onLongClick;
            ChannelMenuView channelMenuView = this.host;
            if (action2 != null) {
                action2.invoke(channelMenuView.activity, channelMenuView.owner);
            } else {
                ParentalRestriction.instance.requestAccess(channelMenuView.activity, new TaskRunner(16, channelMenuView));
            }
        } else if (7 <= keyCode && keyCode < 17 && keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
            // Key codes 7 to 16 map to '0' to '9' through (keyCode - 7) + 48; for example, key
            // code 10 appends '3'.
            Ref.ObjectRef importState = this.state;
            // Digit keys 0-9 are appended as characters to the typed sequence
            String typed = "" + importState.element + ((char) ((keyCode - 7) + 48));
            importState.element = typed;
            // When the typed string ends with the lazily supplied sequence, Suppliers.enabled
            // flips and is copied to BuildConfig.enabled; otherwise the current flag value is
            // used.
            if (StringsKt.endsWith(typed, (String) Suppliers.lazyValue.getValue(), false)) {
                Suppliers.enabled = !Suppliers.enabled;
                com.ui2.BuildConfig.enabled = Suppliers.enabled;
                toggled = true;
            } else {
                toggled = Suppliers.enabled;
            }
            // The license check with the whole typed string runs only when no toggle happened and
            // the flag is off.
            if (!toggled) {
                Integer num = LicenseChecker.cachedId;
                LicenseChecker.checkLicense((String) importState.element);
            }
        } else if (keyCode == 172) {
            // Only the key-up event acts, but the key-down event is still consumed by the return
            // of true below.
            if (keyEvent.getAction() == 1) {
                Settings2 settings2 = Settings2.TvGuide;
                if (settings2.getBoolean(true)) {
                    MainFragment mainFragment = this.host.owner;
                    Function1<? super View, Unit> consumer = MainFragment.viewAction;
                    mainFragment.openTvGuide(null, null);
                } else {
                    this.host.owner.openEpgGrid();
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
