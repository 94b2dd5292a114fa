/*
 * Dispatches a view click to one of eight behaviours picked by kind, using three untyped slots
 * whose types depend on that kind and are cast on each click. Two branches gate their real action
 * behind ParentalRestriction: when isStartLocked() reports false they show a code prompt that
 * carries the action as its callback, and otherwise they run it at once. The other branches route
 * a programme click by comparing its times with the offset clock, and write palette choices to
 * settings before re-theming the activity. The rest complete or reset a text input dialog, or
 * launch another installed app.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.actions.SourceDialog;
import app.actions.ChannelState;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.PaletteDialog;
import app.dialog.TextInputDialog;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.DeferredCallback;
import app.epg.model.TvProgram;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;
import app.menu.Settings2;
import app.menu.ThemeStyle;
import app.tasks.ActionTask2;
import app.tasks.CallbackRunnable;
import app.tasks.TaskDispatcher;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.MainMenu;
import studio.daldefen.ottnavigator.R;

import java.util.Map;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each kind expects first, second and third to hold specific
     * types, and a mismatch fails with ClassCastException at click time.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object value = null;
        switch (kind) {
            case 0:
                ChannelMenuView channelMenuView = (ChannelMenuView) first;
                // Clicks that arrive while the activity is finishing are ignored.
                if (!channelMenuView.activity.isFinishing()) {
                    ActionTask2 actionTask2 = new ActionTask2((ChannelMenuView.ChannelCardView) second, channelMenuView, (ChannelMenuView.MenuItem) third, 5);
                    ParentalRestriction parentalRestriction = ParentalRestriction.instance;
                    // When isStartLocked() is false, the action runs only from the code prompt's
                    // callback; when it is true, the action runs directly.
                    if (!ParentalRestriction.isStartLocked()) {
                        CallbackRunnable callbackRunnable = new CallbackRunnable(new CallbackRunnable(actionTask2, 4), 2);
                        ParentalRestriction.showCodePrompt(channelMenuView.activity, 2, false, callbackRunnable);
                        break;
                    } else {
                        actionTask2.invoke();
                        break;
                    }
                }
                break;
            case 1:
                ((SourceDialog) first).buildMenu((Activity) second, (String) third);
                break;
            case 2:
                // The channel is looked up by the programme's channelKey; with no match, the click
                // does nothing.
                ChannelRepository2 channelRepository = Dispatcher.fetchTask;
                TvProgram tvProgram = (TvProgram) first;
                Channel channel = ChannelRepository2.findChannel(channelRepository, tvProgram.channelKey);
                if (channel != null) {
                    long startMs = tvProgram.getStartMs();
                    long endMs = tvProgram.getEndMs();
                    Lazy lazyState = AppGlobals.mainHandler;
                    // Current time is the device clock plus AppGlobals.timeOffset, and the
                    // comparisons below use this offset value.
                    long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
                    ChannelState.ProgramAdapter programAdapter = (ChannelState.ProgramAdapter) second;
                    ChannelState timelinePanel = (ChannelState) third;
                    // Both bounds are inclusive: for a programme from 1000 to 2000 ms, clicks at
                    // 1000, 1500 and 2000 all take this path and pass the channel and the selected
                    // group to onItemClick.
                    if (startMs <= currentTimeMillis && currentTimeMillis <= endMs) {
                        Function2<Channel, ChannelGroup, Unit> action2 = programAdapter.onItemClick;
                        ChannelGroup channelGroup = timelinePanel.selectedGroup;
                        if (channelGroup == null) {
                            channelGroup = null;
                        }
                        action2.invoke(channel, channelGroup);
                        break;
                    } else if (System.currentTimeMillis() + AppGlobals.timeOffset > tvProgram.getEndMs()) {
                        if (!channel.timeShifted) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            Activity activity = programAdapter.activity;
                            Context context = BaseApplication.instance;
                            if (context == null) {
                                context = null;
                            }
                            UiUtils.showMessageSafely(activity, context.getString(R.string.ui_err_epg_outdated), null);
                            break;
                        } else if (channel.getExpiryTime() > tvProgram.getStartMs()) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            Activity activity = programAdapter.activity;
                            Context context = BaseApplication.instance;
                            if (context == null) {
                                context = null;
                            }
                            UiUtils.showMessageSafely(activity, context.getString(R.string.ui_err_channel_outdated), null);
                            break;
                        } else {
                            Function3<TvProgram, Channel, ChannelGroup, Unit> action3 = programAdapter.onProgramClick;
                            ChannelGroup channelGroup = timelinePanel.selectedGroup;
                            if (channelGroup == null) {
                                channelGroup = null;
                            }
                            action3.invoke(tvProgram, channel, channelGroup);
                            break;
                        }
                    } else {
                        // Programmes that have not started yet are only passed to onProgramFocus.
                        programAdapter.onProgramFocus.invoke(tvProgram);
                        break;
                    }
                }
                break;
            case 3:
                PaletteDialog paletteDialog = (PaletteDialog) first;
                boolean showStyles = paletteDialog.showStyles;
                Activity activity = (Activity) third;
                if (showStyles) {
                    // An unknown style key returns early, so the theme is not re-applied and the
                    // dialog stays open.
                    ThemeStyle style = PaletteDialog.findStyle(second);
                    if (style != null) {
                        String styleName = style.name;
                        Iterable randomStyles = CollectionsKt.listOf(new String[]{"rnd", "rnds", "rndg", "rndt"});
                        // For the four listed keys, the key itself is stored instead of the
                        // matched style's name.
                        if (CollectionsKt.contains(randomStyles, second)) {
                            styleName = String.valueOf(second);
                        }
                        Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.PaletteStyle, styleName);
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        Context context = BaseApplication.instance;
                        if (context == null) {
                            context = null;
                        }
                        UiUtils.showMessageSafely(activity, context.getString(R.string.ui_msg_palette_applied), null);
                    } else {
                        return;
                    }
                } else if (paletteDialog.showText) {
                    Map map = (Map) ThemeStyle.lazyDefault.getValue();
                    // Only keys present in the default ThemeStyle map are stored; any other value
                    // stores null.
                    if (CollectionsKt.contains(map.keySet(), second)) {
                        value = second;
                    }
                    Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.PaletteText, value);
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    UiUtils.showMessageSafely(activity, context.getString(R.string.ui_msg_palette_applied), null);
                } else if (paletteDialog.showHighlight) {
                    Map map = (Map) ThemeStyle.lazyDefault.getValue();
                    if (CollectionsKt.contains(map.keySet(), second)) {
                        value = second;
                    }
                    Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.PaletteHighlight, value);
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    UiUtils.showMessageSafely(activity, context.getString(R.string.ui_msg_palette_applied), null);
                } else {
                    // This fallback branch writes to whichever setting the dialog was opened for
                    // and shows no message; with no selected setting nothing is written, but the
                    // theme is still re-applied and the dialog dismissed.
                    Settings2 selectedStyle = paletteDialog.selectedStyle;
                    if (selectedStyle != null) {
                        Map map = (Map) ThemeStyle.lazyDefault.getValue();
                        value = CollectionsKt.contains(map.keySet(), second) ? second : null;
                        Settings2.PrefsWriter.set(Settings2.prefsWriter, selectedStyle, value);
                    }
                }
                int flagNone = BaseActivity.FLAG_NONE;
                // Every branch that gets here re-applies the palette to the activity theme and
                // clears UiUtils.attrDimensionCache, so values cached under the old palette are
                // not reused.
                BaseActivity.ThemeApplier.applyPalette(activity.getTheme());
                UiUtils uiUtils = UiUtils.INSTANCE;
                UiUtils.attrDimensionCache.evictAll();
                paletteDialog.dismiss();
                break;
            case 4:
                Function0 callback = (Function0) first;
                TextInputDialog textInputDialog = (TextInputDialog) second;
                // A non-null callback in first takes priority; otherwise the dialog text, when not
                // null, goes to the Function1 held in third.
                if (callback != null) {
                    callback.invoke();
                } else {
                    String text = textInputDialog.text;
                    if (text != null) {
                        ((Function1) third).invoke(text);
                    }
                }
                // The dialog is dismissed in both cases.
                textInputDialog.dismiss();
                break;
            case 5:
                TextInputDialog inputDialog = (TextInputDialog) first;
                TextView textView = inputDialog.editText;
                if (textView == null) {
                    textView = null;
                }
                // Puts the text held in the ObjectRef back into the field, then hides the soft
                // keyboard and moves focus to the clear button.
                textView.setText((CharSequence) ((Ref.ObjectRef) second).element);
                // "input_method" is the system service name behind Context.INPUT_METHOD_SERVICE.
                InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) third).getSystemService("input_method");
                View editView = inputDialog.editText;
                if (editView == null) {
                    editView = null;
                }
                inputMethodManager.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                View clearButton = inputDialog.clearButton;
                if (clearButton == null) {
                    clearButton = null;
                }
                clearButton.requestFocus();
                break;
            case 6:
                PackageManager packageManager = (PackageManager) first;
                String packageName = (String) second;
                androidx.fragment.app.Fragment fragment = (MainFragment) third;
                Function1<? super View, Unit> consumer = MainFragment.viewAction;
                try {
                    // The leanback launch intent is tried first, and the regular launcher intent
                    // is used when the package has none.
                    Intent leanbackLaunchIntentForPackage = packageManager.getLeanbackLaunchIntentForPackage(packageName);
                    if (leanbackLaunchIntentForPackage == null) {
                        leanbackLaunchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                    }
                    Lazy lazyState = AppGlobals.mainHandler;
                    fragment.requireActivity().startActivity(leanbackLaunchIntentForPackage);
                    break;
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                    break;
                }
            default:
                MainMenu.ViewHolder holder = (MainMenu.ViewHolder) first;
                LifecycleOwner lifecycleOwner = holder.fragment.getViewLifecycleOwner();
                // The click is acted on only while the fragment's view lifecycle is at least
                // RESUMED and its activity exists and is not finishing.
                if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    Activity hostActivity = holder.fragment.getActivity();
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        TaskDispatcher taskDispatcher = new TaskDispatcher(holder, (MainMenu.ClickListener) third, (MainMenu.Entry) second, hostActivity, 12);
                        ParentalRestriction parentalRestriction = ParentalRestriction.instance;
                        // This uses the same lock check as kind 0: a false result sends the
                        // dispatcher through the code prompt instead of invoking it directly.
                        if (!ParentalRestriction.isStartLocked()) {
                            DeferredCallback deferredCallback = new DeferredCallback(taskDispatcher, 8);
                            ParentalRestriction.showCodePrompt(hostActivity, 2, false, new CallbackRunnable(deferredCallback, 2));
                            break;
                        } else {
                            taskDispatcher.invoke();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
