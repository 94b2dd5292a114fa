/*
 * Runs one of three deferred actions when invoke() is called, with kind fixed at construction:
 * filtering a browse screen's items by a country, toggling a path in a saved list, or returning
 * the log entries added since the previous call. Target and argument are untyped, and each kind
 * casts them to the type it needs. The constructor's caller must therefore pair each kind with
 * matching objects: a BrowseScreen2 and a String for kind 0, an ArrayList of paths and a String
 * for kind 1, and an EpgLoadState and a Ref.IntRef otherwise.
 */
package app.actions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.epg2.EpgLoadState;
import app.grid.GridBridge;
import app.playlist3.VodItem;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.AppState;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActionTask implements Function0 {
    public final Object target;
    public final int kind;
    public final Serializable argument;

    public ActionTask(Object target, Serializable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        GridBridge adapter2;
        // Kinds 0 and 1 return Unit; every other kind returns either null or a list of new log
        // entries.
        switch (this.kind) {
            case 0:
                BrowseScreen2 fragment = (BrowseScreen2) this.target;
                VodItem group = fragment.currentItem;
                if (group == null) {
                    group = null;
                }
                final CopyOnWriteArrayList<VodItem> items = group.children;
                ArrayList matched = new ArrayList();
                // An item matches when any of its countries equals the argument exactly, with case
                // counting. Items with a null or empty country list are skipped, and the break
                // keeps a matching item from being added twice.
                for (final VodItem item : items) {
                    List<String> countries = item.info.getCountries();
                    if (countries != null && !countries.isEmpty()) {
                        Iterator<String> iterator = countries.iterator();
                        while (iterator.hasNext()) {
                            if (StringsKt.equals(iterator.next(), (String) this.argument, false)) {
                                matched.add(item);
                                break;
                            }
                        }
                    }
                }
                // One copy is handed to both the filter and the adapter, so the two see identical
                // contents.
                ArrayList snapshot = new ArrayList(matched);
                VodItem current = fragment.currentItem;
                if (current == null) {
                    current = null;
                }
                fragment.filter.update(current, snapshot);
                adapter2 = fragment.mainAdapter;
                if (adapter2 == null) {
                    adapter2 = null;
                }
                adapter2.setItemsImmediately(snapshot);
                return Unit.INSTANCE;
            case 1:
                ArrayList paths = (ArrayList) this.target;
                String path = (String) this.argument;
                // Toggle: a path already in the list is removed, otherwise it is appended. For
                // example, [a, b] with b gives [a], and with c gives [a, b, c].
                if (paths.contains(path)) {
                    paths.remove(path);
                } else {
                    paths.add(path);
                }
                AppStartup startupTask = Dispatcher.initTask;
                // The list is saved as one comma-joined string with no limit on the count (-1),
                // and only then is the changed list posted to observers.
                String joined = CollectionsKt.joinToString((ArrayList) this.target, ",", "", "", -1, "...", null);
                startupTask.getClass();
                DbCache.putGlobal("131", joined);
                AppState.pathsLiveData.postValue(paths);
                return Unit.INSTANCE;
            default:
                // Copying the log first means size and takeLast read the same snapshot even if the
                // log grows meanwhile.
                ArrayList log = new ArrayList(((EpgLoadState) this.target).log);
                int size = log.size();
                Ref.IntRef counter = (Ref.IntRef) this.argument;
                // The counter holds the log size seen on the last call: size 5 with counter 3
                // gives delta 2, returns the last two entries and sets the counter to 5. No new
                // entries, or a log now shorter than the counter, gives null and leaves the
                // counter unchanged.
                int delta = size - counter.element;
                if (delta < 1) {
                    return null;
                }
                counter.element = log.size();
                return CollectionsKt.takeLast(log, delta);
        }
    }
}
