package studio.daldefen.ottnavigator;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.VerticalGridView;

import app.actions.AutoStartLauncher;
import app.actions.BrowseScreen2;
import app.actions.ClickDispatcher2;
import app.actions.FlagCheck;
import app.actions.MoviesFragment;
import app.activity.ClickAction;
import app.activity.ActivityDialogHandler;
import app.activity.BaseFragment;
import app.activity.ChannelMenuView;
import app.activity.DelegatingCallback;
import app.activity.LazyValueFactory;
import app.activity.MenuActionHandler;
import app.activity.PausableHandler;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.DialogLauncher;
import app.dialog.GuideDialog;
import app.dialog.LoadingDialog;
import app.dialog.SearchDialog;
import app.epg.EpgEvents;
import app.epg.ProfileManager;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.grid.GridBridge;
import app.menu.MenuBuilder;
import app.menu.Settings2;
import app.storage.DbCache;
import app.ui.actions.FlagsState;
import app.ui.actions.LazyProvider;
import app.ui.actions.LiveTvFragment;
import app.ui.actions.SupplierAction;
import app.channel.actions.FeatureFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The home screen that MainActivity places in android.R.id.content. It holds the side menu of
 * sections (kindAdapter over menuGrid), the "Account Setup" entry, the home cards (ChannelMenuView
 * over gridContainer and listContainer) and one child screen at a time (live channels, VOD,
 * movies) in contentFrame. While a child screen is shown the home cards are hidden; back closes it
 * again.
 */
public final class MainFragment extends Fragment {

    /** Shared click handler for views of the home screen: hands the click to the view. */
    public static final Function1<View, Unit> clickConsumer = new Function1<View, Unit>() {
        @Override
        public Unit invoke(View view) {
            view.performClick();
            return Unit.INSTANCE;
        }
    };
    /** The same handler under the other names callers read it by. */
    public static final Function1<View, Unit> clickHandler = clickConsumer;
    public static final Function1<View, Unit> viewAction = clickConsumer;
    public static final Function1<View, Unit> viewClickHandler = clickConsumer;
    public static final Function1<View, Unit> onViewClick = clickConsumer;
    public static final Function1<View, Unit> onViewConsumer = clickConsumer;

    /** Places the progress indicator inside the root frame; WL installs the default one. */
    public static Function1 layoutGravityApplier;

    /**
     * An action (Activity, MainFragment) that another screen (the player) parks, with the time it
     * was parked, for the home screen to run when it is next resumed. It is run once, and only
     * within PENDING_RESULT_MAX_AGE of being parked.
     */
    public static Pair<Long, ? extends Function2> pendingResult;

    public static final long PENDING_RESULT_MAX_AGE = 30000L;

    /**
     * The sections of the home screen, in menu order. enabled switches a section off for the whole
     * app, and the descriptor holds what the menu shows for it.
     */
    public enum Sections implements MainMenu.Entry {
        Live(R.string.live, android.R.drawable.ic_menu_view),
        VOD(R.string.vod, android.R.drawable.ic_media_play),
        Movies(R.string.movies, android.R.drawable.ic_media_play),
        Series(R.string.series, android.R.drawable.ic_menu_agenda),
        Archive(R.string.archive, android.R.drawable.ic_menu_recent_history),
        TvGuide(R.string.tv_guide, android.R.drawable.ic_menu_my_calendar),
        Search(R.string.search, android.R.drawable.ic_menu_search),
        Settings(R.string.settings, android.R.drawable.ic_menu_preferences),
        ClearCache(R.string.main_menu_x_clear_cache, android.R.drawable.ic_menu_delete),
        Exit(R.string.action_exit, android.R.drawable.ic_menu_close_clear_cancel);

        public boolean enabled = true;
        public final MainMenu.Descriptor descriptor;

        Sections(int titleRes, int iconRes) {
            this.descriptor = new MainMenu.Descriptor(titleRes, iconRes);
        }

