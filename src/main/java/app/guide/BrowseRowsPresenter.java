/*
 * Drives a drill-down browser over channel groups, channels and archived programmes, keeping the
 * path of opened entries in items. openItem appends a group or channel to that path, and
 * navigateTo stores the new path and then starts a BackgroundTask with a LoadingDialog through
 * AppGlobals.runAsync to load that level. goBack drops the last entry and reloads the parent,
 * passing the dropped entry as the item to focus; at the root it hands control back through
 * retryHandler and callback. The get...Rows builders read ArchiveCache indexes, fold items that
 * share a key into VirtualChannelGroup rows via groupByKey, and sort rows by key or by group name.
 */
package app.guide;

import app.actions.ItemMenu;
import app.actions.ItemMenus;
import app.core.AppGlobals;
import app.dialog.ActionHandler;
import app.dialog.ActionSheet;
import app.dialog.ItemFactory2;
import app.dialog.LoadingDialog;
import app.dialog.ResultHandler;
import app.dialog.SettingsValueSupplier;
import app.epg.ArchiveCache;
import app.epg.ChannelIndex;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.RowType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.epg.model.VirtualChannelGroup;
import app.icons.IconRes;
import app.menu.Settings2;
import app.playlist2.BackgroundTask;
import app.ui.actions.FlagsState;

import androidx.leanback.widget.Presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Inherits uiAction, consumer, retryHandler and callback from ChannelRepository. This class uses
 * uiAction to publish a level's title and rows, passes TvProgram selections to consumer, and
 * invokes retryHandler then callback when leaving the root.
 */
public class BrowseRowsPresenter extends ChannelRepository<Presenter.ViewHolder, Object> {

    /**
     * One step of the browse path. openItem sets exactly one of group or program;
     * TitleKeyExtractor turns the entry into a title segment, and goBack uses it as the item to
     * refocus.
     */
    public static final class GroupOrProgram {
        public final ChannelGroup group;
        public final Channel program;

        /**
         * Mask 3 sets both bits, so an entry built this way has both fields null.
         */
        public GroupOrProgram() {
            this(3, null, null);
        }

        // Bit 1 of the mask drops the group, bit 2 drops the program.
        public GroupOrProgram(int i, ChannelGroup channelGroup, Channel tvProgram) {
            // Example: openItem passes mask 2 with a group, so bit 1 is clear and the group is
            // kept, while the channel slot is forced to null.
            channelGroup = (i & 1) != 0 ? null : channelGroup;
            tvProgram = (i & 2) != 0 ? null : tvProgram;
            this.group = channelGroup;
            this.program = tvProgram;
        }
    }

    /**
     * View cache for group cards. CategoryPresenter writes the icon, title and count badge, and
     * writes the subtitle only when present, since findViewById leaves it null when the layout has
     * no such view.
     */
    public static final class ChannelViewHolder extends Presenter.ViewHolder {
        public final TextView badge;
        public final ChannelIconView icon;
        public final TextView subtitle;
        public final TextView title;

        public ChannelViewHolder(View view) {
            super(view);
            this.icon = (ChannelIconView) view.findViewById(R.id.icon);
            this.badge = (TextView) view.findViewById(R.id.badge);
            this.title = (TextView) view.findViewById(R.id.title);
            this.subtitle = (TextView) view.findViewById(R.id.subtitle);
        }
    }

    /**
     * View cache for programme cards. badge is looked up by the channel_name id and
     * EpisodePresenter fills it with the channel's display name; progress is only shown or hidden.
     */
    public static final class ProgramViewHolder extends Presenter.ViewHolder {
        public final TextView badge;
        public final ChannelIconView icon;
        public final View progress;
        public final TextView subtitle;
        public final TextView time;
        public final TextView title;

        public ProgramViewHolder(View view) {
            super(view);
            this.icon = (ChannelIconView) view.findViewById(R.id.icon);
            this.title = (TextView) view.findViewById(R.id.title);
            this.subtitle = (TextView) view.findViewById(R.id.subtitle);
            this.time = (TextView) view.findViewById(R.id.time);
            this.badge = (TextView) view.findViewById(R.id.channel_name);
            this.progress = view.findViewById(R.id.progress);
        }
    }

