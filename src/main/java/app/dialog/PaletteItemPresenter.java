/*
 * Binds each palette grid key to a focusable text cell, coloured by the dialog's mode. In style
 * mode, the matching theme resource supplies the foreground colour as background and the
 * switch-message colour as text. In text and highlight modes, only the text colour changes, taken
 * from a colour entry's shade or tint. In selectedStyle mode, the entry's argb value goes through
 * solidColor. The four random keys get a spanned two-part label, and each bound cell gets a
 * ClickAction for the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.activity.ClickAction;
import app.channel.actions.UiUtils;
import app.menu.ThemeStyle;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class PaletteItemPresenter extends Presenter {
    public final LayoutInflater inflater;
    public final PaletteDialog dialog;
    public final Activity activity;

    public PaletteItemPresenter(LayoutInflater inflater, PaletteDialog dialog, Activity activity) {
        this.inflater = inflater;
        this.dialog = dialog;
        this.activity = activity;
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Number background;
        Number foreground;

        if (dialog.showStyles) {
            ThemeStyle itemStyle = PaletteDialog.findStyle(item);
            // An unknown style key returns here, before the text and click listener are set for
            // this bind.
            if (itemStyle == null)
                return;

            int[] _attrs = new int[]{
                    R.attr.colorForeground,
                    R.attr.textColorSwitchMessage
            };
            // Index 0 reads colorForeground and index 1 reads textColorSwitchMessage from the
            // style's resource, defaulting to opaque black and white; recycle returns the
            // TypedArray once the colours are read.
            TypedArray arr = activity.obtainStyledAttributes(itemStyle.code, _attrs);
            background = arr.getColor(0, 0xff000000);
            foreground = arr.getColor(1, 0xffffffff);
            arr.recycle();
        } else if (dialog.showText) {
            // The current theme's colour stays when the item has no entry, as with the leading
            // "off" label.
            foreground = UiUtils.resolveColor(activity, R.attr.textColorSwitchMessage);

            Map<String, ThemeStyle.ThemeColors.ColorEntry> colorEntryMap =
                    (Map<String, ThemeStyle.ThemeColors.ColorEntry>) ThemeStyle.lazyDefault.getValue();
            ThemeStyle.ThemeColors.ColorEntry colorEntry = colorEntryMap.get(item);
            if (colorEntry != null) {
                int[] _attrs = {R.attr.textColorSwitchMessage};
                // The shade resource is resolved against the dialog's own context.
                TypedArray arr1 = dialog.dialog.context.obtainStyledAttributes(colorEntry.shade, _attrs);
                foreground = arr1.getColor(0, 0xffffffff);
                arr1.recycle();
            }
            // A null background leaves the cell's existing background as it is.
            background = null;
        } else if (dialog.showHighlight) {
            foreground = UiUtils.resolveColor(activity, R.attr.textColorMuteInverse);

            Map<String, ThemeStyle.ThemeColors.ColorEntry> colorEntryMap =
                    (Map<String, ThemeStyle.ThemeColors.ColorEntry>) ThemeStyle.lazyDefault.getValue();
            ThemeStyle.ThemeColors.ColorEntry colorEntry = colorEntryMap.get(item);
            if (colorEntry != null) {
                int[] _attrs = {R.attr.textColorMuteInverse};
                // Highlight mode reads the inverse mute text colour from the entry's tint resource
                // instead of its shade.
                TypedArray arr1 = dialog.dialog.context.obtainStyledAttributes(colorEntry.tint, _attrs);
                foreground = arr1.getColor(0, 0xffffffff);
                arr1.recycle();
            }
            background = null;
        } else if (dialog.selectedStyle != null) {
            Map<String, ThemeStyle.ThemeColors.ColorEntry> colorEntryMap =
                    (Map<String, ThemeStyle.ThemeColors.ColorEntry>) ThemeStyle.lazyDefault.getValue();
            ThemeStyle.ThemeColors.ColorEntry colorEntry = colorEntryMap.get(item);
            // A missing entry, such as the "off" label, falls back to 0xf0f0f0 before solidColor.
            foreground = StringUtils.solidColor(colorEntry != null ? colorEntry.argb : 0xf0f0f0);
            background = null;
        } else {
            // With no mode set, the cell's colours are left untouched.
            background = foreground = null;
        }

        PaletteDialog.PaletteViewHolder holder = (PaletteDialog.PaletteViewHolder) viewHolder;
        // Boxed Numbers let each branch skip a colour by leaving it null.
        if (background != null)
            holder.titleView.setBackgroundColor(background.intValue());
        if (foreground != null)
            holder.titleView.setTextColor(foreground.intValue());
        // The four random keys show the localized "random" word plus *, solid, glass or
        // transparent in inverse mute colours; every other key shows its own text, for example
        // "Amber".
        holder.titleView.setText(Intrinsics.areEqual(item, "rnd")
                ? UiUtils.buildSpannedList(
                CollectionsKt.listOf(new String[]{
                        BaseApplication.instance.getString(R.string.settings_app_style_random),
                        "*"
                }),
                null,
                UiUtils.resolveColor(activity, R.attr.textColorMuteInverse),
                UiUtils.resolveColor(activity, R.attr.colorBackgroundMuteInverse),
                null,
                null,
                new IntRange(1, Integer.MAX_VALUE),
                114)
                : Intrinsics.areEqual(item, "rnds")
                ? UiUtils.buildSpannedList(
                CollectionsKt.listOf(new String[]{
                        BaseApplication.instance.getString(R.string.settings_app_style_random),
                        "solid"
                }),
                null,
                UiUtils.resolveColor(activity, R.attr.textColorMuteInverse),
                UiUtils.resolveColor(activity, R.attr.colorBackgroundMuteInverse),
                null,
                null,
                new IntRange(1, Integer.MAX_VALUE),
                114)
                : Intrinsics.areEqual(item, "rndg")
                ? UiUtils.buildSpannedList(
                CollectionsKt.listOf(new String[]{
                        BaseApplication.instance.getString(R.string.settings_app_style_random),
                        "glass"
                }),
                null,
                UiUtils.resolveColor(activity, R.attr.textColorMuteInverse),
                UiUtils.resolveColor(activity, R.attr.colorBackgroundMuteInverse),
                null,
                null,
                new IntRange(1, Integer.MAX_VALUE),
                114)
                : Intrinsics.areEqual(item, "rndt")
                ? UiUtils.buildSpannedList(
                CollectionsKt.listOf(new String[]{
                        BaseApplication.instance.getString(R.string.settings_app_style_random),
                        "transparent"
                }),
                null,
                UiUtils.resolveColor(activity, R.attr.textColorMuteInverse),
                UiUtils.resolveColor(activity, R.attr.colorBackgroundMuteInverse),
                null,
                null,
                new IntRange(1, Integer.MAX_VALUE),
                114)
                : String.valueOf(item)
        );


        // A new listener is set on every bind, so a reused cell acts on the item it shows now.
        holder.view.setOnClickListener(new ClickAction(dialog, item, activity, 3));
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The cell is inflated against the parent without attaching it, and is made focusable in
        // touch mode so that both keys and touch can focus it.
        View view = inflater.inflate(R.layout.dialog_leanback_palette_item, parent, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        return new PaletteDialog.PaletteViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