        /**
         * Whether the section is offered now: it is enabled and the module it opens is loaded and
         * switched on (bit 0x80 of FlagsState.flags for VOD, bit 2 for the archive and the guide).
         */
        public final boolean isAvailable() {
            if (!enabled) return false;
            switch (this) {
                case Live:
                    return Settings2.ModuleLive.getBoolean(true);
                case VOD:
                    return (FlagsState.flags & 0x80) == 0x80 && Settings2.ModuleVOD.getBoolean(true);
                case Movies:
                case Series:
                    return (FlagsState.flags & 0x80) == 0x80 && Settings2.ModuleVOD.getBoolean(true) && Settings2.ModuleMoviesSeries.getBoolean(true);
                case Archive:
                    return (FlagsState.flags & 2) == 2 && Settings2.ModuleArchive.getBoolean(true);
                case TvGuide:
                    return (FlagsState.flags & 2) == 2 && Settings2.TvGuide.getBoolean(true);
                default:
                    return true;
            }
        }

        /** The available sections in menu order. */
        public static List<Sections> available() {
            List<Sections> list = new ArrayList<>();
            for (Sections section : values()) {
                if (section.isAvailable()) list.add(section);
            }
            return list;
        }
    }

    public View rootView;
    public ImageView backgroundView;
    public GridLayout gridContainer;
    public LinearLayout listContainer;
    /** The installed apps picked for the home screen (AppState.pathsLiveData), then the card that opens the picker. */
    public LinearLayout appsContainer;
    public FrameLayout contentFrame;
    public ProgressBar progressView;
    public VerticalGridView menuGrid;

    /**
     * The "Account Setup" entry: shown while channels come from the one provider set up there
     * (AppState.enabled). A click runs the entry through MenuBuilder.showStartupPrompt.
     */
    public Button setupEntry;

    /** The side menu of sections; the movies screen shows its items again. */
    public GridBridge<Sections> kindAdapter;

    /** What each section does; sections without an action are not shown. */
    public final Map<Sections, Function1<Activity, Unit>> entryActions = new EnumMap<>(Sections.class);