    /**
     * Context for LoadingDialog, the item menus, the action sheet and the layout inflater.
     */
    public final Activity activity;
    /**
     * Path from the root to the current level, where empty means the root. navigateTo and goBack
     * replace it with new lists rather than changing it in place, and it must be set before a load
     * starts because ItemsLoaderTask reads it to build the title.
     */
    public List<GroupOrProgram> items;
    /**
     * Resolved once from BaseApplication.instance at construction and returned by getTitle.
     */
    public final String rootTitle;

    /**
     * Starts at the root with an empty path.
     */
    public BrowseRowsPresenter(Activity activity, Function0<Unit> two) {
        super(two);
        this.activity = activity;
        this.items = EmptyList.INSTANCE;
        this.rootTitle = BaseApplication.instance.getString(R.string.browse_tv_channels);
    }

    // Groups items by key; a key with a single item keeps the item itself instead of a group.
    public static ArrayList groupByKey(List list, Function1 function1) {
        // A TreeMap keeps keys in natural order, so the returned rows come out sorted by key.
        // Because each key is later cast to String, the key function must return a String, and a
        // null key makes TreeMap throw NullPointerException.
        TreeMap map = new TreeMap();
        // A null list yields an empty result rather than an error.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                Object key = function1.invoke(obj);
                List group = (List) map.get(key);
                if (group == null) {
                    group = new ArrayList();
                    map.put(key, group);
                }
                group.add(obj);
            }
        }
        // Example: items a and b with key "X" and item c with key "Y" give [group "X" holding a
        // and b, c], because "Y" has only one member.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator it2 = map.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            String str = (String) entry.getKey();
            List list2 = (List) entry.getValue();
            // A key with one member emits the bare item, so callers receive a mix of
            // VirtualChannelGroup rows and original items.
            if (list2.size() == 1) {
                arrayList.add(list2.get(0));
            } else {
                // The group takes the shared key as its name, so it displays and sorts under that
                // key.
                VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.Group, str, Integer.valueOf(1604));
                virtualChannelGroup.addMembers(list2);
                arrayList.add(virtualChannelGroup);
            }
        }
        return arrayList;
    }

    /**
     * Builds one Group row for each key of the byLanguage map of archive index i. Each row holds
     * that key's programmes, folded by ActionHandler(14) through groupByKey.
     */
    public static List getAgeRows(int i) {
        ArrayList arrayList = new ArrayList();
        Map<String, ArrayList<TvProgram>> byLanguage = ArchiveCache.INSTANCE.getArchiveIndex(i).byLanguage;
        Iterator<String> it = byLanguage.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.Group, key, 4);
            virtualChannelGroup.addMembers(groupByKey(byLanguage.get(key), new ActionHandler(14)));
            arrayList.add(virtualChannelGroup);
        }
        // Returns a new list ordered by name through compareValues, which places a null name
        // before any other name.
        return CollectionsKt.sortedWith(arrayList, new Comparator() {
            @Override
            public final int compare(Object t, Object t_2) {
                return ComparisonsKt.compareValues(((VirtualChannelGroup) t).name, ((VirtualChannelGroup) t_2).name);
            }
        });
    }

    /**
     * Stores the path first so the loader and ItemsLoaderTask see it, then starts the load through
     * AppGlobals.runAsync with a LoadingDialog and a null focus item.
     */
    public static void navigateTo(BrowseRowsPresenter browseRowsPresenter, List list) {
        browseRowsPresenter.items = list;
        LoadingDialog loadingDialog = new LoadingDialog(browseRowsPresenter.activity);
        AppGlobals.runAsync(new BackgroundTask(list, browseRowsPresenter, loadingDialog, null, 10));
    }

    /**
     * Same shape as getAgeRows, but keyed by the byTitle map and folded by ItemFactory2(8).
     */
    public static List getCategoryRows(int i) {
        ArrayList arrayList = new ArrayList();
        Map<String, ArrayList<TvProgram>> byTitle = ArchiveCache.INSTANCE.getArchiveIndex(i).byTitle;
        Iterator<String> it = byTitle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.Group, key, 4);
            virtualChannelGroup.addMembers(groupByKey(byTitle.get(key), new ItemFactory2(8)));
            arrayList.add(virtualChannelGroup);
        }
        return CollectionsKt.sortedWith(arrayList, new Comparator() {
            @Override
            public final int compare(Object t, Object t_2) {
                return ComparisonsKt.compareValues(((VirtualChannelGroup) t).name, ((VirtualChannelGroup) t_2).name);
            }
        });
    }

    /**
     * Search results for index i over the default source are gathered into a TreeSet, which is
     * handed to ResultHandler together with i. The set drops duplicates and sorts its entries
     * before they are folded by ActionHandler(15).
     */
    public static ArrayList getSearchRows(int i) {
        TreeSet treeSet = new TreeSet();
        ArchiveCache.searchEntries$default(ArchiveCache.INSTANCE, Collections.singletonList(GroupOpener.defaultSource.getValue()), null, 0, false, new ResultHandler(i, treeSet), 14);
        return groupByKey(CollectionsKt.toList(treeSet), new ActionHandler(15));
    }

    /**
     * Same shape as getAgeRows, but keyed by the byCountry map and folded by ItemFactory2(7).
     */
    public static List getYearRows(int i) {
        ArrayList arrayList = new ArrayList();
        Map<String, ArrayList<TvProgram>> byCountry = ArchiveCache.INSTANCE.getArchiveIndex(i).byCountry;
        for (String str : byCountry.keySet()) {
            VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.Group, str, 4);
            virtualChannelGroup.addMembers(groupByKey(byCountry.get(str), new ItemFactory2(7)));
            arrayList.add(virtualChannelGroup);
        }
        return CollectionsKt.sortedWith(arrayList, new Comparator() {
            @Override
            public final int compare(Object t, Object t_2) {
                return ComparisonsKt.compareValues(((VirtualChannelGroup) t).name, ((VirtualChannelGroup) t_2).name);
            }
        });
    }

    /**
     * Same shape as getAgeRows, but keyed by the byTag map and folded by ActionHandler(17).
     */
    public static List getCountryRows(int i) {
        ArrayList arrayList = new ArrayList();
        Map<String, ArrayList<TvProgram>> byTag = ArchiveCache.INSTANCE.getArchiveIndex(i).byTag;
        for (String str : byTag.keySet()) {
            VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.Group, str, 4);
            virtualChannelGroup.addMembers(groupByKey(byTag.get(str), new ActionHandler(17)));
            arrayList.add(virtualChannelGroup);
        }
        return CollectionsKt.sortedWith(arrayList, new Comparator() {
            @Override
            public final int compare(Object t, Object t_2) {
                return ComparisonsKt.compareValues(((VirtualChannelGroup) t).name, ((VirtualChannelGroup) t_2).name);
            }
        });
    }

    /**
     * Appends the movie rows for archive index 1 in a fixed order: the all row, then the
     * favourites row, then one row each for byTitle, byCountry, byLanguage and byTag. Each of the
     * last four is added only when its map is not empty and takes that map's value lists as
     * members.
     */
    public static void addMovieRows(ArrayList arrayList) {
        ChannelIndex archiveIndex = ArchiveCache.INSTANCE.getArchiveIndex(1);
        arrayList.add(new VirtualChannelGroup(RowType.MoviesAll, null, 6));
        // The setting is read as a long and cast to int; a negative value leaves out the
        // favourites row.
        if ((int) Settings2.Favorite.getLong(true) >= 0) {
            arrayList.add(new VirtualChannelGroup(RowType.MoviesFav, null, 6));
        }
        Map<String, ArrayList<TvProgram>> byTitle = archiveIndex.byTitle;
        if (!byTitle.isEmpty()) {
            VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.MoviesCategories, null, 6);
            virtualChannelGroup.addMembers(byTitle.values());
            arrayList.add(virtualChannelGroup);
        }
        Map<String, ArrayList<TvProgram>> byCountry = archiveIndex.byCountry;
        if (!byCountry.isEmpty()) {
            VirtualChannelGroup group = new VirtualChannelGroup(RowType.MoviesYears, null, 6);
            group.addMembers(byCountry.values());
            arrayList.add(group);
        }
        Map<String, ArrayList<TvProgram>> byLanguage = archiveIndex.byLanguage;
        if (!byLanguage.isEmpty()) {
            VirtualChannelGroup virtualChannelGroup2 = new VirtualChannelGroup(RowType.MoviesAge, null, 6);
            virtualChannelGroup2.addMembers(byLanguage.values());
            arrayList.add(virtualChannelGroup2);
        }
        Map<String, ArrayList<TvProgram>> byTag = archiveIndex.byTag;
        if (!byTag.isEmpty()) {
            VirtualChannelGroup virtualChannelGroup3 = new VirtualChannelGroup(RowType.MoviesCountry, null, 6);
            virtualChannelGroup3.addMembers(byTag.values());
            arrayList.add(virtualChannelGroup3);
        }
    }

    /**
     * Same sequence as addMovieRows, but for archive index 2 and using the TvSeries row types.
     */
    public static void addTvSeriesRows(ArrayList arrayList) {
        ChannelIndex archiveIndex = ArchiveCache.INSTANCE.getArchiveIndex(2);
        arrayList.add(new VirtualChannelGroup(RowType.TvSeriesAll, null, 6));
        if ((int) Settings2.Favorite.getLong(true) >= 0) {
            arrayList.add(new VirtualChannelGroup(RowType.TvSeriesFav, null, 6));
        }
        Map<String, ArrayList<TvProgram>> byTitle = archiveIndex.byTitle;
        if (!byTitle.isEmpty()) {
            VirtualChannelGroup virtualChannelGroup = new VirtualChannelGroup(RowType.TvSeriesCategories, null, 6);
            virtualChannelGroup.addMembers(byTitle.values());
            arrayList.add(virtualChannelGroup);
        }
        Map<String, ArrayList<TvProgram>> byCountry = archiveIndex.byCountry;
        if (!byCountry.isEmpty()) {
            VirtualChannelGroup group = new VirtualChannelGroup(RowType.TvSeriesYears, null, 6);
            group.addMembers(byCountry.values());
            arrayList.add(group);
        }
        Map<String, ArrayList<TvProgram>> byLanguage = archiveIndex.byLanguage;
        if (!byLanguage.isEmpty()) {
            VirtualChannelGroup virtualChannelGroup2 = new VirtualChannelGroup(RowType.TvSeriesAge, null, 6);
            virtualChannelGroup2.addMembers(byLanguage.values());
            arrayList.add(virtualChannelGroup2);
        }
        Map<String, ArrayList<TvProgram>> byTag = archiveIndex.byTag;
        if (!byTag.isEmpty()) {
            VirtualChannelGroup virtualChannelGroup3 = new VirtualChannelGroup(RowType.TvSeriesCountry, null, 6);
            virtualChannelGroup3.addMembers(byTag.values());
            arrayList.add(virtualChannelGroup3);
        }
    }

    /** getChannelRows under the name the row loader (BackgroundTask) calls. */
    public static List getSortedGroups(int i) {
        return getChannelRows(i);
    }

    /** getSearchRows under the name the row loader (BackgroundTask) calls. */
    public static List getFavoriteItems(int i) {
        return getSearchRows(i);
    }

    /**
     * Puts the channels of archive index i into a TreeSet, which drops duplicates and sorts them
     * by natural order, then folds them by ActionHandler(16).
     */
    public static ArrayList getChannelRows(int i) {
        TreeSet treeSet = new TreeSet();
        treeSet.addAll(ArchiveCache.INSTANCE.getArchiveIndex(i).channels);
        return groupByKey(CollectionsKt.toList(treeSet), new ActionHandler(16));
    }

    /**
     * Groups and channels extend the path and reload. A TvProgram is handed to consumer without
     * changing the path, and any other object is ignored. Example: at path [g1], opening channel c
     * loads the level for [g1, c].
     */
    public final void openItem(Object obj) {
        if (obj instanceof ChannelGroup) {
            navigateTo(this, CollectionsKt.plus(this.items, new GroupOrProgram(2, (ChannelGroup) obj, null)));
        } else if (obj instanceof Channel) {
            navigateTo(this, CollectionsKt.plus(this.items, new GroupOrProgram(1, null, (Channel) obj)));
        } else if (obj instanceof TvProgram) {
            ((Function1) this.consumer).invoke(obj);
        }
    }

    @Override
    public final void browse() {
        // Opens the root level after a short delay on the main thread.
        long delay = 50;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                BrowseRowsPresenter browseRowsPresenter = BrowseRowsPresenter.this;
                // Errors from publishing or from starting the load go to AppGlobals.reportError
                // instead of escaping the Runnable on the main thread.
                try {
                    browseRowsPresenter.uiAction.invoke(browseRowsPresenter.getTitle(), EmptyList.INSTANCE, null);
                    BrowseRowsPresenter.navigateTo(browseRowsPresenter, EmptyList.INSTANCE);
                } catch (Exception e2) {
                    AppGlobals.reportError(e2, null);
                }
            }
        };
        // With delay fixed at 50 ms, postDelayed is the branch taken.
        if (delay <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delay);
        }
    }

    @Override
    public final boolean isContainer(Object obj) {
        if (obj instanceof TvProgram) {
            return true;
        }
        if (!(obj instanceof VirtualChannelGroup)) {
            return false;
        }
        VirtualChannelGroup virtualChannelGroup = (VirtualChannelGroup) obj;
        HashSet hashSet = virtualChannelGroup.members;
        return (hashSet != null ? hashSet.size() : 0) > 0;
    }

    @Override
    public final void goBack() {
        if (this.items.isEmpty()) {
            this.retryHandler.invoke();
            this.callback.invoke();
            return;
        }
        GroupOrProgram last = CollectionsKt.last(this.items);
        List<GroupOrProgram> remaining = CollectionsKt.dropLast(this.items, 1);
        ChannelGroup channelGroup = last.group;
        Object focus = channelGroup == null ? last.program : channelGroup;
        // items is updated before the task starts, as in navigateTo, so the title built by
        // ItemsLoaderTask reflects the parent level.
        this.items = remaining;
        LoadingDialog loadingDialog = new LoadingDialog(this.activity);
        AppGlobals.runAsync(new BackgroundTask(remaining, this, loadingDialog, focus, 10));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final androidx.leanback.widget.PresenterSelector createPresenterSelector() {
        return new PresenterSelector(LayoutInflater.from(this.activity), this);
    }

    @Override
    public final void showContextMenu(Object obj) {
        if (obj instanceof VirtualChannelGroup) {
            if (((VirtualChannelGroup) obj).type2 == RowType.History) {
                ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(R.string.watch_history_information), false);
                String string = BaseApplication.instance.getString(R.string.settings);
                ActionSheet.addItem$default(actionSheet, string, null, null, false, false, new IconRes(85), null, null, null, null, false, null, null, null, false, new SettingsValueSupplier(9), 65502);
                actionSheet.show(this.activity);
                return;
            }
            return;
        }
        if (obj instanceof ChannelGroup) {
            ItemMenus.showMenuDefault((ChannelGroup) obj, this.activity, null, 12);
        } else if (obj instanceof Channel) {
            ItemMenu.buildMenuWithDefaults((Channel) obj, this.activity, null, null, null, 28);
        }
    }

    /**
     * Not final, so a subclass can change the root title that ItemsLoaderTask falls back to for an
     * empty path.
     */
    public String getTitle() {
        return this.rootTitle;
    }

    /**
     * When bit 2 of FlagsState.flags is set, adds the Movies, TvSeries and TvShow rows. It then
     * adds Continue if AppState.enabled is false and Settings2.Suggest is non-negative, and
     * History if Settings2.Recent is non-negative. Example: flags 3 has bit 2 set, while flags 1
     * does not.
     */
    public void addRootRows(ArrayList<Object> arrayList) {
        if ((FlagsState.flags & 2) == 2) {
            arrayList.add(new VirtualChannelGroup(RowType.Movies, null, 6));
            arrayList.add(new VirtualChannelGroup(RowType.TvSeries, null, 6));
            arrayList.add(new VirtualChannelGroup(RowType.TvShow, null, 6));
            if (!AppState.enabled && (int) Settings2.Suggest.getLong(true) >= 0) {
                arrayList.add(new VirtualChannelGroup(RowType.Continue, null, 6));
            }
            if ((int) Settings2.Recent.getLong(true) >= 0) {
                arrayList.add(new VirtualChannelGroup(RowType.History, null, 6));
            }
        }
        // The repository's root items are appended in every case and always follow the virtual
        // rows.
        arrayList.addAll(ChannelRepository2.getRootItems(Dispatcher.fetchTask, true, false, false, 6));
    }
}
