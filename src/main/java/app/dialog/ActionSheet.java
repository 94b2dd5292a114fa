/*
 * Builds and shows a dialog of action rows in a leanback VerticalGridView. Callers add rows with
 * addItem, section headers with addTitle and message lines with addLine, then call show. show
 * prunes empty headers, then creates or reuses the CompactDialog and fills the views and
 * GridBridge through bindViews. ItemAdapter colours each row, draws countdown progress and
 * attaches click listeners, while KeyHandler maps held confirm, left/right and back keys to an
 * item's action or to scheduleDismiss. dispatchItem decides whether choosing a row closes the
 * sheet first, and deferred actions are posted to the main handler with exceptions logged.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.steamcrafted.materialiconlib.MaterialIconView;

import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.LiveProgressView;

import app.channel.actions.KeyCodeSets;
import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import app.grid.GridBridge;
import app.actions.ClickActionListener;
import app.actions.ClickDispatcher2;
import app.actions.DialogActionClickListener;
import app.actions.KeyEventHandler;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.icons.IconRes;
import app.menu.ShowDialogAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"Anonymous2MethodRef", "Convert2Diamond", "RedundantSuppression"})
public class ActionSheet extends OptionsMenu {

    // Row callback; dispatchItem calls onDismissed directly when choosing a row leaves the sheet
    // open.
    public interface Callback {
        void onDismissed();
    }

    /** Callback under the name ErrorSafeCallback implements. */
    public interface ItemCallback extends Callback {
    }

    // Null hides the title view, and a null title on a closable sheet also hides the confirm
    // button.
    public @Nullable String title;
    public boolean closable;

    // Joins the message lines in bindViews when they are neither shown as a spanned list nor
    // joined with "; "; it starts as a single space.
    public String separator;
    public final ArrayList<ActionItem> items;
    public final ArrayList<String> lines;
    public @Nullable CompactDialog dialog;
    public @Nullable Activity activity;
    public @Nullable ItemViews views;
    public @Nullable GridBridge<ActionItem> gridController;
    // Runs instead of opening anything when show finds no rows left after pruning.
    public @Nullable Function0<Unit> onDismiss;
    /** pendingAction and onDismiss under the names the profile sheet sets; show takes them over. */
    public @Nullable Function0<Unit> forceInvokeOnDismiss;
    public @Nullable Function0<Unit> dismissCallback;
    /** Set by the profile sheet, which is opened from a scrolling root sheet; nothing reads it yet. */
    public boolean canScrollRootSheet;
    // Time of the last bindViews call, including AppGlobals.timeOffset; countdown rows measure
    // elapsed time from it, so rebinding the sheet restarts every countdown.
    public long lastShownTime;
    // Icon and click action for the header icon; a null value hides the icon in bindViews.
    public @Nullable Pair<IconRes, ? extends Function0<Unit>> iconAction;
    // Runs 50 ms after scheduleDismiss closes the dialog; for a confirm prompt it is the cancel
    // action.
    public @Nullable Function0<Unit> pendingAction;
    // Consulted by scheduleDismiss; returning false closes the sheet without running
    // pendingAction.
    public @Nullable Function0<Boolean> visibleCheck;

    // Four colours indexed by the colour position computed in onBindViewHolder. Being lazy, they
    // are resolved once on first use against the activity that show sets, and are not resolved
    // again later.
    public final Lazy<List<Integer>> iconColors = LazyKt.lazy(() -> Arrays.asList(
               UiUtils.resolveColor(activity, R.attr.app_theme_color_action_text),
               UiUtils.resolveColor(activity, R.attr.app_theme_color_text_hint_alpha),
               UiUtils.resolveColor(activity, R.attr.app_theme_color_selection),
               UiUtils.resolveColor(activity, R.attr.app_theme_color_action_text)
        ));

    // Sees every key event before the rest of KeyHandler; when handleKey returns true the event is
    // consumed before any sheet logic runs.
    public final UiUtils.KeyPressGuard keyTracker = new UiUtils.KeyPressGuard();

    // Mask 7 drops the title and the callback and forces closable to false.
    public ActionSheet() {
        this(7, null, null, false);
    }

    public static final class Prompts {
        /**
         * Shows a two-row confirm/cancel prompt. Bits 4, 8, 0x10 and 0x20 of defaults null the
         * message, both timers and the cancel action, and bits 1 and 2 are not read. Backing out
         * runs cancelAction through pendingAction, and the cancel row wraps it in
         * ForwardingAction.
         */
        public static void confirm(Activity activity, String title, String message, DelayedAction confirmTimer,
                DelayedAction cancelTimer, Function0<Unit> cancelAction, Function0<Unit> confirmAction, int defaults) {
            // each set bit of defaults replaces the matching argument with its default
            if ((defaults & 4) != 0) message = null;
            if ((defaults & 8) != 0) confirmTimer = null;
            if ((defaults & 0x10) != 0) cancelTimer = null;
            if ((defaults & 0x20) != 0) cancelAction = null;

            // Mask 6 keeps the title, drops the constructor callback and forces closable to false,
            // which the next line then sets to true.
            ActionSheet sheet = new ActionSheet(6, null, title, false);
            sheet.closable = true;
            sheet.pendingAction = cancelAction;
            // Mask 2 drops the id argument, so only a non-null message adds a line.
            addLine(sheet, message, null, 2);
            // Mask 49118 sets every default bit addItem reads except 0x20 and 0x4000, so only the
            // text, icon, timer and trailing callback survive. confirmAction therefore becomes the
            // row callback, not its action, and a confirmTimer makes the row dispatch itself once
            // the timer runs out.
            addItem(sheet, BaseApplication.instance.getString(R.string.action_confirm), null, null, false, false,
                    new IconRes(20), null, null, null, null, false, null, null, confirmTimer, false, confirmAction, 49118);
            addItem(sheet, BaseApplication.instance.getString(R.string.action_cancel), null, null, false, false,
                    new IconRes(87), null, null, null, null, false, null, null, cancelTimer, false,
                    new ForwardingAction(cancelAction), 49118);
            sheet.show(activity);
        }
    }

    // One row. A non-null header turns it into a disabled section header, which show removes when
    // it heads an empty section.
    public static final class ActionItem {
        @Nullable public CharSequence header;
        public CharSequence text;
        @Nullable public CharSequence subText;
        public Callback callback;
        /**
         * A non-null value keeps the sheet open when the row is chosen, as handled in
         * dispatchItem.
         */
        @Nullable public Function1<? super ActionItem, Unit> onSelected;
        public boolean checkable;
        public boolean selected;
        @Nullable public IconRes icon;
        /**
         * When true, onBindViewHolder picks colour position 1 or 3 from colorValue unless the row
         * is selected.
         */
        public boolean colored;
        /**
         * Code for the material icon; null hides that icon.
         */
        @Nullable public Integer colorValue;
        @Nullable public IconRes trailingIcon;
        /**
         * False keeps the sheet open when the row is chosen, in the same way as a non-null
         * onSelected.
         */
        public boolean enabled = true;
        /**
         * Overrides the themed colour for both the left icon and the material icon.
         */
        @Nullable public Integer iconColor;
        /**
         * Applied to the divider view only; addItem always leaves it null.
         */
        @Nullable public Integer backgroundColor;
        public boolean focused;
        /**
         * Run when a confirm key is held on this row, after the sheet closes.
         */
        @Nullable public Function0<Unit> action;
        /**
         * A non-null timer makes the row show a countdown bar and dispatch itself once durationMs
         * has passed since bindViews.
         */
        @Nullable public DelayedAction timer;

        /** Marks the row as the current choice. */
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Marks the row as coloured and stores the code selectCodeForFlag returns for the flag;
         * selected is left untouched.
         */
        public final void setChecked(boolean checked) {
            colored = true;
            colorValue = UiUtils.selectCodeForFlag(checked);
        }

    }

    // Caches the row's child views once per inflated view, so binding does not search the view
    // tree again.
    public static final class ItemHolder extends Presenter.ViewHolder {
        public final View divider;
        public final TextView header;
        public final TextView subtitle;
        public final IconView leftIcon;
        public final MaterialIconView materialIcon;
        public final IconView rightIcon;
        public final TextView hint;
        public final LiveProgressView progress;

        @SuppressWarnings("DataFlowIssue")
        public ItemHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.item_divider);
            header = view.findViewById(R.id.item_header);
            subtitle = view.findViewById(R.id.item_subtitle);
            leftIcon = view.findViewById(R.id.item_left_icon);
            materialIcon = view.findViewById(R.id.item_material_icon);
            rightIcon = view.findViewById(R.id.item_right_icon);
            hint = view.findViewById(R.id.item_hint);
            progress = view.findViewById(R.id.item_progress);
        }

    }

    // Presenter that turns ActionItems into rows; it is an inner class so binding can reach the
    // sheet's colours, lastShownTime and dialog.
    public final class ItemAdapter extends Presenter {
        public final LayoutInflater inflater;
        public ItemAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.actionsheet_item, parent,
                    false);
            // Each row is made focusable and clickable, so the grid can move focus onto it and the
            // listeners set during binding receive events.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setClickable(true);
            return new ItemHolder(view);
        }

        /** onBindViewHolder under the name the row listeners use to rebind a row. */
        public void bindItem(Presenter.ViewHolder vh, Object item) {
            onBindViewHolder(vh, item);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
            ActionItem it = (ActionItem) item;
            ItemHolder vi = (ItemHolder) vh;
            @SuppressWarnings("DataFlowIssue") Integer backgroundColor = it.backgroundColor;
            if (backgroundColor != null) {
                int color = backgroundColor;
                vi.divider.setBackgroundColor(color);
            }
            // Header rows are disabled and show only the header text, and every other child is
            // hidden so a recycled holder does not keep an earlier row's content.
            if (it.header != null) {
                vi.view.setEnabled(false);
                vi.header.setVisibility(View.VISIBLE);
                vi.header.setText(it.header);
                vi.subtitle.setVisibility(View.GONE);
                vi.leftIcon.setVisibility(View.GONE);
                vi.materialIcon.setVisibility(View.GONE);
                vi.rightIcon.setVisibility(View.GONE);
                vi.hint.setVisibility(View.GONE);
            } else {
                vi.view.setEnabled(true);
                vi.header.setVisibility(View.GONE);
                vi.subtitle.setVisibility(View.VISIBLE);
                // Checkable rows get a check-mark prefix on their text.
                vi.subtitle.setText(it.checkable ? "\u2713 " + it.text : it.text);

                // Index into iconColors: 2 for a selected row; for a coloured row, 1 when
                // colorValue equals UiUtils.DEFAULT_ID and 3 otherwise, including when it is null;
                // else 0.
                int colorPosition = 0;
                if (it.selected) colorPosition = 2;
                else if (it.colored) {
                    colorPosition = (it.colorValue == null || it.colorValue != UiUtils.DEFAULT_ID) ? 3 : 1;
                }

                // Selected rows always show IconRes(21) instead of their own icon.
                IconRes icon = it.selected ? new IconRes(21) : it.icon;
                if (icon == null) {
                    vi.leftIcon.setVisibility(View.GONE);
                } else {
                    vi.leftIcon.setVisibility(View.VISIBLE);
                    // A set iconColor wins over the themed colour.
                    vi.leftIcon.setColorFilter(it.iconColor != null ? it.iconColor : iconColors.getValue().get(colorPosition));
                    vi.leftIcon.setIcon_gaSuzFI(icon);
                }

                if (it.colorValue == null) {
                    vi.materialIcon.setVisibility(View.GONE);
                } else {
                    vi.materialIcon.setVisibility(View.VISIBLE);
                    vi.materialIcon.setColor(it.iconColor != null ? it.iconColor : iconColors.getValue().get(colorPosition));
                    vi.materialIcon.setIcon(it.colorValue);
                }

                if (it.trailingIcon == null) {
                    vi.rightIcon.setVisibility(View.GONE);
                } else {
                    vi.rightIcon.setVisibility(View.VISIBLE);
                    vi.rightIcon.setIcon_gaSuzFI(it.trailingIcon);
                }

                // A selected row shows the w_true string as its hint instead of subText.
                final CharSequence hint = it.selected ? BaseApplication.instance.getString(R.string.w_true) : it.subText;
                if (hint == null) vi.hint.setVisibility(View.GONE);
                else {
                    vi.hint.setText(hint);
                    vi.hint.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are rebuilt on every bind, so they refer to the item this holder now
            // shows.
            vi.view.setOnClickListener(new ClickDispatchListener(ActionSheet.this, it, item, this, vh));
            final LongClickDispatcher longClickListener = new LongClickDispatcher(item, 0, ActionSheet.this);
            vi.view.setOnLongClickListener(longClickListener);
            if (it.timer == null) {
                vi.progress.setVisibility(View.GONE);
            } else {
                vi.progress.setVisibility(View.VISIBLE);
                // Percent of the timer elapsed since bindViews. For example, with durationMs 4000
                // and 1000 ms elapsed, it sets 25.
                vi.progress.setPercent((System.currentTimeMillis() + AppGlobals.timeOffset - lastShownTime) * 100f / it.timer.durationMs);
                long delay = 50L;
                // The ShowRunnable rebinds this row after 50 ms, and that rebind posts another
                // one. The bar keeps advancing until the row dispatches, the dialog closes or the
                // holder shows another row.
                ShowRunnable runnable = new ShowRunnable(ActionSheet.this, vi, item, it.timer, it, this, vh);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delay);
                }
            }
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder vh) {
            // no op
        }

    }

    /** ItemViews under the name DispatchAction kind 25 builds them by. */
    public final class Views extends ItemViews {
        public Views(AppDialog parent) {
            super(parent);
        }
    }

    // Finds the sheet's views in the dialog content and wires up the grid, and building it
    // replaces the sheet's gridController. Rows inflate from the sheet's activity, so show must
    // set activity first.
    public class ItemViews {
        public final View rootView;
        public final TextView title;
        public final TextView message;
        public final View confirmButton;
        public final IconView icon;
        public final VerticalGridView grid;
        /** grid under the name the theme supplier reads. */
        public final VerticalGridView gridView;

        public ItemViews(AppDialog parent) {
            super();

            rootView = parent.findViewById(R.id.actionsheet_root);
            title = parent.findViewById(R.id.actionsheet_title);
            message = parent.findViewById(R.id.body2);
            parent.findViewById(R.id.actionsheet_button_left);
            confirmButton = parent.findViewById(R.id.actionsheet_button_ok);
            icon = parent.findViewById(R.id.actionsheet_icon);
            grid = parent.findViewById(R.id.choose_grid);
            gridView = grid;
            ItemAdapter adapter = new ItemAdapter(LayoutInflater.from(activity));
            KeyHandler keyHandler = new KeyHandler();
            // The key handler and the sheet share one GridBridge: the handler reads the selected
            // row from it, and bindViews fills it.
            keyHandler.list = gridController = new GridBridge<ActionItem>(grid,
                    adapter, null, keyHandler, null, null, true, null, 0, 0, 3764);

            UiUtils.applyButtonAnimator(confirmButton);
            if (icon != null) {
                UiUtils.applyButtonAnimator(icon);
            }
        }

    }

    // Key listener for the grid. Back and left/right act on key up, with left/right acting only
    // after a recorded key down. A confirm key held long enough to repeat runs the selected row's
    // action.
    public final class KeyHandler implements View.OnKeyListener {
        public GridBridge<ActionItem> list;
        /**
         * Set on the first key down of left or right, and cleared by any other key down that
         * reaches the end of the down branch; a left or right key up closes the sheet only while
         * it is set.
         */
        public boolean longPressPending;

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyTracker.handleKey(keyCode, event)) return true;

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (CollectionsKt.listOf(new Integer[] { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT }).contains(keyCode)) {
                    if (event.getRepeatCount() == 0) longPressPending = true;
                    return true;
                } else if (KeyCodeSets.confirmKeys.contains(keyCode) && event.getRepeatCount() > 0) {
                    ActionItem actionItem = (ActionItem) list.getSelectedItem();

                    // Returning false lets a held confirm on a header or action-less row pass on
                    // unhandled.
                    if (actionItem == null || actionItem.action == null) return false;

                    if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                        // The sheet closes first, and the action is posted so it runs after this
                        // key event returns.
                        dismissDialog();
                        long delay = -1L;
                        ActionRunnable runnable = new ActionRunnable(actionItem);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delay);
                        }
                        return true;
                    }

                } else if (KeyCodeSets.backKeys.contains(keyCode)) {
                    // Back key down is consumed so that only its key up closes the sheet.
                    return true;
                }

                longPressPending = false;
                return false;

            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Left closes a non-closable sheet and right closes a closable one, each through
                // scheduleDismiss so pendingAction still runs.
                if (longPressPending && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !closable) {
                    scheduleDismiss();
                    return true;
                } else if (longPressPending && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && closable) {
                    scheduleDismiss();
                    return true;
                } else if (KeyCodeSets.backKeys.contains(keyCode)) {
                    scheduleDismiss();
                    return true;
                }
                return false;
            }
            return false;
        }

    }

    // Mask bits: 1 drops the title, 2 drops the callback and 4 forces closable to false.
    public ActionSheet(int defaults, Function0<Unit> callback, String title, boolean closable) {
        this((defaults & 1) != 0 ? null : title, (defaults & 2) != 0 ? null : callback, (defaults & 4) != 0 ? false : closable);
    }

    public ActionSheet(String title, Function0<Unit> callback, boolean closable) {
        super();

        this.title = title;
        this.closable = closable;
        this.items = new ArrayList<>();
        this.lines = new ArrayList<>();
        this.separator = " ";

        // The constructor callback becomes pendingAction, which runs after scheduleDismiss closes
        // the sheet.
        this.pendingAction = callback;
    }

    // Handles choosing a row. An enabled row with no onSelected closes the sheet first. A selected
    // row then calls the lock handler and shows the w_true toast without running its callback.
    // Otherwise a closing row posts DeferredCallbackRunnable, and a row that stays open calls
    // onDismissed at once.
    public static final void dispatchItem(ActionSheet sheet, Activity activity, ActionItem item) {
        boolean closeFirst = item.enabled && item.onSelected == null;
        if (closeFirst) {
            sheet.dismissDialog();
        }
        if (item.selected) {
            BaseApplication.Companion.getLockHandler().onLocked();
            UiUtils.showToast(activity, BaseApplication.instance.getString(R.string.w_true), null);
        } else if (closeFirst) {
            long delay = -1L;
            DeferredCallbackRunnable runnable = new DeferredCallbackRunnable(item);
            if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delay);
            }
        } else {
            Callback callback = item.callback;
            if (callback != null) callback.onDismissed();
        }
    }

    // Closes the sheet for back or left/right keys. With neither pendingAction nor visibleCheck
    // set, or with visibleCheck returning false, it just dismisses. Otherwise a set pendingAction
    // runs 50 ms after dismissal. If visibleCheck returns true and there is no pendingAction, the
    // sheet stays open.
    public final void scheduleDismiss() {
        if (pendingAction == null && visibleCheck == null) {
            dismissDialog();
        } else {
            Function0<Boolean> check = visibleCheck;
            if (check != null && !check.invoke()) {
                dismissDialog();
            } else if (pendingAction != null) {
                dismissDialog();
                long delay = 50L;
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // pendingAction is read when the runnable runs, not when it is posted,
                            // so a clearAll within the 50 ms drops it.
                            Function0<Unit> action = pendingAction;
                            if (action != null) action.invoke();
                        } catch (Exception e) {
                            AppGlobals.logException(e, null);
                        }
                    }
                };
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delay);
                }
            }
        }
    }

    // Empties rows, lines and the grid and drops every hook so the sheet can be refilled; title,
    // closable and the dialog are kept.
    public final void clearAll() {
        items.clear();
        lines.clear();

        gridController.clearItems();
        iconAction = null;
        pendingAction = null;
        visibleCheck = null;
        onDismiss = null;
        forceInvokeOnDismiss = null;
        dismissCallback = null;
    }

    /** dismissDialog under the name the sheet's background click uses. */
    public final void close() {
        dismissDialog();
    }

    // Only dismisses the underlying Dialog, keeping the CompactDialog and views so the next show
    // reuses them. It does nothing when the sheet was never shown.
    public final void dismissDialog() {
        CompactDialog d = dialog;
        if (d != null) {
            Dialog alert = d.dialog;
            if (alert != null) alert.dismiss();
        }
    }

    // Shows IconRes(69) in the header; clicking it runs the given action, wired in bindViews.
    public final void setIcon(@NonNull ShowDialogAction action) {
        IconRes icon = new IconRes(69);
        iconAction = new Pair<>(icon, action);
    }

    // The same call under the name the menu builder uses.
    public static void addItem$default(ActionSheet sheet, CharSequence text, @Nullable CharSequence subText, @Nullable Function1 onSelected, boolean checkable,
                                       boolean selected, @Nullable IconRes icon, @Nullable Integer colorValue, @Nullable IconRes trailingIcon, @Nullable Integer iconColor,
                                       @Nullable Boolean colored, boolean focused, @Nullable Function0 action, @Nullable Boolean checked, @Nullable DelayedAction timer,
                                       boolean enabled, @Nullable Function0 callback, int defaults) {
        addItem(sheet, text, subText, onSelected, checkable, selected, icon, colorValue, trailingIcon, iconColor, colored, focused, action, checked, timer, enabled,
                callback, defaults);
    }

    // Builds one ActionItem and appends it. Bits 0x1 and 0x200 of defaults are not read, so text
    // is always used.
    public static void addItem(
            ActionSheet sheet,
            CharSequence text,
            @Nullable CharSequence subText,
            @Nullable Function1<? super ActionItem, Unit> onSelected,
            boolean checkable,
            boolean selected,
            @Nullable IconRes icon,
            @Nullable Integer colorValue,
            @Nullable IconRes trailingIcon,
            @Nullable Integer iconColor,
            @Nullable Boolean colored,
            boolean focused,
            @Nullable Function0<Unit> action,
            @Nullable Boolean checked,
            @Nullable DelayedAction timer,
            boolean enabled,
            @Nullable Function0<Unit> callback,
            int defaults
    ) {
        // each set bit of defaults replaces the matching argument with its default
        if ((defaults & 0x2) != 0) subText = null;
        if ((defaults & 0x4) != 0) onSelected = null;
        if ((defaults & 0x8) != 0) checkable = false;
        if ((defaults & 0x10) != 0) selected = false;
        if ((defaults & 0x20) != 0) icon = null;
        if ((defaults & 0x40) != 0) colorValue = null;
        if ((defaults & 0x80) != 0) trailingIcon = null;
        if ((defaults & 0x100) != 0) iconColor = null;
        if ((defaults & 0x400) != 0) colored = null;
        if ((defaults & 0x800) != 0) focused = false;
        if ((defaults & 0x1000) != 0) action = null;
        if ((defaults & 0x2000) != 0) checked = null;
        if ((defaults & 0x4000) != 0) timer = null;
        if ((defaults & 0x8000) != 0) enabled = true;

        ActionItem item = new ActionItem();
        item.text = text;
        item.subText = subText;
        // Every row gets a non-null wrapper, even when callback is null.
        item.callback = new ErrorSafeCallback(callback);
        item.onSelected = onSelected;
        item.checkable = checkable;
        item.icon = icon;

        Integer color = colorValue;
        // A non-null colored marks the row as coloured and replaces colorValue with the code for
        // that flag.
        if (colored != null) {
            item.colored = true;
            color = UiUtils.selectCodeForFlag(colored);
        }
        item.colorValue = color;
        item.trailingIcon = trailingIcon;

        item.iconColor = iconColor;
        item.backgroundColor = null;
        item.focused = focused;
        item.action = action;

        // An explicit checked value wins; otherwise selected is kept only while shouldShowAd
        // returns false.
        item.selected = checked != null
                ? checked
                : selected && !BaseApplication.AppHolder.getInstance().shouldShowAd();
        item.timer = timer;
        item.enabled = enabled;

        sheet.items.add(item);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    // Adds a header row; show drops it when it is last or is followed directly by another header.
    public final void addTitle(CharSequence text) {
        ActionItem item = new ActionItem();
        item.header = text;
        items.add(item);
    }

    /** addTitle under the name the studio's menu calls. */
    public final void addSection(CharSequence text) {
        addTitle(text);
    }

    // addLine under the name some callers use.
    public static void addLine$default(ActionSheet sheet, @Nullable String text, @Nullable Integer id, int defaults) {
        addLine(sheet, text, id, defaults);
    }

    // Text wins over id. An id of 0 adds an empty line, other ids are looked up as string
    // resources, and with both null nothing is added.
    public static void addLine(ActionSheet sheet, @Nullable String text, @Nullable Integer id, int defaults) {
        if ((defaults & 1) != 0) text = null;
        if ((defaults & 2) != 0) id = null;
        ArrayList<String> lines = sheet.lines;
        if (text != null) lines.add(text);
        else if (id != null) lines.add(id == 0 ? "" : BaseApplication.instance.getString(id));
    }

    // On each call it copies the profile-sheet hooks and prunes empty sections first; when no rows
    // remain, it dismisses and runs onDismiss instead of showing.
    @SuppressLint("InflateParams")
    public final void show(@NonNull Activity activity) {
        // Hooks set under the profile sheet's names are the close action and the empty-sheet action.
        if (forceInvokeOnDismiss != null) {
            pendingAction = forceInvokeOnDismiss;
        }
        if (dismissCallback != null) {
            onDismiss = dismissCallback;
        }
        final ArrayList<ActionItem> items = this.items;
        if (!items.isEmpty()) {
            // ActionItem keeps Object's equals, so indexOf finds each header's own position by
            // identity.
            final ArrayList<ActionItem> compounds = new ArrayList<>(items.stream().filter(item -> item.header != null).toList());

            ArrayList<Integer> positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(compounds, 10));
            for (ActionItem cp : compounds) {
                positions.add(items.indexOf(cp));
            }

            if (!positions.isEmpty()) {
                Set<Integer> indexes = new LinkedHashSet<>();
                for (int position : positions) {
                    // A header is removed when the next position is also a header or when it is
                    // the last row. Example: [H, H, A, H] gives positions 0, 1 and 3; 0 and 3 go,
                    // leaving [H, A].
                    if (positions.contains(position + 1) || position == items.size() - 1) {
                        indexes.add(position);
                    }
                }

                // Removing from the highest index down keeps the lower indexes valid.
                for (Object index : CollectionsKt.reversed(indexes)) {
                    items.remove(((Number) index).intValue());
                }
            }
        }

        // An empty sheet never opens a dialog, and an already open one is closed.
        if (items.isEmpty()) {
            dismissDialog();
            Function0<Unit> dismiss = this.onDismiss;
            if (dismiss != null) dismiss.invoke();
            return;
        }

        // Must be set before ItemViews and bindViews, which inflate rows and resolve colours with
        // it.
        this.activity = activity;

        final CompactDialog d = dialog;

        // A reused dialog is shown again if it is hidden, animated in and rebound with the current
        // rows.
        if (d != null) {
            // A row that closes the sheet before its action fills it again (Interface › Style) shows it again.
            if (!d.dialog.isShowing()) d.dialog.show();
            ViewAnimations.popIn(120L, () -> d.dialog.findViewById(R.id.actionsheet_root));

            bindViews();

            gridController.requestFocus();

        } else {
            // On first show, the content callback builds ItemViews, which creates gridController,
            // and binds once the dialog content exists.
            CompactDialog dialog = this.dialog = new CompactDialog(closable, content -> {
                views = new ItemViews(content);
                bindViews();
                return Unit.INSTANCE;
            });
            dialog.show2(activity);

            Window w = dialog.dialog.getWindow();
            View root = w != null ? w.getDecorView() : null;
            // The slide-in runs on the window's decor view, with flags taken from closable.
            ViewAnimations.slideIn(root, 120L, !closable, closable, 12);
        }
    }

    // Pushes the title, message lines, rows, focus, confirm button and header icon into the views;
    // it needs views and gridController, which ItemViews sets up.
    public final void bindViews() {
        lastShownTime = System.currentTimeMillis() + AppGlobals.timeOffset;
        ItemViews vi = views;
        vi.rootView.setOnClickListener(new ClickDispatcher2(3, ActionSheet.this));
        if (title != null) {
            vi.title.setText(title);
            vi.title.setVisibility(View.VISIBLE);
        } else {
            vi.title.setVisibility(View.GONE);
        }

        // Lines render as follows. None gives empty, hidden text, and one is shown as is. More
        // than 10 are joined by "; ". Up to 10 are joined by separator when isMainReady is true or
        // any line exceeds 25 characters, and otherwise form a spanned list. Limit -1 means the
        // joins cut nothing.
        vi.message.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
        CharSequence linesText;
        if (lines.isEmpty()) {
            linesText = "";
        } else if (lines.size() == 1) {
            linesText = (CharSequence) CollectionsKt.first(lines);
        } else if (lines.size() > 10) {
            linesText = CollectionsKt.joinToString(lines, "; ", "", "", -1, "...", null);
        } else if (UiUtils.isMainReady(activity) || lines.stream().anyMatch(s -> s.length() > 25)) {
            linesText = CollectionsKt.joinToString(lines, separator, "", "", -1, "...", null);
        } else {
            linesText = UiUtils.buildSpannedList(lines, separator, UiUtils.resolveColor(activity, R.attr.app_theme_color_body), UiUtils.resolveColor(activity, R.attr.app_theme_color_action_text), 0.6, 0.8, null, 144);
        }
        vi.message.setText(linesText);

        gridController.setItemsImmediately(items);

        // The first row marked focused gets the selection; otherwise the first row does.
        ActionItem focused = items.stream().filter(item -> item.focused).findFirst().orElse(null);
        gridController.selectItem(focused != null ? focused : (ActionItem) CollectionsKt.firstOrNull(items), null);

        // The confirm button is hidden only for a closable sheet with no title.
        if (title == null && closable) {
            vi.confirmButton.setVisibility(View.GONE);
        } else {
            vi.confirmButton.setVisibility(View.VISIBLE);
            vi.confirmButton.setOnClickListener(new DialogActionClickListener(5, ActionSheet.this));
            vi.confirmButton.setOnKeyListener(new KeyEventHandler(2, ActionSheet.this));
        }

        // The layout may lack the icon view, hence the null check; a null iconAction hides the
        // icon.
        IconView icon = vi.icon;
        if (icon != null) {
            if (iconAction == null) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setIcon_gaSuzFI(iconAction.getFirst());
                icon.setOnClickListener(new ClickActionListener(ActionSheet.this, 3, iconAction));
            }
        }

    }

}
