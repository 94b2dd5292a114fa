/*
 * Builds the VOD settings action sheet for a browse screen and wires a button for it. showOptions
 * creates an ActionSheet and adds items whose labels, subtitles and switch states come from the
 * current Settings2 and PrefKeys values. It hands each item's selection to a handler that holds
 * this menu and its own index, then shows the sheet. The owner's horizontal mode hides the
 * grouping and description items, and the Difficulty setting gates a further section.
 */
package app.actions;

import android.content.Context;
import android.view.View;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.channel.actions.UiUtils;
import app.channel.actions.FeatureFlags;
import app.dialog.ActionSheet;
import app.activity.StringSupplier;
import app.menu.Settings2;
import app.menu.PrefKeys;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VodActionMenu {
    /**
     * Screen whose isHorizontal and pendingFlag shape the menu and whose activity hosts the sheet.
     */
    public final BrowseScreen2 owner;
    /** owner under the names the sort and history actions read. */
    public final BrowseScreen2 host;
    /**
     * Same object as owner; all three fields are set from the one constructor argument.
     */
    public final BrowseScreen2 fragment;

    /**
     * Gives the view the shared button animator and a click listener built from the string, a
     * fixed index of 2 and this menu.
     */
    public VodActionMenu(BrowseScreen2 vodFragment, String str, View view) {
        this.owner = vodFragment;
        this.host = vodFragment;
        this.fragment = vodFragment;
        UiUtils.INSTANCE.applyButtonAnimator(view);
        view.setOnClickListener(new ClickActionListener(str, 2, this));
    }

    public final void showOptions() {
        Context context = BaseApplication.instance;
        // The sheet is titled with the settings string, and items appear in the order of the calls
        // below.
        ActionSheet actionSheet = new ActionSheet(6, null, (context == null ? null : context).getString(R.string.settings), false);
        // Grouping by category is offered only in the vertical layout; its switch starts at the
        // current VodWithDirs value.
        if (!this.owner.isHorizontal) {
            Context context2 = BaseApplication.instance;
            ActionSheet.addItem$default(actionSheet, (context2 == null ? null : context2).getString(R.string.grouping_by_category), null, null, false, false, null, null, null, null, Settings2.VodWithDirs.getBoolean(true), false, null, null, null, false, new VodSettingsHandler(this, 6), 64510);
        }
        Context context3 = BaseApplication.instance;
        String string = (context3 == null ? null : context3).getString(R.string.appearance);
        String string2 = Settings2.VodCards.getString(true);
        String str = null;
        // Turns the stored card style into a readable subtitle; for example "list" becomes the
        // card_list string. A null or unrecognised value leaves str null, so the appearance item
        // gets no subtitle.
        if (string2 != null) {
            switch (string2) {
                case "card_s": {
                    Context context8 = BaseApplication.instance;
                    str = (context8 == null ? null : context8).getString(R.string.vertical_big);
                    break;
                }
                case "hor": {
                    Context context4 = BaseApplication.instance;
                    str = (context4 == null ? null : context4).getString(R.string.horizontal_small);
                    break;
                }
                case "card": {
                    Context context5 = BaseApplication.instance;
                    str = (context5 == null ? null : context5).getString(R.string.default_text);
                    break;
                }
                case "list": {
                    Context context6 = BaseApplication.instance;
                    str = (context6 == null ? null : context6).getString(R.string.card_list);
                    break;
                }
                case "vert": {
                    Context context7 = BaseApplication.instance;
                    str = (context7 == null ? null : context7).getString(R.string.vertical_small);
                    break;
                }
                default:
                    break;
            }
        }
        ActionSheet.addItem$default(actionSheet, string, str, null, false, false, null, 2269, null, null, null, false, null, null, null, false, new SettingsOptionTask(this, 6), 65468);
        // The description choice, like grouping, is hidden in horizontal mode.
        if (!this.owner.isHorizontal) {
            Context context9 = BaseApplication.instance;
            String string3 = (context9 == null ? null : context9).getString(R.string.show_description);
            String string4 = Settings2.VodWDesc.getString(true);
            String str2;
            // Any stored value other than "yes" or "no", including null, is shown as if_available.
            if (Intrinsics.areEqual(string4, "yes")) {
                Context contextYes = BaseApplication.instance;
                str2 = (contextYes == null ? null : contextYes).getString(R.string.yes);
            } else if (Intrinsics.areEqual(string4, "no")) {
                Context contextNo = BaseApplication.instance;
                str2 = (contextNo == null ? null : contextNo).getString(R.string.no);
            } else {
                Context contextAuto = BaseApplication.instance;
                str2 = (contextAuto == null ? null : contextAuto).getString(R.string.if_available);
            }
            ActionSheet.addItem$default(actionSheet, string3, str2, null, false, false, null, 764, null, null, null, false, null, null, null, false, new VodSettingsHandler(this, 7), 65468);
        }
        Context context10 = BaseApplication.instance;
        // The preview and instant-search switches start from the current VodWPreview and
        // VodLSearch values.
        ActionSheet.addItem$default(actionSheet, (context10 == null ? null : context10).getString(R.string.show_preview), null, null, false, false, null, null, null, null, Settings2.VodWPreview.getBoolean(true), false, null, null, null, false, new ValueProvider(0), 64510);
        Context context11 = BaseApplication.instance;
        ActionSheet.addItem$default(actionSheet, (context11 == null ? null : context11).getString(R.string.instant_search), null, null, false, false, null, null, null, null, Settings2.VodLSearch.getBoolean(true), false, null, null, null, false, new StringSupplier(13), 64510);
        // The further section appears only when the Difficulty setting, cast to int, is zero or
        // more; for example -1 hides smart search, card replacement and both favorites actions.
        if (((int) Settings2.Difficulty.getNumber(true)) >= 0) {
            Context context12 = BaseApplication.instance;
            actionSheet.addTitle((context12 == null ? null : context12).getString(R.string.other_settings));
            Context context13 = BaseApplication.instance;
            // Smart search shows the owner's pendingFlag rather than a stored preference.
            ActionSheet.addItem$default(actionSheet, (context13 == null ? null : context13).getString(R.string.smart_search), null, null, false, true, null, null, null, null, this.owner.pendingFlag, false, null, null, null, false, new SettingsOptionTask(this, 7), 64494);
            Lazy lazyValue = FeatureFlags.lazyValue;
            // Card replacement is offered only when feature flag four is off and the card style is
            // "hor" or "vert", the two small styles in the mapping above. Its switch reflects
            // PrefKeys.vodNoName.
            if (!FeatureFlags.isFlagFour() && CollectionsKt.contains(ArraysKt.asList(new String[]{"hor", "vert"}), Settings2.VodCards.getString(true))) {
                Context context14 = BaseApplication.instance;
                ActionSheet.addItem$default(actionSheet, (context14 == null ? null : context14).getString(R.string.replace_cards), null, null, false, true, null, null, null, null, PrefKeys.vodNoName.getBoolean(), false, null, null, null, false, new VodSettingsHandler(this, 8), 64494);
            }
            Context context15 = BaseApplication.instance;
            ActionSheet.addItem$default(actionSheet, (context15 == null ? null : context15).getString(R.string.export_favorites), null, null, false, false, null, 1778, null, null, null, false, null, null, null, false, new SettingsOptionTask(this, 8), 65470);
            Context context16 = BaseApplication.instance;
            String string5 = (context16 == null ? null : context16).getString(R.string.import_favorites);
            Context context17 = BaseApplication.instance;
            // Import carries a description line under its title, unlike export.
            ActionSheet.addItem$default(actionSheet, string5, (context17 == null ? null : context17).getString(R.string.import_description), null, false, true, null, 531, null, null, null, false, null, null, null, false, new VodSettingsHandler(this, 0), 65452);
        }
        // The sheet is shown on the owner's activity only after every applicable item has been
        // added.
        actionSheet.show(this.owner.getActivity());
    }
}
