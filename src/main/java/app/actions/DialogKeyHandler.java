/*
 * Key listener for a two-list browse screen that turns remote presses into context menus and a
 * sibling picker. Kind 0 serves the secondary list and any other kind serves the main list. Both
 * act only on key-down events, treat a repeat count of 1 as a long press and swallow repeats of 2
 * or more. The menu key (code 82) and long presses open a context menu for the selected item of
 * the matching list, each with its own follow-up task. Digit keys (codes 7 to 16) are consumed on
 * their first press so they do nothing here.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.channel.actions.KeyCodeSets;
import kotlin.collections.CollectionsKt;
import app.dialog.ActionSheet;
import app.epg.model.ItemKind;
import app.grid.GridBridge;
import app.playlist3.VodItem;

public final class DialogKeyHandler implements View.OnKeyListener {
   public final int kind;
   public final BrowseScreen2 fragment;

   public DialogKeyHandler(BrowseScreen2 fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      // Kind 0 handles any key-down event, canceled or not, while the default branch ignores
      // canceled events.
      switch (this.kind) {
         case 0:
            if (event.getAction() == 0) {
               int repeatCount = event.getRepeatCount();
               boolean handled = true;
               // A held key reaches repeat count 2 and beyond, and returning true there keeps
               // those repeated events from any further handling.
               if (repeatCount >= 2) {
                  return handled;
               }
               int currentRepeat = event.getRepeatCount();
               BrowseScreen2 fragment = this.fragment;
               // Repeat count 1 is the long press: only confirm keys act on it, and other keys
               // fall through to return false.
               if (currentRepeat == 1) {
                  if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                     GridBridge<VodItem> adapter = fragment.secondaryAdapter;
                     // No menu is shown when there is no adapter or no selected item, yet the long
                     // confirm press is still reported as handled.
                     if (adapter != null) {
                        VodItem item = adapter.getSelectedItem();
                        if (item != null) {
                           ListScreen.showContextMenu(fragment.requireActivity(), item, fragment.currentItem, false, new BrowseLoader(fragment, 2), 8);
                           return handled;
                        }
                     }
                     return handled;
                  }
               } else {
                  // Code 82 is the menu key; it opens the same context menu as a long confirm
                  // press, but with a ReloadTask as the follow-up.
                  if (keyCode == 82) {
                     GridBridge<VodItem> adapter = fragment.secondaryAdapter;
                     if (adapter != null) {
                        VodItem item = adapter.getSelectedItem();
                        if (item != null) {
                           ListScreen.showContextMenu(fragment.requireActivity(), item, fragment.currentItem, false, new ReloadTask(fragment, 0), 8);
                           return handled;
                        }
                     }
                     return handled;
                  }
                  // Codes 7 to 16 are the digit keys 0 to 9, consumed without any action.
                  if (7 <= keyCode && keyCode < 17) {
                     return handled;
                  }
               }
            }
            return false;
         default: {
            // Canceled events and key-up events return false.
            boolean canceled = event.isCanceled();
            boolean handled = false;
            if (!canceled && event.getAction() == 0) {
               if (event.getRepeatCount() < 2) {
                  int repeatCount = event.getRepeatCount();
                  BrowseScreen2 fragment = this.fragment;
                  if (repeatCount == 1) {
                     if (!KeyCodeSets.confirmKeys.contains(keyCode)) {
                        // At repeat 1 only confirm keys and left/right (21, 22) act; any other key
                        // is left unhandled.
                        if (keyCode != 21 && keyCode != 22) {
                           return handled;
                        }
                        // long press left/right lists the siblings of the current item
                        VodItem parent = fragment.currentItem.parent;
                        // With no parent nothing is shown, and either way this branch returns
                        // false.
                        if (parent != null) {
                           ActionSheet sheet = new ActionSheet(2, null, parent.info.title, true);
                           ActionSheet.addLine(sheet, parent.getPath(), null, 2);
                           CopyOnWriteArrayList<VodItem> children = parent.children;
                           ArrayList list = new ArrayList<>();
                           for (Object entry : children) {
                              VodItem child = (VodItem) entry;
                              // A child with children is always listed; a child without children
                              // is listed only if its type is virtual, SUBFOLDER or SERIES.
                              if (child.children.isEmpty()) {
                                 ItemKind type = child.type;
                                 if (!type.isVirtual && type != ItemKind.SUBFOLDER && type != ItemKind.SERIES) {
                                    continue;
                                 }
                              }
                              list.add(entry);
                           }
                           // Siblings are sorted by ProviderItemComparator(6), the current item is
                           // flagged through the equality argument, and picking a line runs
                           // DescriptionAction2 kind 0, which navigates the screen to that
                           // sibling.
                           for (Iterator iterator = CollectionsKt.sortedWith(list, new ProviderItemComparator(6)).iterator(); iterator.hasNext();) {
                              VodItem child = (VodItem) iterator.next();
                              String title = child.info.title;
                              VodItem current = fragment.currentItem;
                              ActionSheet.addItem(sheet, title, null, null, false, false, null, null, null, null, null,
                                      child.equals(current), null, null, null, false, new DescriptionAction2(fragment, child, 0), 63486);
                           }
                           sheet.show(fragment.requireActivity());
                        }
                        return handled;
                     }
                     // A long confirm press opens the context menu for the main list's selection,
                     // then falls through to report the event handled.
                     GridBridge<VodItem> adapter = fragment.mainAdapter;
                     VodItem item = adapter.getSelectedItem();
                     if (item != null) {
                        ListScreen.showContextMenu(fragment.requireActivity(), item, fragment.currentItem, false, new BrowseLoader(fragment, 3), 8);
                     }
                  } else {
                     // On the first press, confirm and left/right only start tracking the key for
                     // a long press and return false, so the view still handles the plain press.
                     if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                        event.startTracking();
                        return handled;
                     }
                     if (keyCode == 21 || keyCode == 22) {
                        event.startTracking();
                        return handled;
                     }
                     if (keyCode == 82) {
                        GridBridge<VodItem> adapter = fragment.mainAdapter;
                        VodItem item = adapter.getSelectedItem();
                        if (item != null) {
                           ListScreen.showContextMenu(fragment.requireActivity(), item, fragment.currentItem, false, new ReloadTask(fragment, 1), 8);
                        }
                     } else if (7 > keyCode || keyCode >= 17) {
                        return handled;
                     }
                  }
               }
               // Also reached for repeats of 2 or more, which are therefore consumed.
               handled = true;
            }
            return handled;
         }
      }
   }
}
