/*
 * Declares the default player key-mapping settings page as a fixed tree: one parent SettingsItem
 * whose child rows are built from a literal array each time an instance is made. Each key row ties
 * one Settings2 key for a remote button to label providers. The rows come in groups: short presses
 * from PlayBtnOk to PlayBtnSeekR, then long presses from PlayBtnOkLong to PlayBtnMenuLong, then
 * the ButtonsNo09 row and PlayBtnF1 to PlayBtnF12. Two CheckableItem entries sit between the
 * groups, and two rows at the end bind no key. Nothing here reads or writes a setting; the rows
 * only name the keys and their labels.
 */
package app.menu;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Adds no fields or methods of its own; every new instance builds new row objects, so two
 * instances share no child items.
 */
public final class PlayerKeyMapDefaults extends SettingsItem {
    /**
     * Takes no arguments because every label, key and flag is fixed in the source; a mapping row
     * is changed by editing the array in buildItems.
     */
    public PlayerKeyMapDefaults() {
        // Of the 22 positional arguments this fills the second, third, fifth and thirteenth with
        // label providers and the fourteenth with the row list, and leaves the eighth, the slot
        // where each child row puts its Settings2 key, null. Its trailing int differs from the int
        // of every child row. In this file, rows that fill the same slots and set the same flags
        // carry the same trailing int, e.g. all plain short-press rows end in 4193645 and all
        // F-key rows in 3140973, so a copied row shape should keep its matching int.
        super(false, new KeyHelpLabels(19), new KeyHelpLabels(20), null, new RemoteKeyLabels(4), null, null, null, null, null, null, null, new KeyHelpLabels(21), buildItems(), null, null, false, null, false, false, false, 4181993);
    }

