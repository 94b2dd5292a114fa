/*
 * Turns a list row click into an action chosen by mode. Mode 0 opens the group or channel menu for
 * the item picked in a channel picker. Any other mode finds a search suggestion by its label and
 * passes its value on.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Iterator;

import app.dialog.SearchSuggestions;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.ui.AlertDialog;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class ListItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * target is the adapter or suggestion dialog being read; host is the Activity used for menus
     * or the AlertDialog to dismiss.
     */
    public final Object target;
    public final int mode;
    public final Object host;

    public ListItemClickHandler(Object target, int mode, Object host) {
        this.mode = mode;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        switch (mode) {
            case 0:
                final Object clicked = ((ChannelPickerDialog.ItemAdapter) target).getItem(position);
                // Rows that are neither a group nor a channel are ignored.
                if (clicked instanceof ChannelGroup) {
                    ItemMenus.showMenuDefault((ChannelGroup) clicked, (Activity) host, null, 12);
                } else if (clicked instanceof Channel) {
                    ItemMenu.buildMenuWithDefaults((Channel) clicked, (Activity) host, null, null, null, 28);
                }

                break;
            default:
                final SearchSuggestions dialog = (SearchSuggestions) target;
                final ArrayAdapter<String> listAdapter = dialog.listAdapter;

                String label = listAdapter.getItem(position);
                if (label == null) {
                    label = "";
                }
                // The first pair whose label matches case-sensitively wins. The host dialog closes
                // before onResult receives that pair's second value, and with no match nothing
                // happens. A null adapter item is compared as an empty label.
                final Iterator<Pair<String, Object>> it = dialog.items.iterator();
                while (it.hasNext()) {
                    final Pair<String, Object> next = it.next();
                    if (StringsKt.equals(next.getFirst(), label, false)) {
                        final Pair<String, Object> found = next;
                        if (found != null) {
                            ((AlertDialog) host).dismiss();
                            dialog.onResult.invoke(found.getSecond());
                        }
                        return;
                    }
                }
        }
    }
}
