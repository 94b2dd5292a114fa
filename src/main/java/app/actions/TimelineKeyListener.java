/*
 * Handles remote-control keys for three screens, chosen by type: 0 for a MoviesFragment's movie
 * grid, 1 for a search dialog's results, and any other value for a paged item list driven by
 * ItemPager. Each branch acts only on ACTION_DOWN and returns true only when it consumed the key,
 * so unhandled keys fall through to normal focus movement. Long presses are told apart by repeat
 * count: type 0 acts on the first repeat, the other two on every third repeat starting at the
 * first. target and owner are untyped and cast in each branch, so the arguments must match the
 * type.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import app.channel.actions.KeyCodeSets;
import app.dialog.ItemDetailDialog;
import app.dialog.LoadingDialog;
import app.dialog.SearchDialog;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.guide.ItemPager;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.tasks.LoadTask;
import app.core.AppGlobals;
import epg2.EpgRecord;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class TimelineKeyListener implements View.OnKeyListener {

    public final Object owner;
    public final Object target;
    public final int type;

    public TimelineKeyListener(final Object aTarget, final int aType, final Object aOwner) {

        this.type = aType;
        this.target = aTarget;
        this.owner = aOwner;
    }

    /** The search dialog's results list: its views and the dialog, as the item pager reads them. */
    public TimelineKeyListener(app.dialog.SearchDialog.DialogViews views, int aType, app.dialog.SearchDialog dialog) {
        // Only a type other than 0 and 1 fits these objects, since those two branches cast target
        // and owner to other classes.
        this(new ItemPager.Holder(views), aType, new ItemPager(dialog));
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        switch (this.type) {
            case 0: {

                boolean canceled = keyEvent.isCanceled();
                boolean handled = false;
                // Canceled events and key-up events are ignored and return false.
                if (!canceled && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The second and later repeats are consumed without any action, because
                    // handled is set to true after this block.
                    if (keyEvent.getRepeatCount() < 2) {
                        int repeatCount = keyEvent.getRepeatCount();
                        MoviesFragment.MovieListHolder holder = (MoviesFragment.MovieListHolder) this.target;
                        MoviesFragment fragment = (MoviesFragment) this.owner;
                        // Repeat 1 is the first long-press event: confirm opens the actions for
                        // the selected item, and up starts a LoadTask.
                        if (repeatCount == 1) {
                            if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                                VodItem selectedItem = (VodItem) holder.tagAdapter.getSelectedItem();
                                // The all and empty placeholder items have no actions.
                                if (selectedItem != null && !selectedItem.equals(fragment.allItem) && !selectedItem.equals(fragment.emptyItem)) {
                                    VodItem sideItem = (VodItem) holder.sideAdapter.getSelectedItem();
                                    ListScreen.showItemActions(fragment.requireActivity(), selectedItem, sideItem, true, new SelectAction(0, sideItem, fragment));
                                }
                            } else {
                                // On a long press, any key other than confirm or up is left
                                // unhandled.
                                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                                    return handled;
                                }
                                LoadingDialog loadingDialog = new LoadingDialog(fragment.requireActivity());
                                AppGlobals.execute(new LoadTask(fragment, loadingDialog, holder, 10));
                            }
                        } else {
                            if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                                // On a short press, confirm only starts tracking and returns
                                // false, so the view's own handling still runs and the later
                                // repeat can open the actions.
                                keyEvent.startTracking();
                                return handled;
                            }
                            // Menu opens the same item actions at once, with SelectAction type 1
                            // instead of 0.
                            if (keyCode == KeyEvent.KEYCODE_MENU) {
                                VodItem selectedItem = (VodItem) holder.tagAdapter.getSelectedItem();
                                if (selectedItem != null && !selectedItem.equals(fragment.allItem) && !selectedItem.equals(fragment.emptyItem)) {
                                    VodItem sideItem = (VodItem) holder.sideAdapter.getSelectedItem();
                                    ListScreen.showItemActions(fragment.requireActivity(), selectedItem, sideItem, true, new SelectAction(1, sideItem, fragment));
                                }
                            } else if (7 > keyCode || keyCode >= 17) {
                                // digit keys (7..16) are consumed without further action
                                if (KeyCodeSets.backKeys.contains(keyCode)) {
                                    // Back keys move focus to the sidebar.
                                    MoviesFragment.focusSidebar(fragment, false, true, false, false, 13);
                                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                    int selectedPosition = holder.grid.getSelectedPosition();
                                    // Up is consumed only in the first row (positions 0 to
                                    // columnCount − 1), so focus does not move up out of the grid;
                                    // elsewhere it moves focus as usual.
                                    if (selectedPosition < 0 || selectedPosition >= fragment.columnCount) {
                                        return handled;
                                    }
                                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    // Down is consumed only in the last row. The 1-based positions
                                    // are split into rows of columnCount and the last chunk is
                                    // tested. With 10 items in 4 columns the rows are 1–4, 5–8 and
                                    // 9–10, so down at position 8 (number 9) is consumed, while at
                                    // position 5 (number 6) it moves focus.
                                    if (!((List) CollectionsKt.last(CollectionsKt.chunked(new IntRange(1, holder.tagAdapter.itemAdapter.size()), fragment.columnCount)))
                                            .contains(holder.grid.getSelectedPosition() + 1)) {
                                        return handled;
                                    }
                                } else {
                                    // Left in the first column (a position divisible by
                                    // columnCount) moves focus to the sidebar; left elsewhere, and
                                    // any other key, is left unhandled.
                                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || holder.grid.getSelectedPosition() % fragment.columnCount != 0) {
                                        return handled;
                                    }
                                    MoviesFragment.focusSidebar(fragment, false, true, false, false, 13);
                                }
                            }
                        }
                    }
                    handled = true;
                }
                return handled;
            }

            case 1: {

                boolean handled = false;
                // Unlike type 0, this branch does not filter out canceled events.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int repeatCount = keyEvent.getRepeatCount();
                    SearchDialog.DialogViews views = (SearchDialog.DialogViews) this.target;
                    SearchDialog searchDialog = (SearchDialog) this.owner;

                    if (repeatCount > 0) {

                        // Only repeats 1, 4, 7 and so on act; the other repeats return false.
                        if (keyEvent.getRepeatCount() % 3 != 1) {

                            return handled;
                        }
                        // Holding confirm opens the popup for the selected result, if there is
                        // one.
                        if (KeyCodeSets.confirmKeys.contains(keyCode)) {

                            GridBridge<Object> resultsList = views.resultsList;
                            if (resultsList != null) {
                                Object selected = resultsList.getSelectedItem();
                                if (selected != null) {
                                    SearchDialog.showSearchResultPopup(searchDialog, selected);
                                }
                            }
                        } else {

                            // Holding right opens a detail dialog, for which the selected result
                            // is first turned into an EpgRecord.
                            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {

                                return handled;
                            }
                            GridBridge<Object> resultsList = views.resultsList;
                            EpgRecord epgEvent = null;
                            Object obj;
                            if (resultsList != null) {

                                obj = resultsList.getSelectedItem();
                            } else {
                                obj = null;
                            }
                            if (obj instanceof TvProgram) {

                                epgEvent = ((TvProgram) obj).toEpgEvent();

                            } else if (obj instanceof EpgRecord) {

                                epgEvent = (EpgRecord) obj;

                            } else if (obj instanceof Channel) {

                                // A channel is shown through a program looked up for it by the
                                // fetch task; an adult program is dropped and leaves nothing to
                                // show.
                                TvProgram r = ChannelRepository2.findProgram(Dispatcher.fetchTask, (Channel) obj, false, 0L, 6);

                                if (r.isAdult()) {

                                    r = null;
                                }

                                if (r != null) {
                                    epgEvent = r.toEpgEvent();
                                }

                            } else if (obj instanceof VodItem) {
                                epgEvent = ((VodItem) obj).info;
                            }
                            // Items of other kinds, or with nothing to show, leave the key
                            // unhandled.
                            if (epgEvent == null) {
                                return handled;
                            }
                            new ItemDetailDialog(epgEvent, false).show2(searchDialog.activity);
                        }
                    } else {
                        // On a short press only menu acts, opening the same popup as a held
                        // confirm.
                        if (keyCode != KeyEvent.KEYCODE_MENU) {

                            return handled;
                        }
                        GridBridge<Object> resultsList = views.resultsList;
                        if (resultsList != null) {
                            Object selected = resultsList.getSelectedItem();
                            if (selected != null) {
                                SearchDialog.showSearchResultPopup(searchDialog, selected);
                            }
                        }
                    }
                    handled = true;
                }
                return handled;
            }

            default: {

                boolean handled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // The holder is synced before any key is examined, on every key-down.
                    int repeatCount = keyEvent.getRepeatCount();
                    ((ItemPager.Holder) this.target).sync();
                    ItemPager.Holder holder = (ItemPager.Holder) this.target;
                    ItemPager pager = (ItemPager) this.owner;

                    if (repeatCount > 0) {
                        // A held confirm shows item info on repeats 1, 4, 7 and so on; every other
                        // repeat is left unhandled.
                        if (keyEvent.getRepeatCount() % 3 != 1 || !KeyCodeSets.confirmKeys.contains(keyCode)) {
                            return handled;
                        }
                        Object selected = holder.grid.getSelectedItem();
                        if (selected != null) {
                            pager.callbacks.showItemInfo(selected);
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (keyCode != KeyEvent.KEYCODE_MENU) {
                                return handled;
                            }
                            // Menu on a short press shows the same item info.
                            Object selected = holder.grid.getSelectedItem();
                            if (selected != null) {
                                pager.callbacks.showItemInfo(selected);
                            }
                        } else {
                            // Right pages forward only when ListLeftRightAsPg is true. When it is
                            // false the key stays unhandled and focus moves normally.
                            if (!Settings2.ListLeftRightAsPg.getBoolean(true)) {
                                return handled;
                            }
                            pager.nextPage();
                        }
                    } else {
                        // Left pages back under the same setting as right, through the pager's
                        // callbacks rather than through the pager itself.
                        if (!Settings2.ListLeftRightAsPg.getBoolean(true)) {
                            return handled;
                        }
                        pager.callbacks.previousPage();
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
