/*
 * Builds the home menu as cards split between a grid and a list, and keeps those cards in step
 * with item state. rebuild gathers the enabled items through ItemRepository.collectItems, applies
 * any custom order and grid-or-list placement from preferences, and creates one ChannelCardView
 * per item with click, long-click and key handlers. It stores the card–item pairs in items.
 * updateVisibility walks those pairs and detaches or reattaches each card according to its item's
 * visibleCheck, without disturbing the order rebuild set up. MenuItem carries an item's title and
 * callbacks, with a bitmask choosing defaults for arguments left out, and its subclasses fix
 * particular arguments; since items starts empty, updateVisibility does nothing until rebuild has
 * run.
 */
package app.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import app.epg.ChannelRepository2;
import app.epg.ConstantProvider;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;
import app.cast.ChannelInfo;
import app.extras.TemplateValueFunction;
import app.home.ViewFunction;
import app.icons.IconRes;
import app.live.LiveValue;
import app.menu.AppFlags;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.Flag;
import app.upnp.StringUtils;
import app.tasks.ActionHandler;
import app.tasks.LaunchAction;
import app.tasks.TaskRunner;
import app.tasks.TitleProvider;
import app.ui.actions.ValueSupplier;
import app.util.SystemApps;
import app.channel.actions.UiUtils;
import app.views.ChildSequence;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ChannelMenuView {
    /**
     * Shared source of the default item list; collectItems copies its value on every call, and as
     * a Kotlin lazy it is built once, on first access.
     */
    public static final Lazy defaultItems;

    /** defaultItems under the name the home-list toggles read. */
    public static final Lazy lazyItems;

    /** defaultItems under the name the favourite toggle reads (epg.model.ActivityAction). */
    public static final Lazy menuState;

    /** The home-list toggles under the name the channel menu uses. */
    public static final class Actions {
        /**
         * Forwards unchanged to ItemRepository.togglePin, so the same slot rules apply.
         */
        public static void toggleFavorite(Activity activity, String key, List slots) {
            ItemRepository.togglePin(activity, key, slots);
        }
    }

    /**
     * Used to inflate cards and to check readiness through UiUtils.isMainReady during rebuild.
     */
    public final Activity activity;
    /** activity under the name the home sheet's settings item passes to the settings lock; set with it. */
    public final Activity channel;

    public final MainFragment owner;

    /**
     * Receives the cards placed in the grid; its column count is reset from the homeColumns
     * preference on every rebuild.
     */
    public final GridLayout gridContainer;

    /**
     * Receives the cards not placed in the grid.
     */
    public final LinearLayout listContainer;

    /**
     * Card–item pairs in display order, replaced wholesale by rebuild and read by
     * updateVisibility; empty until the first rebuild.
     */
    public List<? extends Pair<ChannelCardView, ? extends MenuItem>> items;

    static {
        // All three Lazy fields point at this one instance, so whichever name is read first
        // triggers the single build.
        ConstantProvider provider = new ConstantProvider(20);
        defaultItems = LazyKt.lazy(provider);
        lazyItems = defaultItems;
        menuState = defaultItems;
    }

    /**
     * No views are created here; the containers keep whatever they hold until rebuild clears and
     * refills them.
     */
    public ChannelMenuView(FragmentActivity activity, MainFragment mainFragment, GridLayout gridLayout, LinearLayout linearLayout) {
        this.activity = activity;
        this.channel = activity;
        this.owner = mainFragment;
        this.gridContainer = gridLayout;
        this.listContainer = linearLayout;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Recreates every card from scratch: existing children of both containers are discarded, so
     * any card that updateVisibility detached earlier is rebuilt as well.
     */
    public final void rebuild() {
        int columns = PrefKeys.homeColumns.getInt();
        Activity activity = this.activity;
        int bottomMode;
        // Mode 1 applies only when main is not ready and exactly one column is configured; in that
        // mode every card goes to the grid with a single layout and preference placement is
        // skipped. Example: with columns 3, mode is 0 whatever the readiness.
        if (UiUtils.isMainReady(activity) || columns != 1) {
            bottomMode = 0;
        } else {
            bottomMode = 1;
        }
        GridLayout container = this.gridContainer;
        // Clearing is required because each new ChannelCardView adds itself to its container;
        // without it the old cards would stay beside the new ones.
        container.removeAllViews();
        container.setColumnCount(columns);
        ViewGroup lineContainer = this.listContainer;
        lineContainer.removeAllViews();
        ArrayList collectItems = ItemRepository.collectItems();
        // Working copy that the custom sort reorders.
        ArrayList list = new ArrayList<>(collectItems);
        int capacity = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList<>(capacity);
        // Each title is paired with its collected position before any custom sort.
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String title = ((MenuItem) item).title;
            Integer position = index;
            arrayList.add(new Pair(title, position));
            index = nextIndex;
        }
        // Maps title to original position, used by the comparator for items with no custom
        // position; with duplicate titles, the later position wins.
        Map defaultOrder = MapsKt.toMap(arrayList);
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
        // Maps title to defaultVisible for every collected title, again with the later duplicate
        // winning.
        LinkedHashMap defaultVisibility = new LinkedHashMap<>(initialCapacity);
        for (MenuItem menuItem : (ArrayList<MenuItem>) list) {
            defaultVisibility.put(menuItem.title, menuItem.defaultVisible);
        }
        LinkedHashMap customOrder = new LinkedHashMap<>();
        LinkedHashMap customPlacement = new LinkedHashMap<>();
        BaseApplication baseApplication = BaseApplication.instance;
        // Custom order and placement are read only while shouldShowAd() returns true; otherwise
        // both maps stay empty, items keep their collected order and default placement applies.
        if (baseApplication.shouldShowAd()) {
            String customPos = StringUtils.normalize(PrefKeys.homeCustomPos.get());
            if (customPos != null) {
                // Entries are written as key:placement:order and separated by commas
                Iterator it = StringsKt.split(customPos, new String[]{","}, false, 0).iterator();
                while (it.hasNext()) {
                    // Each entry needs at least three colon-separated parts or the get calls
                    // throw; parts past the third are ignored.
                    List parts = StringsKt.split((String) it.next(), new String[]{":"}, false, 0);
                    String key = (String) parts.get(0);
                    String placement = (String) parts.get(1);
                    String order = (String) parts.get(2);
                    Boolean inGrid;
                    // "C" sends the item to the grid, "B" sends it to the list, and any other code
                    // records no placement.
                    if (Intrinsics.areEqual(placement, "C")) {
                        inGrid = Boolean.TRUE;
                    } else if (Intrinsics.areEqual(placement, "B")) {
                        inGrid = Boolean.FALSE;
                    } else {
                        inGrid = null;
                    }
                    // A non-numeric order drops only the position; the placement from the same
                    // entry is still recorded. Example: "search:B:x" puts search in the list but
                    // leaves its order at the default.
                    Integer position = StringsKt.toIntOrNull(order, 10);
                    if (position != null) {
                        customOrder.put(key, position);
                    }
                    if (inGrid != null) {
                        customPlacement.put(key, inGrid);
                    }
                }
            }
        }
        // Sorting runs only when at least one custom position exists and there are two or more
        // items.
        if (!customOrder.isEmpty() && list.size() > 1) {
            CollectionsKt.sortWith(list, new ItemOrderComparator<>(customOrder, defaultOrder));
        }
        int cardCount = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList2 = new ArrayList<>(cardCount);
        for (MenuItem menuItem2 : (ArrayList<MenuItem>) list) {
            // A HomeBarBtm value of false, like mode 1, sends every card to the grid.
            boolean bottomBar = Settings2.HomeBarBtm.getBoolean(true);
            boolean isVisible;
            // isVisible here decides grid (true) or list (false): a custom placement wins,
            // otherwise the collected default flag. Example: guide with defaultVisible true and
            // the entry "guide:B:0" goes to the list.
            if (bottomMode != 0 || !bottomBar) {
                isVisible = true;
            } else {
                Object placement = customPlacement.get(menuItem2.title);
                String title = menuItem2.title;
                if (placement != null) {
                    isVisible = Intrinsics.areEqual(customPlacement.get(title), Boolean.TRUE);
                } else {
                    Boolean visible = (Boolean) defaultVisibility.get(title);
                    if (visible != null) {
                        isVisible = visible;
                    } else {
                        isVisible = menuItem2.defaultVisible;
                    }
                }
            }
            AppFlags.nullFunction.getClass();
            ViewGroup target = isVisible ? container : lineContainer;
            int layout;
            // Mode 1 uses one layout for every card; otherwise grid cards pick their layout by
            // readiness, and list cards use a layout of their own.
            if (bottomMode != 0) {
                layout = 2131624079;
            } else if (isVisible) {
                layout = UiUtils.isMainReady(activity) ? 2131624080 : 2131624077;
            } else {
                layout = 2131624078;
            }
            // The constructor inflates the layout and attaches the card to target, so the card is
            // already in its container when this returns.
            ChannelCardView channelCardView = new ChannelCardView(activity, target, layout);
            // Subtitle and icon are evaluated once here; later changes appear only after the next
            // rebuild.
            channelCardView.getTitle().setText(menuItem2.subtitle.invoke());
            Object icon = menuItem2.icon.invoke();
            // Integer icons go to showIcon and IconRes icons go to showIconId by resource id; any
            // other value, including null, leaves the icon view as inflated.
            if (icon instanceof Integer) {
                channelCardView.getIcon().showIcon(((Number) icon).intValue());
            } else if (icon instanceof IconRes) {
                channelCardView.getIcon().showIconId(((IconRes) icon).resId);
            }
            channelCardView.getHolder().setOnClickListener(new ClickAction(this, channelCardView, menuItem2, 0));
            channelCardView.getHolder().setOnLongClickListener(new LongClickAction(this, 0, menuItem2));
            // A fresh holder per card, shared only with that card's key listener.
            Ref.ObjectRef importState = new Ref.ObjectRef();
            importState.element = "";
            channelCardView.getHolder().setOnKeyListener(new KeyAction(menuItem2, this, importState));
            arrayList2.add(new Pair(channelCardView, menuItem2));
        }
        // Assigned only after the loop, so items holds only cards created in this pass.
        this.items = arrayList2;
    }

    /**
     * Brings each card's attachment in line with its item's visibleCheck, keeping the cards in
     * each container in items order.
     */
    public final void updateVisibility() {
        // Number of visible cards already placed in each container
        LinkedHashMap placed = new LinkedHashMap<>();
        for (Pair<ChannelCardView, ? extends MenuItem> pair : items) {
            ChannelCardView card = pair.getFirst();
            MenuItem item = pair.getSecond();
            ViewGroup group = card.getContainer$tv_release();
            // A card counts as attached only if it is among its container's children that pass the
            // ViewFunction(9) filter.
            boolean attached = SequencesKt.contains(SequencesKt.filter(new ChildSequence(0, group), new ViewFunction(9)), card);
            // visibleCheck is evaluated on every call for every card.
            boolean visible = item.visibleCheck.invoke(card).booleanValue();
            int count = 0;
            if (attached != visible) {
                if (attached) {
                    // The card is marked GONE, then taken out of its container.
                    card.setVisibility(8);
                    card.getContainer$tv_release().removeView(card);
                }
                if (visible) {
                    card.setVisibility(0);
                    // placed holds the number of visible cards already handled in this container,
                    // which is the index the card belongs at; if that index reaches the child
                    // count, the card is appended. Example: with A and C attached in the grid and
                    // B returning after A, placed is 1, so B is inserted at 1, giving A, B, C.
                    Integer position = (Integer) placed.get(card.getContainer$tv_release());
                    if ((position != null ? position.intValue() : 0) >= card.getContainer$tv_release().getChildCount()) {
                        card.getContainer$tv_release().addView(card);
                    } else {
                        ViewGroup target = card.getContainer$tv_release();
                        Integer insertAt = (Integer) placed.get(card.getContainer$tv_release());
                        target.addView(card, insertAt != null ? insertAt.intValue() : 0);
                    }
                    // The card is counted whether it was appended or inserted, so later cards in
                    // the same container land after it.
                    ViewGroup target = card.getContainer$tv_release();
                    Integer current = (Integer) placed.get(card.getContainer$tv_release());
                    if (current != null) {
                        count = current;
                    }
                    count++;
                    placed.put(target, count);
                }
                // A card that was attached and is now hidden is removed and not counted.
                continue;
            }
            // An attached and visible card only adds to its container's count.
            if (visible) {
                ViewGroup target = card.getContainer$tv_release();
                Integer current = (Integer) placed.get(card.getContainer$tv_release());
                if (current != null) {
                    count = current;
                }
                count++;
                placed.put(target, count);
            }
        }
    }

    public static final class ItemRepository {
        /**
         * Returns null for a null key or when nothing matches. Keys starting with "f:" match only
         * folder groups whose path equals the rest of the key, taking the first such group from
         * listGroups; other keys go to findGroup.
         */
        public static final ChannelGroup resolveItem(String key) {
            ChannelGroup group = null;
            Object found = null;
            if (key != null) {
                // Keys starting with "f:" refer to folders by path
                if (StringsKt.startsWith(key, "f:", false)) {
                    Iterator iterator = ChannelRepository2.listGroups(Dispatcher.fetchTask, false, false, false, 7).iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        ChannelGroup candidate = (ChannelGroup) next;
                        if (candidate.type == ChannelInfo.Fold && Intrinsics.areEqual(candidate.path, StringsKt.removePrefix(key, "f:"))) {
                            found = next;
                            break;
                        }
                    }
                    group = (ChannelGroup) found;
                    return group;
                }
                group = ChannelRepository2.findGroup(Dispatcher.fetchTask, key, null, 2);
            }
            return group;
        }

        /**
         * Default items come first, then system apps in homeApps order, and the result keeps only
         * items whose isEnabled returns true. Unknown app ids are skipped, and a repeated id adds
         * the app twice. A new list is returned on each call, so callers may reorder it.
         */
        public static ArrayList collectItems() {
            Collection value = (Collection) ChannelMenuView.defaultItems.getValue();
            ArrayList list = new ArrayList<>(value);
            String appIds = PrefKeys.homeApps.get();
            if (appIds != null) {
                List ids = StringsKt.split(appIds, new String[]{","}, false, 0);
                if (ids.isEmpty()) {
                    ids = null;
                }
                if (ids != null) {
                    for (String id : (List<String>) ids) {
                        Iterator iterator = ((List) SystemApps.apps.getValue()).iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!Intrinsics.areEqual(((SystemApps.SystemApp) candidate).id, id));
                        SystemApps.SystemApp app = (SystemApps.SystemApp) candidate;
                        if (app != null) {
                            // Each app gets the key "sys_" plus its id. defaults 98 = 0x40+0x20+2,
                            // so enabled and visibleCheck take their defaults, long click is
                            // dropped and defaultVisible is false.
                            list.add(new SystemAppItem("sys_" + app.id, null, new TitleProvider(17, app), new TemplateValueFunction(15, app), new LaunchAction(2, app),
                                    null, null, 98));
                        }
                    }
                }
            }
            ArrayList enabled = new ArrayList<>();
            for (Object item : list) {
                if (((MenuItem) item).isEnabled.invoke().booleanValue()) {
                    enabled.add(item);
                }
            }
            return new ArrayList<>(enabled);
        }

        /** togglePin under the name the favourite items use. */
        public static void toggleFavorite(Activity activity, String key, List slots) {
            togglePin(activity, key, slots);
        }

        /**
         * slots are storage entries holding at most one key each. If key is stored, the first slot
         * holding it is cleared; otherwise key goes into the first empty slot or, when none is
         * empty, replaces a random slot. slots must not be empty, because with no slots the random
         * pick throws.
         */
        public static void togglePin(Activity activity, String key, List slots) {
            ArrayList keys = new ArrayList<>();
            Iterator iterator = slots.iterator();
            while (iterator.hasNext()) {
                String value = ((Flag) iterator.next()).get();
                if (value != null) {
                    keys.add(value);
                }
            }
            // Membership among the stored non-null values decides between removing and adding.
            boolean contains = keys.contains(key);
            MainActivity mainActivity = null;
            if (contains) {
                Iterator slotIterator = slots.iterator();
                Object candidate;
                do {
                    if (!slotIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = slotIterator.next();
                } while (!Intrinsics.areEqual(((Flag) candidate).get(), key));
                Flag slot = (Flag) candidate;
                if (slot != null) {
                    slot.set(null);
                }
            } else {
                Iterator slotIterator = slots.iterator();
                Object candidate;
                do {
                    if (!slotIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = slotIterator.next();
                } while (((Flag) candidate).get() != null);
                Flag slot = (Flag) candidate;
                if (slot != null) {
                    slot.set(key);
                } else {
                    // No free slot: overwrite a random one
                    ((Flag) CollectionsKt.random(slots, kotlin.random.Random.Default)).set(key);
                }
            }
            // Only a MainActivity with an active fragment gets a refresh; in any other case the
            // change is stored without redrawing.
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }
            if (mainActivity != null) {
                MainFragment mainFragment = mainActivity.getActiveFragment();
                if (mainFragment != null) {
                    mainFragment.refresh();
                }
            }
        }
    }

    public static final class SystemAppItem extends MenuItem {
        public SystemAppItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class LiveItem extends MenuItem {
        public LiveItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class GroupShortcutItem extends MenuItem {
        public GroupShortcutItem(Flag flag, String title) {
            // defaults 142 = 0x80+8+4+2: enabled, subtitle and icon take defaults, the given long
            // click and visibleCheck are kept, and defaultVisible is true. Click opens the stored
            // group through ItemClickAction kind 0, and long click shows its menu through
            // ItemPlayAction kind 0.
            super(title, null, null, null, new ItemClickAction(flag, 0), new ItemPlayAction(flag, 0), new ListRowBinder(flag, 0), 142);
        }
    }

    public static final class ChannelShortcutItem extends MenuItem {
        public ChannelShortcutItem(Flag flag, String title) {
            // Uses the same defaults 142 as the group shortcut; kind 1 makes click launch the
            // stored channel and long click show its item menu.
            super(title, null, null, null, new ItemClickAction(flag, 1), new ItemPlayAction(flag, 1), new ListRowBinder(flag, 1), 142);
        }
    }

    public static final class FavoritesItem extends MenuItem {
        public FavoritesItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class HistoryItem extends MenuItem {
        public HistoryItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class SearchItem extends MenuItem {
        public SearchItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    /** A home-screen item, as the item functions take it; MenuItem is the one kind there is. */
    public interface Item {
    }

    public static class MenuItem implements Item {
        public final String title;
        public final Function0<Boolean> isEnabled;
        public final Function0<String> subtitle;
        public final Function0<Object> icon;
        public final Function2<Activity, MainFragment, Unit> onClick;
        public final Function2<Activity, MainFragment, Unit> onLongClick;
        public final Function1<ChannelCardView, Boolean> visibleCheck;
        public final boolean defaultVisible;

        // Bits of defaults select the default value for the corresponding omitted argument
        public MenuItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            // Bits 1 and 0x10 are not read, so title and onClick are always taken as passed, and
            // defaultVisible comes only from bit 0x80, never from an argument. Example 142: bits
            // 2, 4, 8 and 0x80 are set, so enabled, subtitle and icon take defaults, the given
            // long click and visibleCheck are kept, and defaultVisible is true.
            Function0 enabled = (defaults & 2) != 0 ? new LiveValue(19) : isEnabled;
            Function0 text = (defaults & 4) != 0 ? new ConstantProvider(25) : subtitle;
            Function0 image = (defaults & 8) != 0 ? new ConstantProvider(25) : icon;
            Function1 check = (defaults & 0x40) != 0 ? new ViewFunction(15) : visibleCheck;
            Function2 longClick = (defaults & 0x20) != 0 ? null : onLongClick;
            boolean visible = (defaults & 0x80) != 0;
            this.title = title;
            this.isEnabled = enabled;
            this.subtitle = text;
            this.icon = image;
            this.onClick = onClick;
            this.onLongClick = longClick;
            this.visibleCheck = check;
            this.defaultVisible = visible;
        }

        public MenuItem() {
            // Always throws NullPointerException, so every item is built through the
            // eight-argument constructor.
            throw null;
        }
    }

    public static final class GuideItem extends MenuItem {
        public GuideItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class MoviesItem extends MenuItem {
        public MoviesItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class SettingsItem extends MenuItem {
        public SettingsItem() {
            // defaults 34 = 0x20+2: enabled takes its default and long click is dropped, the given
            // subtitle, icon and visibleCheck are kept, and defaultVisible is false.
            super("settings", null, new ConstantProvider(28), new ValueSupplier(19), new ActionHandler(9), null, new ViewFunction(18), 34);
        }
    }

    public static final class SeriesItem extends MenuItem {
        public SeriesItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class RecordingsItem extends MenuItem {
        public RecordingsItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class PlaylistsItem extends MenuItem {
        public PlaylistsItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class ProfilesItem extends MenuItem {
        public ProfilesItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    public static final class ExitItem extends MenuItem {
        public ExitItem(String title, Function0 isEnabled, Function0 subtitle, Function0 icon, Function2 onClick, Function2 onLongClick, Function1 visibleCheck, int defaults) {
            super(title, isEnabled, subtitle, icon, onClick, onLongClick, visibleCheck, defaults);
        }
    }

    @SuppressLint("ViewConstructor")
    public static final class ChannelCardView extends FrameLayout {
        public final ViewGroup container;
        public final View holder;
        public final ImageView image;
        public final ChannelIconView icon;
        public final TextView title;

        /**
         * The container given here is fixed: updateVisibility detaches and reattaches the card
         * only within it. Every layout passed in must provide the button, image, icon and title
         * views looked up after inflation. Clipping is off for both padding and children, so child
         * views may draw beyond this frame.
         */
        public ChannelCardView(Context context, ViewGroup container, int layout) {
            super(context);
            this.container = container;
            View.inflate(context, layout, this);
            container.addView(this);
            setClipToPadding(false);
            setClipChildren(false);
            this.holder = findViewById(R.id.button);
            this.image = (ImageView) findViewById(R.id.image);
            this.icon = (ChannelIconView) findViewById(R.id.icon);
            this.title = (TextView) findViewById(R.id.title);
            UiUtils.applyButtonAnimator(this.holder);
        }

        public final ViewGroup getContainer$tv_release() {
            return container;
        }

        public final View getHolder() {
            return holder;
        }

        public final ChannelIconView getIcon() {
            return icon;
        }

        public final ImageView getImage() {
            return image;
        }

        public final TextView getTitle() {
            return title;
        }
    }

    public static final class VodShortcutItem extends MenuItem {
        public VodShortcutItem(Flag flag, String title) {
            // Unlike the group and channel shortcuts, click runs ItemPlayAction and long click
            // runs ItemClickAction, both with kind 2: click opens the stored VOD item's screen and
            // long click shows its menu.
            super(title, null, null, null, new ItemPlayAction(flag, 2), new ItemClickAction(flag, 2), new TaskRunner(13, flag), 142);
        }
    }

    public static final class ItemState extends app.options.MenuOptions.IntOption {
        public final String key;
        public Boolean visible;
        public Integer position;

        /** key, position and visible under the names the position dialogs use; order and selected kept in step with position and visible. */
        public final String name;
        public Integer order;
        public Boolean selected;
        /** visible under the name the profile menu's lock rows read; kept in step at its writes. */
        public Boolean locked;

        /**
         * Each alias starts equal to its matching argument, and the inherited value also starts at
         * position.
         */
        public ItemState(String key, Boolean visible, Integer position) {
            this.key = key;
            this.visible = visible;
            this.position = position;
            this.name = key;
            this.order = position;
            this.value = position;
            this.selected = visible;
            this.locked = visible;
        }
    }
}