    // super(...) must come first in a constructor, so the rows are built here.
    private static List buildItems() {
        // listOf over the array keeps the array's order, so the order of the literal is the order
        // of the list handed to the parent; the list is fixed-size and backed by the array, so
        // rows are added by editing the literal, not by calling add. The short-press rows all fill
        // the second, fifth, eighth and tenth slots; PlayBtnLeftAr and PlayBtnRightAr also fill
        // the thirteenth, and the rows from PlayBtnPRed to PlayBtnMenu plus PlayBtnPgUp,
        // PlayBtnPgDown and PlayBtnBack set the twentieth argument true.
        List items = CollectionsKt.listOf(new SettingsItem[]{
                new SettingsItem(false, new ButtonLabelProvider(9), null, null, new KeyHelpLabels(24), null, null, Settings2.PlayBtnOk, null, new LabelProvider(0), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new RemoteKeyLabels(20), null, null, new ButtonLabelProvider(10), null, null, Settings2.PlayBtnLeft, null, new ButtonLabelProvider(16), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new ButtonLabelProvider(22), null, null, new ButtonLabelProvider(28), null, null, Settings2.PlayBtnLeftAr, null, new KeyLabelProvider(19), null, null, new KeyLabelProvider(24), null, null, null, false, null, false, false, false, 4189549),
                new SettingsItem(false, new ButtonLabelProvider(20), null, null, new KeyLabelProvider(29), null, null, Settings2.PlayBtnRight, null, new KeyHelpLabels(5), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new KeyHelpLabels(11), null, null, new KeyHelpLabels(17), null, null, Settings2.PlayBtnRightAr, null, new RemoteKeyLabels(5), null, null, new KeyHelpLabels(22), null, null, null, false, null, false, false, false, 4189549),
                new SettingsItem(false, new RemoteKeyLabels(6), null, null, new KeyHelpLabels(23), null, null, Settings2.PlayBtnUp, null, new RemoteKeyLabels(7), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new RemoteKeyLabels(8), null, null, new RemoteKeyLabels(9), null, null, Settings2.PlayBtnDown, null, new KeyHelpLabels(26), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new RemoteKeyLabels(10), null, null, new KeyHelpLabels(27), null, null, Settings2.PlayBtnPRed, null, new RemoteKeyLabels(11), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new KeyHelpLabels(28), null, null, new RemoteKeyLabels(12), null, null, Settings2.PlayBtnPGreen, null, new KeyHelpLabels(29), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new RemoteKeyLabels(13), null, null, new LabelProvider(1), null, null, Settings2.PlayBtnPYellow, null, new RemoteKeyLabels(15), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new LabelProvider(2), null, null, new RemoteKeyLabels(16), null, null, Settings2.PlayBtnPBlue, null, new LabelProvider(3), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new RemoteKeyLabels(17), null, null, new LabelProvider(4), null, null, Settings2.PlayBtnVolD, null, new RemoteKeyLabels(18), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new LabelProvider(5), null, null, new RemoteKeyLabels(19), null, null, Settings2.PlayBtnVolU, null, new LabelProvider(7), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new RemoteKeyLabels(21), null, null, new LabelProvider(8), null, null, Settings2.PlayBtnSearch, null, new RemoteKeyLabels(22), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new LabelProvider(9), null, null, new RemoteKeyLabels(23), null, null, Settings2.PlayBtnBackspace, null, new LabelProvider(10), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new RemoteKeyLabels(24), null, null, new LabelProvider(11), null, null, Settings2.PlayBtnMute, null, new MenuValueProvider(25), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new MenuValueProvider(26), null, null, new ButtonLabelProvider(11), null, null, Settings2.PlayBtnMenu, null, new MenuValueProvider(27), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new ButtonLabelProvider(12), null, null, new MenuValueProvider(28), null, null, Settings2.PlayBtnChUp, null, new ButtonLabelProvider(13), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new MenuValueProvider(29), null, null, new ButtonLabelProvider(14), null, null, Settings2.PlayBtnChDown, null, new ButtonLabelProvider(15), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new KeyLabelProvider(1), null, null, new KeyLabelProvider(2), null, null, Settings2.PlayBtnPgUp, null, new ButtonLabelProvider(17), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new KeyLabelProvider(3), null, null, new ButtonLabelProvider(18), null, null, Settings2.PlayBtnPgDown, null, new KeyLabelProvider(4), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new ButtonLabelProvider(19), null, null, new KeyLabelProvider(5), null, null, Settings2.PlayBtnPause, null, new KeyLabelProvider(6), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new ButtonLabelProvider(21), null, null, new KeyLabelProvider(7), null, null, Settings2.PlayBtnBack, null, new KeyLabelProvider(8), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                new SettingsItem(false, new ButtonLabelProvider(23), null, null, new KeyLabelProvider(9), null, null, Settings2.PlayBtnSeekL, null, new ButtonLabelProvider(24), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new KeyLabelProvider(10), null, null, new ButtonLabelProvider(25), null, null, Settings2.PlayBtnSeekR, null, new ButtonLabelProvider(26), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new CheckableItem(new KeyLabelProvider(12)),
                new SettingsItem(false, new ButtonLabelProvider(27), null, null, new KeyLabelProvider(13), null, null, Settings2.PlayBtnOkLong, null, new KeyLabelProvider(14), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new ButtonLabelProvider(29), null, null, new KeyLabelProvider(15), null, null, Settings2.PlayBtnLeftLong, null, new HotkeyLabels(0), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new KeyLabelProvider(16), null, null, new KeyLabelProvider(17), null, null, Settings2.PlayBtnRightLong, null, new HotkeyLabels(2), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new RemoteKeyLabels(6), null, null, new KeyLabelProvider(18), null, null, Settings2.PlayBtnUpLong, null, new HotkeyLabels(3), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new RemoteKeyLabels(8), null, null, new HotkeyLabels(4), null, null, Settings2.PlayBtnDownLong, null, new KeyLabelProvider(20), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                new SettingsItem(false, new MenuValueProvider(26), null, null, new HotkeyLabels(5), null, null, Settings2.PlayBtnMenuLong, null, new KeyLabelProvider(21), null, null, null, null, null, null, false, null, false, false, false, 4193645),

                new CheckableItem(new HotkeyLabels(6)),
                new SettingsItem(false, new HotkeyLabels(7), null, null, null, null, null, Settings2.ButtonsNo09, null, null, null, null, null, null, null, null, false, null, false, false, true, 3145597),
                new SettingsItem(false, new KeyLabelProvider(23), null, null, new HotkeyLabels(8), null, null, Settings2.PlayBtnF1, null, new HotkeyLabels(11), null, null, new KeyHelpLabels(3), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(22), null, null, new KeyHelpLabels(14), null, null, Settings2.PlayBtnF2, null, new RemoteKeyLabels(3), null, null, new KeyHelpLabels(25), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new RemoteKeyLabels(14), null, null, new LabelProvider(6), null, null, Settings2.PlayBtnF3, null, new RemoteKeyLabels(25), null, null, new KeyLabelProvider(0), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new KeyLabelProvider(11), null, null, new HotkeyLabels(1), null, null, Settings2.PlayBtnF4, null, new KeyLabelProvider(22), null, null, new KeyLabelProvider(25), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(9), null, null, new KeyLabelProvider(26), null, null, Settings2.PlayBtnF5, null, new HotkeyLabels(10), null, null, new KeyLabelProvider(27), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new KeyLabelProvider(28), null, null, new HotkeyLabels(12), null, null, Settings2.PlayBtnF6, null, new HotkeyLabels(13), null, null, new KeyHelpLabels(0), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(14), null, null, new KeyHelpLabels(1), null, null, Settings2.PlayBtnF7, null, new HotkeyLabels(15), null, null, new KeyHelpLabels(2), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(16), null, null, new HotkeyLabels(17), null, null, Settings2.PlayBtnF8, null, new KeyHelpLabels(4), null, null, new HotkeyLabels(18), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(19), null, null, new KeyHelpLabels(6), null, null, Settings2.PlayBtnF9, null, new HotkeyLabels(20), null, null, new KeyHelpLabels(7), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(21), null, null, new KeyHelpLabels(8), null, null, Settings2.PlayBtnF10, null, new KeyHelpLabels(9), null, null, new HotkeyLabels(23), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new KeyHelpLabels(10), null, null, new HotkeyLabels(24), null, null, Settings2.PlayBtnF11, null, new HotkeyLabels(25), null, null, new KeyHelpLabels(12), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new HotkeyLabels(26), null, null, new KeyHelpLabels(13), null, null, Settings2.PlayBtnF12, null, new HotkeyLabels(27), null, null, new HotkeyLabels(28), null, null, null, false, null, false, false, true, 3140973),
                new SettingsItem(false, new KeyHelpLabels(15), null, null, new HotkeyLabels(29), null, null, null, null, null, null, null, null, null, null, new KeyHelpLabels(16), false, null, false, true, false, 3637229),

                new SettingsItem(false, new RemoteKeyLabels(0), null, null, new RemoteKeyLabels(1), null, null, null, null, null, null, null, new KeyHelpLabels(18), null, null, new RemoteKeyLabels(2), false, null, false, true, false, 3633133),
        });
        // The long-press rows for up, down and menu create new providers with the same indices as
        // the titles of their short-press rows, RemoteKeyLabels(6), RemoteKeyLabels(8) and
        // MenuValueProvider(26). The ButtonsNo09 row and the twelve F-key rows set the last
        // boolean true, and the F-key rows fill the thirteenth slot like the arrow rows. The final
        // two rows leave the key slot null and fill the sixteenth slot instead. CheckableItem sits
        // in a SettingsItem array, so it is a SettingsItem subtype; each instance here gets one
        // provider.
        return items;
    }
}