    /** Paused while the fragment is not resumed, so start-up steps wait for the screen. */
    public PausableHandler handler;
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());

    /** The child screen shown in contentFrame, if any. */
    public WeakReference<Fragment> childFragmentRef;

    /** Tag of the last child screen opened; its menu row gets the focus when it closes. */
    public String expectedTag;

    /** Set by MainActivity for a new start: the auto-start steps run once. */
    public boolean freshStart;

    /** Start requests from the launching intent (MainActivity), consumed by AutoStartLauncher. */
    public String pendingChannelId;
    public Pair<Long, Long> pendingTime;
    public String pendingVodTitle;

    /** The home cards, built on first use. */
    public final Lazy state = LazyKt.lazy(new SupplierAction(this, 3));

    /** Guide events: progress, reload and refresh of the home screen. */
    public final Lazy listener = LazyKt.lazy(new LazyProvider(this, 1));

    /** Set when a card's action runs; the cards are rebuilt when the screen comes back. */
    public boolean itemsInvalid;

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PausableHandler(requireActivity());
        entryActions.put(Sections.Live, new SectionAction(this, 0));
        entryActions.put(Sections.VOD, new SectionAction(this, 1));
        entryActions.put(Sections.Movies, new MenuActionHandler(this, 5));
        entryActions.put(Sections.Series, new MenuActionHandler(this, 4));
        entryActions.put(Sections.Archive, new SectionAction(this, 2));
        entryActions.put(Sections.TvGuide, new MenuActionHandler(this, 3));
        entryActions.put(Sections.Search, new SectionAction(this, 3));
        entryActions.put(Sections.Settings, new SectionAction(this, 4));
        entryActions.put(Sections.ClearCache, new MenuActionHandler(this, 6));
        entryActions.put(Sections.Exit, new MenuActionHandler(this, 1));
    }

    /**
     * The layout is built here: the background image fills the root, the side menu (with the
     * setup entry above it) sits at the start, the home cards fill the rest, and the child screens
     * are placed over the cards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        FrameLayout root = new FrameLayout(activity);
        backgroundView = new ImageView(activity);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(backgroundView, new FrameLayout.LayoutParams(-1, -1));

        // On a narrow (phone) screen the side column stands above the cards, and the cards share the width by column.
        boolean narrow = activity.getResources().getConfiguration().screenWidthDp < 600;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(narrow ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout menuColumn = new LinearLayout(activity);
        menuColumn.setOrientation(LinearLayout.VERTICAL);
        setupEntry = new Button(activity);
        setupEntry.setText(R.string.account_setup);
        setupEntry.setOnClickListener(new ClickDispatcher2(13, this));
        setupEntry.setVisibility(AppState.enabled ? View.VISIBLE : View.GONE);
        menuColumn.addView(setupEntry, new LinearLayout.LayoutParams(-1, -2));
        menuGrid = new VerticalGridView(activity);
        menuColumn.addView(menuGrid, narrow ? new LinearLayout.LayoutParams(-1, -2) : new LinearLayout.LayoutParams(-1, 0, 1f));
        row.addView(menuColumn, narrow ? new LinearLayout.LayoutParams(-1, -2) : new LinearLayout.LayoutParams(UiUtils.dpToPx(220), -1));
        ScrollView scroll = new ScrollView(activity);
        LinearLayout cards = new LinearLayout(activity);
        cards.setOrientation(LinearLayout.VERTICAL);
        gridContainer = new GridLayout(activity);
        if (narrow) gridContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                child.setLayoutParams(params);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        listContainer = new LinearLayout(activity);
        listContainer.setOrientation(LinearLayout.HORIZONTAL);
        cards.addView(gridContainer, new LinearLayout.LayoutParams(-1, -2));
        cards.addView(listContainer, new LinearLayout.LayoutParams(-1, -2));
        appsContainer = new LinearLayout(activity);
        appsContainer.setOrientation(LinearLayout.HORIZONTAL);
        cards.addView(appsContainer, new LinearLayout.LayoutParams(-1, -2));
        scroll.addView(cards, new FrameLayout.LayoutParams(-1, -2));
        row.addView(scroll, narrow ? new LinearLayout.LayoutParams(-1, 0, 1f) : new LinearLayout.LayoutParams(0, -1, 1f));
        root.addView(row, new FrameLayout.LayoutParams(-1, -1));

        contentFrame = new FrameLayout(activity);
        contentFrame.setId(View.generateViewId());
        root.addView(contentFrame, new FrameLayout.LayoutParams(-1, -1));

        progressView = new ProgressBar(activity);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (layoutGravityApplier != null) layoutGravityApplier.invoke(progressView);

        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        kindAdapter = new GridBridge<>(menuGrid, new MainMenu.ClickListener(this, getLayoutInflater(), R.layout.button_entry),
                null, null, null, null, false, null, 0, 0, 4092);
        refreshState();
        refresh();
        EpgEvents.addListener((EpgEvents.EpgListener) listener.getValue());
        // The picked apps are kept as one comma-joined string under "131" (ActionTask kind 1).
        if (AppState.pathsLiveData.getValue() == null) {
            String joined = DbCache.getGlobal("131");
            AppState.pathsLiveData.setValue(joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(joined.split(","))));
        }
        AppState.pathsLiveData.observe(getViewLifecycleOwner(), this::showApps);
        if (freshStart) {
            freshStart = false;
            handler.post(new AutoStartLauncher(handler, this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.setPaused(false);
        if (itemsInvalid) {
            itemsInvalid = false;
            refresh();
        }
        Pair<Long, ? extends Function2> parked = pendingResult;
        if (parked != null) {
            pendingResult = null;
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            if (now - parked.getFirst() <= PENDING_RESULT_MAX_AGE) {
                parked.getSecond().invoke(requireActivity(), this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.setPaused(true);
    }

    @Override
    public void onDestroyView() {
        EpgEvents.listeners.remove(listener.getValue());
        repeatHandler.removeCallbacksAndMessages(null);
        setupEntry = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ---- the home cards and the menu ----

    /** Rebuilds the home cards (those whose checks pass are shown) and the side menu from the current settings and data. */
    public final void refresh() {
        if (rootView == null) return;
        ((ChannelMenuView) state.getValue()).rebuild();
        applyState(state);
        showItems(this, Sections.available());
    }

    /** After channels, guide or playlists were reloaded: the cards and the background. */
    public final void refreshContent() {
        refresh();
        refreshBackground(backgroundView);
    }

    /** Shows the given sections in the side menu; those without an action are left out. */
    public static void showItems(MainFragment fragment, List items) {
        GridBridge<Sections> grid = fragment.kindAdapter;
        if (grid == null) return;
        ArrayList<Sections> shown = new ArrayList<>();
        for (Object item : items) {
            if (fragment.entryActions.containsKey(item)) shown.add((Sections) item);
        }
        grid.setItems(shown);
    }

    /** One card a picked app that is still installed (a click starts it), then the card that opens the picker. */
    public final void showApps(List<String> packages) {
        if (appsContainer == null) return;
        appsContainer.removeAllViews();
        FragmentActivity activity = requireActivity();
        PackageManager packageManager = activity.getPackageManager();
        for (String packageName : packages) {
            ApplicationInfo info;
            try {
                info = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Button card = new Button(activity);
            card.setText(info.loadLabel(packageManager));
            card.setOnClickListener(new ClickAction(packageManager, packageName, this, 6));
            appsContainer.addView(card);
        }
        Button pick = new Button(activity);
        pick.setText(activity.getString(R.string.applications));
        pick.setOnClickListener(view -> new SupplierAction(this, 1).invoke());
        appsContainer.addView(pick);
    }

    /** Updates the dynamic parts of the cards (history, counters) without rebuilding them. */
    public static void updateContent(MainFragment fragment) {
        applyState(fragment.state);
    }

    public static void applyState(Lazy state) {
        if (state.isInitialized()) ((ChannelMenuView) state.getValue()).updateVisibility();
    }

    /** A card's action is about to run: its results show when the screen is resumed. */
    public final void invalidateItems() {
        itemsInvalid = true;
    }

    /**
     * Re-reads the layout settings: the side menu bar is shown only with HomeBarLft on, the setup
     * entry only while channels come through it.
     */
    public final void refreshState() {
        if (menuGrid != null) menuGrid.setVisibility(homeVisible && Settings2.HomeBarLft.getBoolean(true) ? View.VISIBLE : View.GONE);
        if (setupEntry != null) setupEntry.setVisibility(homeVisible && AppState.enabled ? View.VISIBLE : View.GONE);
    }

    /** False while a child screen is shown over the home: its cards, menu, setup entry and apps row stay hidden. */
    public boolean homeVisible = true;

    /** The background image follows the theme setting; without one the view is cleared. */
    public static void refreshBackground(ImageView view) {
        if (view == null) return;
        view.setImageDrawable(null);
        view.setBackgroundColor(0xFF101418);
    }

    /**
     * Progress of a guide or playlist load: show puts the indicator on screen, done hides it and
     * refreshes the cards with what was loaded.
     */
    public final void setProgress(boolean done, boolean show) {
        if (progressView != null) progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (done) refresh();
    }

    public final void showMenu() {
        updateVisibility(true, true);
    }

    public final void hideMenu() {
        updateVisibility(false, false);
    }

    /** Home cards, apps row, setup entry and side menu visible or not; focus moves to the menu when asked. */
    public final void updateVisibility(boolean visible, boolean focus) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (gridContainer != null) gridContainer.setVisibility(visibility);
        if (listContainer != null) listContainer.setVisibility(visibility);
        if (appsContainer != null) appsContainer.setVisibility(visibility);
        homeVisible = visible;
        refreshState();
        if (visible && focus) focusMenuRow();
    }

    /** Defaults (mask bits 1 and 2): hidden, no focus. */
    public static void updateVisibility(MainFragment fragment, boolean visible, boolean focus, int mask) {
        fragment.updateVisibility((mask & 1) == 0 && visible, (mask & 2) == 0 && focus);
    }

    /** Drops what the launching intent asked for and any parked action. */
    public static void resetState(MainFragment fragment) {
        fragment.pendingChannelId = null;
        fragment.pendingTime = null;
        fragment.pendingVodTitle = null;
        pendingResult = null;
    }

    /** The host activity came back (a new intent or a recreated window): the cards follow it. */
    public final void attachActivity(Activity activity) {
        if (activity == null || activity.isFinishing() || rootView == null) return;
        refreshState();
        refresh();
    }

    /** Focuses the menu row of the last child screen, else the first row. */
    public final void focusMenuRow() {
        View found = null;
        if (expectedTag != null && menuGrid != null) {
            for (int i = 0; i < menuGrid.getChildCount(); i++) {
                View child = menuGrid.getChildAt(i);
                if (expectedTag.equalsIgnoreCase(String.valueOf(child.getTag()))) found = child;
            }
        }
        if (found != null) found.requestFocus();
        else if (menuGrid != null) menuGrid.requestFocus();
    }

    // ---- child screens ----

    /**
     * Shows a child screen over the home cards. gate is asked first: a Boolean false (the module
     * is not loaded) keeps the screen closed. With addToBackStack the screen is stacked on the one
     * shown, else it replaces it.
     */
    /** openScreen under the name the search result action calls. */
    public final void showFragment(String tag, BaseFragment fragment, boolean addToBackStack, Function0 gate) {
        openScreen(tag, fragment, addToBackStack, gate);
    }

    public final void openScreen(String tag, BaseFragment fragment, boolean addToBackStack, Function0 gate) {
        if (!isAdded() || contentFrame == null) return;
        Object allowed = gate != null ? gate.invoke() : null;
        if (Boolean.FALSE.equals(allowed)) return;
        expectedTag = tag;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(contentFrame.getId(), fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        childFragmentRef = new WeakReference<>(fragment);
        updateVisibility(false, false);
    }

    /** Closes every child screen and shows the home cards again. */
    public final void closeScreens(boolean focus) {
        if (!isAdded()) return;
        FragmentManager manager = getChildFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment child = contentFrame != null ? manager.findFragmentById(contentFrame.getId()) : null;
        if (child != null) manager.beginTransaction().remove(child).commitNowAllowingStateLoss();
        childFragmentRef = null;
        updateVisibility(true, focus);
    }

    /**
     * Back from the activity, after the child screen had its chance: a stacked screen is popped,
     * the last one closed. Returns false when the home cards are already shown.
     */
    public final boolean handleBackPress() {
        if (!isAdded() || childFragmentRef == null || childFragmentRef.get() == null) return false;
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStackImmediate();
            childFragmentRef = new WeakReference<>(manager.findFragmentById(contentFrame.getId()));
            return true;
        }
        closeScreens(true);
        return true;
    }

    /** A child screen at its root hands back here. */
    public final boolean navigateBack() {
        return handleBackPress();
    }

    /** Closes what is shown over the home cards, before the app leaves or another window opens. */
    public final void closeOverlays() {
        closeScreens(true);
    }

    /** closeOverlays under the short name the menu actions call (before leaving or opening the guide). */
    public final void Y() {
        closeOverlays();
    }

    /** reload(fragment, ..., mask) under the short name the frame-rate pairing calls. */
    public static void m0(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    /** Closes the child screens; with keepMenu the home cards stay hidden. */
    public final void dismiss(boolean keepMenu, boolean focus) {
        closeScreens(focus);
        if (keepMenu) updateVisibility(false, false);
    }

    /**
     * After data or settings changed, or before another window opens: closes the child screens
     * unless keepScreen, focuses the menu when asked, and rebuilds the cards when asked.
     */
    public final void reload(boolean keepScreen, boolean focus, boolean rebuild) {
        if (!keepScreen) closeScreens(focus);
        else if (focus) focusMenuRow();
        if (rebuild) refresh();
    }

    /** Defaults (mask bits 1, 2, 4): false, false, false. */
    /** reload(fragment, ..., mask) under the names the menu actions call. */
    public static void reload$default(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    /** reload$default under the name the activity's layout action calls. */
    public static void applyLayout(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    /** showItems under the name the delayed, lifecycle-checked section update calls. */
    public static void applyItems(MainFragment fragment, List items) {
        showItems(fragment, items);
    }

    public static void reloadDefault(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    /** refreshBackground under the name the background-URL setting calls. */
    public static void updateBackground(ImageView view) {
        refreshBackground(view);
    }

    /** reload(fragment, ..., mask) under the names the profile and guide actions call. */
    public static void refresh(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    /** reload(fragment, ..., mask) under the name the cache action calls before its dialog opens. */
    public static void close(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    public static void resetPanels(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        reload(fragment, keepScreen, focus, rebuild, mask);
    }

    public static void reload(MainFragment fragment, boolean keepScreen, boolean focus, boolean rebuild, int mask) {
        fragment.reload((mask & 1) == 0 && keepScreen, (mask & 2) == 0 && focus, (mask & 4) == 0 && rebuild);
    }

    /**
     * The channel list: favourites or recently watched when asked, else all channels. With
     * TvGuidePrefer the guide opens on the group instead.
     */
    public final void showChannels(boolean favorites, boolean recents) {
        ChannelGroup group = null;
        if (favorites) group = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
        else if (recents) group = (ChannelGroup) GroupOpener.recentsProvider.getValue();
        if (Settings2.TvGuidePrefer.getBoolean(true)) {
            showGuide(group, null);
            return;
        }
        LiveTvFragment fragment = new LiveTvFragment();
        if (group != null) fragment.pendingSource = new LazyValueFactory(group, 0);
        openScreen("live", fragment, true, null);
    }

    /** Defaults (mask bits 1 and 2): false, false. */
    public static void showChannels(MainFragment fragment, boolean favorites, boolean recents, int mask) {
        fragment.showChannels((mask & 1) == 0 && favorites, (mask & 2) == 0 && recents);
    }

    /** Back to the channel list, as after a start without categories. */
    public final void resetNavigation() {
        closeScreens(false);
        showChannels(false, false);
    }

    /** The movies screen, or the series screen with series. */
    public final void setupMovie(boolean series, boolean addToBackStack) {
        MoviesFragment fragment = new MoviesFragment();
        fragment.host = this;
        fragment.seriesMode = series;
        openScreen(series ? "series" : "movies", fragment, addToBackStack, FlagCheck.INSTANCE);
    }

    /** Defaults (mask bits 1 and 2): false, false. */
    public static void setupMovie(MainFragment fragment, boolean series, boolean addToBackStack, int mask) {
        fragment.setupMovie((mask & 1) == 0 && series, (mask & 2) == 0 && addToBackStack);
    }

    // ---- windows opened from the home screen ----

    /** The TV guide, opened on the group and channel when given. */
    public final void showGuide(ChannelGroup group, Channel channel) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        new GuideDialog(false, group, channel, new ActivityDialogHandler(activity, 0), new DelegatingCallback(0, activity)).show2(activity);
    }

    /** showGuide under the name the guide key calls. */
    public final void openTvGuide(ChannelGroup group, Channel channel) {
        showGuide(group, channel);
    }

    /** The guide grid of all channels. */
    public final void openEpgGrid() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        new GuideDialog(true, null, null, new ActivityDialogHandler(activity, 0), new DelegatingCallback(0, activity)).show2(activity);
    }

    /** Search, behind the same gate as the search key in MainActivity. */
    public final void openSearch() {
        FragmentActivity activity = getActivity();
        if (activity == null || !FeatureFlags.isSearchEnabled()) return;
        if (BaseApplication.instance.shouldShowAd()) {
            new SearchDialog(activity, null, false, false, false, null, null, 110);
        } else {
            UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(R.string.warn_force_digital_ads), null);
        }
    }

    /** Settings, behind the child-mode code. */
    public final void openSettings() {
        FragmentActivity activity = getActivity();
        if (activity != null) MenuBuilder.checkChildModeAndShow(activity, false);
    }

    /** The profile list; the home screen reloads for the profile chosen. */
    public final void openProfile(Activity activity) {
        ProfileManager.showProfileList(activity, new SectionAction(this, 5));
    }

    /**
     * The playlists sheet, as the options menu's Playlists row opens it (DialogLauncher kind 0, CacheDialog): each
     * active playlist with its channels; choosing one reloads the home screen.
     */
    public static void openPlaylists(MainFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) new DialogLauncher(activity, new SectionAction(fragment, 5)).invoke();
    }

    // ---- saving from an editor screen ----

    /**
     * Ends a save of the editor screen: the wait dialog closes, and with done the editor closes
     * too. Without done the editor stays open for the user to correct.
     */
    public final void saveThen(BaseFragment editor, boolean done, Function0 callback, LoadingDialog dialog) {
        if (dialog != null) dialog.cancel();
        if (done) finishSave(editor);
    }

    /** The editor closes and the home screen reloads what was saved. */
    public final void finishSave(BaseFragment editor) {
        if (editor != null && editor.isAdded()) {
            editor.getParentFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
        }
        reload(false, true, true);
    }

    /** Actions of the sections and of the profile list, chosen by kind. */
    static final class SectionAction implements Function1<Activity, Unit>, Function0<Unit> {
        final MainFragment fragment;
        final int kind;

        SectionAction(MainFragment fragment, int kind) {
            this.fragment = fragment;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Activity activity) {
            switch (kind) {
                case 0:
                    fragment.showChannels(false, false);
                    break;
                case 1:
                    fragment.openScreen("vod", new BrowseScreen2(), false, FlagCheck.INSTANCE);
                    break;
                case 2:
                    fragment.openEpgGrid();
                    break;
                case 3:
                    fragment.openSearch();
                    break;
                case 4:
                    fragment.openSettings();
                    break;
                default:
                    fragment.reload(false, true, true);
                    break;
            }
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke() {
            return invoke(fragment.getActivity());
        }
    }
}
