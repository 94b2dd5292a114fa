/*
 * Dispatches key presses for four widgets according to mode and returns true when the key was
 * consumed, so the view skips its default handling. Mode 0 pages a channel picker list with Left
 * and Right when the ListLeftRightAsPg setting is on. Mode 1 defers to a supplied three-argument
 * function. Mode 2 wraps Up on an action sheet to its last item. Every other mode drives an item
 * picker's index with arrow, page, channel and media keys. Modes 0 and 2 and the picker branch act
 * only on key-down events (action 0), and modes 0 and 2 also ignore auto-repeats.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;
import app.dialog.ItemPickerDialog;
import app.grid.GridBridge;
import app.menu.Settings2;
import kotlin.jvm.functions.Function3;

public final class KeyEventHandler implements View.OnKeyListener {
    /**
     * Widget or function the branch casts and drives; its type must match mode.
     */
    public final Object target;
    public final int mode;

    public KeyEventHandler(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Stays false for keys a branch does not handle, which lets the view process them
        // normally.
        boolean handled = false;

        switch (mode) {
            case 0:
                // Only the first key-down of a press counts, so holding Left or Right pages once
                // instead of repeating. Keys other than 21 (DPAD_LEFT) and 22 (DPAD_RIGHT) break
                // out unhandled.
                if (Settings2.ListLeftRightAsPg.getBoolean(true) && event.getAction() == 0 && event.getRepeatCount() == 0) {
                    if (keyCode != 21) {
                        if (keyCode != 22) {
                            break;
                        }
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        ListView listView = null;
                        ListView listView2 = ((ChannelPickerDialog) target).listView;
                        if (listView2 != null) {
                            listView = listView2;
                        }
                        // Right pages forward by targeting the row after the last visible one,
                        // clamped to the last adapter row: with 50 rows and row 9 last visible, it
                        // scrolls to 10. With no layout (-1), it estimates the target as selection
                        // plus child count minus one.
                        int lastVisiblePosition = listView.getLastVisiblePosition();
                        if (lastVisiblePosition == -1) {
                            int count = listView.getAdapter().getCount() - 1;
                            int selectedItemPosition = listView.getSelectedItemPosition();
                            UiUtils.scrollToPosition(listView, Math.min(count, (listView.getChildCount() + selectedItemPosition) - 1));
                        } else {
                            UiUtils.scrollToPosition(listView, Math.min(listView.getAdapter().getCount() - 1, lastVisiblePosition + 1));
                        }
                    } else {
                        UiUtils uiUtils2 = UiUtils.INSTANCE;
                        ListView listView3 = null;
                        ListView listView4 = ((ChannelPickerDialog) target).listView;
                        if (listView4 != null) {
                            listView3 = listView4;
                        }
                        // Left pages back by the visible span, never below 0: first 10 and last 19
                        // scrolls to 10 - 9 = 1. With no layout, it uses selection minus child
                        // count plus one.
                        int firstVisiblePosition = listView3.getFirstVisiblePosition();
                        int lastVisiblePosition2 = listView3.getLastVisiblePosition();
                        if (firstVisiblePosition == -1 || lastVisiblePosition2 == -1) {
                            UiUtils.scrollToPosition(listView3, Math.max(0, (listView3.getSelectedItemPosition() - listView3.getChildCount()) + 1));
                        } else {
                            UiUtils.scrollToPosition(listView3, Math.max(0, firstVisiblePosition - (lastVisiblePosition2 - firstVisiblePosition)));
                        }
                    }
                    // The key counts as consumed only when the setting is on and the key was Left
                    // or Right.
                    handled = true;
                }

                break;
            case 1:
                // The function's Boolean result is returned directly as the handled flag.
                return (Boolean) ((Function3) target).invoke(view, Integer.valueOf(keyCode), event);
            case 2:
                // Up (19) on its first key-down jumps the selection to the last grid item and
                // focuses the recycler, so 6 items selects position 5. With an empty grid nothing
                // moves, but the key is still consumed.
                if (event.getAction() == 0 && event.getRepeatCount() == 0 && keyCode == 19) {
                    ActionSheet actionSheet = (ActionSheet) target;
                    GridBridge<ActionSheet.ActionItem> gridAdapter = actionSheet.gridController;
                    Integer num = null;

                    Integer index = gridAdapter.itemAdapter.size();

                    if (index.intValue() > 0) {
                        num = index;
                    }
                    if (num != null) {
                        GridBridge<ActionSheet.ActionItem> gridAdapter2 = actionSheet.gridController;
                        int b = gridAdapter2.itemAdapter.size();
                        gridAdapter2.setSelectedPosition(b - 1);
                        GridBridge<ActionSheet.ActionItem> gridAdapter4 = actionSheet.gridController;
                        gridAdapter4.recyclerView.requestFocus();
                    }
                    handled = true;
                }
                break;
            default:
                // Key-downs, repeats included, are handled here. Moving up decrements index with a
                // refresh per step and stops at 0, while moving down goes through moveDown.
                if (event.getAction() == 0) {
                    ItemPickerDialog picker = (ItemPickerDialog) target;
                    // page, channel and media keys move five rows at a time
                    switch (keyCode) {
                        // 92 is PAGE_UP: up to five single steps, so index 3 reaches 0 after three
                        // refreshes and the last two steps do nothing.
                        case 92:

                            for (int i = 0; i < 5; i++) {
                                int index = picker.index;
                                if (index > 0) {
                                    picker.index = index - 1;
                                    picker.refresh();
                                }
                            }
                            handled = true;
                            break;
                        // 93 is PAGE_DOWN, handled as five moveDown calls.
                        case 93:

                            for (int i2 = 0; i2 < 5; i2++) {
                                picker.moveDown();
                            }
                            handled = true;
                            break;
                        // 19 and 20 (DPAD_UP, DPAD_DOWN) move a single row.
                        case 19:
                            int index = picker.index;
                            if (index > 0) {
                                picker.index = index - 1;
                                picker.refresh();
                            }
                            handled = true;
                            break;
                        case 20:
                            picker.moveDown();
                            handled = true;
                            break;
                        // Left (21) jumps to index 0 and Right (22) to items.size(), refreshing
                        // only when the index actually changes.
                        case 21:
                            if (picker.index > 0) {
                                picker.index = 0;
                                picker.refresh();
                            }
                            handled = true;
                            break;
                        case 22:
                            int index2 = picker.index;
                            ArrayList<Object> items = picker.items;
                            if (index2 < items.size()) {
                                picker.index = items.size();
                                picker.refresh();
                            }
                            handled = true;
                            break;
                        default:
                            // Among the remaining keys, 87 and 90 (media next, fast forward) and
                            // 167 and 274 (channel down, step forward) page down. 88, 89, 166 and
                            // 275 (previous, rewind, channel up, step backward) page up. Any other
                            // key stays unhandled.
                            switch (keyCode) {
                                case 87:
                                case 90:

                                    for (int j = 0; j < 5; j++) {
                                        picker.moveDown();
                                    }
                                    handled = true;
                                    break;
                                case 88:
                                case 89:

                                    for (int j2 = 0; j2 < 5; j2++) {
                                        int index3 = picker.index;
                                        if (index3 > 0) {
                                            picker.index = index3 - 1;
                                            picker.refresh();
                                        }
                                    }
                                    handled = true;
                                    break;
                                case 166:
                                    for (int j2 = 0; j2 < 5; j2++) {
                                        int index3 = picker.index;
                                        if (index3 > 0) {
                                            picker.index = index3 - 1;
                                            picker.refresh();
                                        }
                                    }
                                    handled = true;
                                    break;
                                case 167:
                                case 274:

                                    for (int j = 0; j < 5; j++) {
                                        picker.moveDown();
                                    }
                                    handled = true;
                                    break;
                                case 275:
                                    for (int j2 = 0; j2 < 5; j2++) {
                                        int index3 = picker.index;
                                        if (index3 > 0) {
                                            picker.index = index3 - 1;
                                            picker.refresh();
                                        }
                                    }
                                    handled = true;
                                    break;
                            }
                    }
                }
        }

        return handled;
    }
}
