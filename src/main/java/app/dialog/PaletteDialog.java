/*
 * Lists theme choices in a leanback grid dialog. The constructor flags, with defaultsMask able to
 * override them, pick the mode. Style mode lists four random-style keys and then sorted glass
 * style labels. Any other mode lists a localized "off" label and then sorted colour-entry keys,
 * and tints the header labels with the current theme. PaletteItemPresenter draws each key, and the
 * grid gets an ActionDispatcher that wraps SwitchedAction kind 22. A task posted 50 ms after setup
 * selects the stored value. onMoveUp applies the palette to the dialog's theme and then invokes
 * onSelected.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.activity.GridItemCallback;
import app.activity.ThemeApplier;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.grid.GridBridge;
import app.menu.Settings2;
import app.menu.ThemeStyle;
import app.activity.ActionDispatcher;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PaletteDialog extends BaseDialog {
    /**
     * These views stay null until show2 looks them up.
     */
    public TextView headerText;
    public TextView textLabel;
    public TextView styleLabel;
    public TextView highlightLabel;
    public TextView footerText;
    public VerticalGridView gridView;
    /**
     * The mode flags are tested in the order showStyles, showText, showHighlight, selectedStyle,
     * both here and in PaletteItemPresenter, and the first that holds wins.
     */
    public final boolean showStyles;
    public final boolean showText;
    public final boolean showHighlight;
    /**
     * In the last mode, this setting's stored string names the item selected at start.
     */
    public final Settings2 selectedStyle;
    /**
     * Runs after onMoveUp has applied the palette; may be null.
     */
    public final Function0<Unit> onSelected;
    // The names the preview code (SwitchedAction) reads: the views as set in show2, and what the
    // dialog picks (palette, text colour, highlight colour, or colours for one setting).
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;
    public TextView accentView;
    public TextView footerView;
    public boolean pickTheme;
    public boolean pickPrimary;
    public boolean pickSecondary;
    public Settings2 colorTarget;

    // each set bit of defaultsMask replaces the matching argument with its default
    public PaletteDialog(boolean showStyles, boolean showText, boolean showHighlight, Settings2 selectedStyle, Function0 onSelected, int defaultsMask) {
        super(7);
        // Example: mask 0x1A (bits 2, 8 and 16) forces showText to false and selectedStyle and
        // onSelected to null, and keeps showStyles and showHighlight as passed.
        this.showStyles = (defaultsMask & 1) != 0 ? false : showStyles;
        this.showText = (defaultsMask & 2) != 0 ? false : showText;
        this.showHighlight = (defaultsMask & 4) != 0 ? false : showHighlight;
        this.selectedStyle = (defaultsMask & 8) != 0 ? null : selectedStyle;
        this.onSelected = (defaultsMask & 0x10) != 0 ? null : onSelected;
        // The pick fields copy the values after the defaults are applied, so they agree with the
        // show fields.
        this.pickTheme = this.showStyles;
        this.pickPrimary = this.showText;
        this.pickSecondary = this.showHighlight;
        this.colorTarget = this.selectedStyle;
    }

    /** findStyle for a grid item's key. */
    public static ThemeStyle findTheme(String item) {
        return findStyle(item);
    }

    /**
     * The four reserved keys map to styleFor with MIN_VALUE, -1, 0 and 1. Any other item is
     * matched against each glass style's label, the first match is returned, and the result is
     * null when none matches.
     */
    public static ThemeStyle findStyle(Object item) {
        ThemeStyle itemStyle;
        if (Intrinsics.areEqual(item, "rnd"))
            itemStyle = Settings2.prefsWriter.styleFor(Integer.MIN_VALUE, false);
        else if (Intrinsics.areEqual(item, "rnds"))
            itemStyle = Settings2.prefsWriter.styleFor(-1, false);
        else if (Intrinsics.areEqual(item, "rndg"))
            itemStyle = Settings2.prefsWriter.styleFor(0, false);
        else if (Intrinsics.areEqual(item, "rndt"))
            itemStyle = Settings2.prefsWriter.styleFor(1, false);
        else {
            // The list is scanned linearly, once for each lookup.
            Iterable<ThemeStyle> styles = (Iterable<ThemeStyle>) ThemeStyle.lazyGlass.getValue();
            ThemeStyle style = null;
            for (ThemeStyle style2 : styles) {
                if (Intrinsics.areEqual(style2.label, item)) {
                    style = style2;
                    break;
                }
            }
            itemStyle = style;
        }
        return itemStyle;
    }

    @Override
    public final boolean usesDimming() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_leanback_palette;
    }

    @Override
    public final void onMoveUp() {
        // The dimension cache is cleared after the theme changes, so later attribute lookups read
        // the new palette before onSelected runs.
        ThemeApplier.Companion.applyPalette(dialog.context.getTheme());
        UiUtils.attrDimensionCache.evictAll();
        if (onSelected != null)
            onSelected.invoke();
    }

    @Override
    public final void show2(final Activity activity) {
        // The superclass call must come first because dialog is used right after it to find the
        // views.
        super.show2(activity);
        headerText = dialog.findViewById(R.id.headerText);
        textLabel = dialog.findViewById(R.id.textLabel);
        styleLabel = dialog.findViewById(R.id.styleLabel);
        highlightLabel = dialog.findViewById(R.id.highlightLabel);
        footerText = dialog.findViewById(R.id.footerText);
        gridView = dialog.findViewById(R.id.verticalGridView);
        // The aliases point at the same views under the names the preview code reads.
        titleView = headerText;
        subtitleView = textLabel;
        hintView = styleLabel;
        accentView = highlightLabel;
        footerView = footerText;

        final LayoutInflater inflater = LayoutInflater.from(activity);
        PaletteItemPresenter presenter = new PaletteItemPresenter(inflater, this, activity);

        // The presenter draws the cells, and the dispatcher passes grid items on to SwitchedAction
        // kind 22 with this dialog.
        final GridBridge bridge = new GridBridge(
                gridView,
                presenter,
                null,
                null,
                new ActionDispatcher(22, this),
                null,
                true,
                new GridItemCallback(18),
                0,
                0,
                3308
        );
        // Flag 3 is turned on only when the grid is not in touch mode, that is, when it is driven
        // by keys.
        bridge.setFlag(3, !gridView.isInTouchMode());

        if (showStyles) {
            // The random keys stay first, in fixed order, ahead of the sorted labels: labels
            // [Ocean, Amber] give rnd, rnds, rndg, rndt, Amber, Ocean.
            List<String> allStyles = CollectionsKt.listOf(new String[]{
                    "rnd",
                    "rnds",
                    "rndg",
                    "rndt"
            });
            Iterable<ThemeStyle> glassStyles = (Iterable<ThemeStyle>) ThemeStyle.lazyGlass.getValue();
            // The capacity is the collection's size, or 10 when the size is unknown.
            List<String> glassAndAllStyles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(glassStyles, 10));
            for (ThemeStyle style : glassStyles) {
                glassAndAllStyles.add(style.label);
            }
            bridge.setItemsImmediately(CollectionsKt.plus(allStyles, CollectionsKt.sorted(glassAndAllStyles)));
        } else {
            Map<String, ThemeStyle.ThemeColors.ColorEntry> colorEntryMap =
                    (Map<String, ThemeStyle.ThemeColors.ColorEntry>) ThemeStyle.lazyDefault.getValue();
            // This first entry is not a key of the colour map, so the presenter finds no entry for
            // it.
            List<String> colorKeys = Collections.singletonList(BaseApplication.instance.getString(R.string.default_app_style_off));

            bridge.setItemsImmediately(CollectionsKt.plus(colorKeys, CollectionsKt.sorted(colorEntryMap.keySet())));

            {
                // The header labels take the current theme's colours, so each pairs with the
                // attribute the presenter uses for the same mode.
                headerText.setBackgroundColor(UiUtils.resolveColor(activity, R.attr.colorAccentPanel));
                headerText.setTextColor(UiUtils.resolveColor(activity, R.attr.textColorSwitchMessage));
            }
            {
                styleLabel.setBackgroundColor(UiUtils.resolveColor(activity, R.attr.colorForeground));
                styleLabel.setTextColor(UiUtils.resolveColor(activity, R.attr.textColorSwitchMessage));
            }
            {
                textLabel.setBackgroundColor(UiUtils.resolveColor(activity, R.attr.colorBackgroundMuteInverse));
                textLabel.setTextColor(UiUtils.resolveColor(activity, R.attr.textColorMuteInverse));
            }
            {
                highlightLabel.setBackgroundColor(UiUtils.resolveColor(activity, R.attr.colorForeground));
                highlightLabel.setTextColor(UiUtils.resolveColor(activity, R.attr.textColorSwitchMessage));
            }
        }

        // selects the current value once the grid has its items
        long delay = Integer.valueOf(50).longValue();
        // In style mode the stored PaletteStyle is matched against the style's name, but the label
        // is selected because the grid holds labels; with no match, null is passed.
        Runnable selectCurrent = () -> {
            try {
                if (showStyles) {
                    ThemeStyle selectedStyle2 = null;
                    for (ThemeStyle style : (Iterable<ThemeStyle>) ThemeStyle.lazyGlass.getValue()) {
                        if (Intrinsics.areEqual(style.name, Settings2.PaletteStyle.getString(true))) {
                            selectedStyle2 = style;
                            break;
                        }
                    }
                    bridge.selectItem(selectedStyle2 != null ? selectedStyle2.label : null, null);
                    return;
                }
                if (showText) {
                    String selectedPaletteText1 = Settings2.PaletteText.getString(true);
                    bridge.selectItem(selectedPaletteText1, null);
                    return;
                }
                if (showHighlight) {
                    String selectedStyleHighlight1 = Settings2.PaletteHighlight.getString(true);
                    bridge.selectItem(selectedStyleHighlight1, null);
                    return;
                }
                if (selectedStyle != null) {
                    String selectedStyle1 = selectedStyle.getString(true);
                    bridge.selectItem(selectedStyle1, null);
                }
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        };
        // With the 50 ms delay, selection runs after dialog.show below has returned and the grid
        // has its items.
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(selectCurrent);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(selectCurrent, delay);
        }

        dialog.show();
    }

    /**
     * Holds each cell's title view, which the presenter colours and fills.
     */
    public static final class PaletteViewHolder extends Presenter.ViewHolder {
        public final TextView titleView;

        public PaletteViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
        }
    }

    /**
     * The grid's item handler as show2 builds it (kind 22: preview the palette of the item in the
     * header labels), under the name ActionDispatcher it has here: the same kind of
     * app.tasks.SwitchedAction, to which it hands on. This nested class is what ActionDispatcher
     * names inside PaletteDialog.
     */
    static final class ActionDispatcher implements kotlin.jvm.functions.Function1<Object, Unit> {
        final app.tasks.SwitchedAction action;

        ActionDispatcher(int kind, PaletteDialog dialog) {
            this.action = new app.tasks.SwitchedAction(kind, dialog);
        }

        @Override
        public final Unit invoke(Object item) {
            // Always returns Unit, whatever the wrapped action does.
            this.action.invoke(item);
            return Unit.INSTANCE;
        }
    }
}
