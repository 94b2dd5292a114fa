/*
 * Builds a three-column movie or series browser, in which a section menu (mainGrid) leads to
 * categories (sideGrid) and then to poster items (tagGrid). A poster frame and a description panel
 * sit beside them. updateColumns moves focus between the columns by resizing mainGrid and sideGrid
 * to a fixed width pair for each focused column. Selecting a category calls loadItems, which tags
 * each background load with a value from requestCounter. Later tasks (ApplyItemsTask,
 * ShowItemsTask and the tag filters) write to the shared items list and to the adapters held in
 * views. views must exist, since onViewCreated sets it, before any of these paths runs.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.Presenter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.steamcrafted.materialiconlib.MaterialIconView;

import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.MainMenu;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.activity.BaseFragment;
import app.activity.IntListQuery;
import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import app.channel.actions.KeyCodeSets;
import app.core.AppGlobals;
import app.epg.WatchHistoryUtils;
import app.epg.model.ItemKind;
import app.extras.TemplateValueFunction;
import app.grid.AbstractPresenter;
import app.grid.GridBridge;
import app.icon.DispatchAction;
import app.playlist3.VodItem;
import app.tasks.ActionHandler2;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MoviesFragment extends BaseFragment implements ResultListener {

    /**
     * The host supplies the section list (kindAdapter) and the click handler of the section menu.
     * onViewCreated reads it without a null guard.
     */
    public MainFragment host;
    /**
     * This picks which section onResult selects and which name getScreenName reports.
     */
    public boolean seriesMode;

    /**
     * Each row is a pair of widths, in pixels, for a focused column: index 0 is the mainGrid width
     * and index 1 the sideGrid width. Focus on main gives 200/200 dp, focus on side gives 50/250
     * dp, and focus on tags gives 0/0, which collapses both columns.
     */
    public final Integer[][] columnSizes = new Integer[][]{
            {UiUtils.INSTANCE.dpToPx(200), UiUtils.INSTANCE.dpToPx(200)},
            {UiUtils.INSTANCE.dpToPx(50), UiUtils.INSTANCE.dpToPx(250)},
            {UiUtils.INSTANCE.dpToPx(0), UiUtils.INSTANCE.dpToPx(0)},
    };
    /**
     * This holds the pair of widths applied last. updateColumns compares against it to skip
     * animations that change nothing, and it starts as the side-focused row.
     */
    public Integer[] currentSizes = columnSizes[1];

    /**
     * This stays null until onViewCreated. Every task and listener in this package reaches the
     * grids through it.
     */
    public MovieListHolder views;

    /**
     * A ROOT placeholder entry titled "all categories". It seeds empty grids, and loadItems never
     * starts a load for it.
     */
    public final VodItem allItem = new VodItem(null, ItemKind.ROOT);
    {
        Context context = BaseApplication.instance;
        //noinspection ConstantConditions
        allItem.setTitle(context.getString(R.string.allCategories));
    }
    /**
     * A ROOT placeholder entry titled "nothing found". The tasks show it in place of a null
     * result, and loadItems never starts a load for it.
     */
    public final VodItem emptyItem = new VodItem(null, ItemKind.ROOT);
    {
        Context context = BaseApplication.instance;
        //noinspection ConstantConditions
        emptyItem.setTitle(context.getString(R.string.nothingFound));
    }

    public final int columnCount = 7;

    /**
     * Holds the full item list of the last accepted category load. The tag filters read it, and
     * ApplyItemsTask and loadItems replace it. It starts as an empty immutable list.
     */
    public List<VodItem> items = EmptyList.INSTANCE;

    /**
     * Counts the loads started by loadItems. A result counts only if its id still equals the
     * current value.
     */
    public final AtomicInteger requestCounter = new AtomicInteger(0);

    /** updateColumns under the names the key and click listeners call (mask 13 focuses the side grid). */
    public static void focusSidebar(MoviesFragment fragment, boolean resetMain, boolean resetDetails, boolean resetTag, boolean immediate, int defaultsMask) {
        updateColumns(fragment, resetMain, resetDetails, resetTag, immediate, defaultsMask);
    }

    public static void updateColumns$default(MoviesFragment fragment, boolean resetMain, boolean resetDetails, boolean resetTag, boolean immediate, int defaultsMask) {
        updateColumns(fragment, resetMain, resetDetails, resetTag, immediate, defaultsMask);
    }

    /**
     * The flag chosen first, in the order main, details, tag, picks the column to focus and its
     * width pair. For example, the call from onViewCreated is (false, true, false, true, 5). Mask
     * 5 clears resetMain and resetTag, so the side column is chosen with 50/250 dp and applied at
     * once. The left key or a back key sends mask 14, which leaves only resetMain set, so focus
     * goes to main with 200/200 dp.
     */
    public static void updateColumns(MoviesFragment fragment, boolean resetMain, boolean resetDetails, boolean resetTag, boolean immediate, int defaultsMask) {
        // Each set bit of the mask resets the matching flag to its default (false)
        if ((defaultsMask & 1) != 0) {
            resetMain = false;
        }
        if ((defaultsMask & 2) != 0) {
            resetDetails = false;
        }
        if ((defaultsMask & 4) != 0) {
            resetTag = false;
        }
        if ((defaultsMask & 8) != 0) {
            immediate = false;
        }
        Pair pair;
        // All three columns are dimmed to 0.7 before a target is picked. A call with no flag set
        // returns with them still dimmed.
        List<View> VIEW_LIST = CollectionsKt.listOf(new View[]{
                (View) fragment.views.mainGrid,
                (View) fragment.views.sideGrid,
                (View) fragment.views.posterFrame
        });
        Iterator<View> views_iterator;
        for (views_iterator = VIEW_LIST.iterator(); views_iterator.hasNext(); ) {
            views_iterator.next().setAlpha(0.7f);
        }
        if (resetMain) {
            pair = new Pair<>(fragment.views.mainGrid, fragment.columnSizes[0]);
        } else if (resetDetails) {
            pair = new Pair<>(fragment.views.sideGrid, fragment.columnSizes[1]);
        } else {
            if (!resetTag) {
                return;
            }
            pair = new Pair<>(fragment.views.tagGrid, fragment.columnSizes[2]);
        }
        BaseGridView animGrid = (BaseGridView) pair.getFirst();
        Integer[] sizes = (Integer[]) pair.getSecond();
        // The immediate path writes the widths directly into the layout params. Only mainGrid and
        // sideGrid are ever resized, and tagGrid's width is never set here.
        if (immediate) {
            fragment.views.mainGrid.getLayoutParams().width = sizes[0];
            fragment.views.mainGrid.requestLayout();
            fragment.views.sideGrid.getLayoutParams().width = sizes[1];
            fragment.views.sideGrid.requestLayout();
            Lazy handler = AppGlobals.mainHandler;
            // A delay of -1 always falls into the post branch, so the focus runnable runs after
            // the pending layout pass rather than inside it.
            long delay = Integer.valueOf(-1).longValue();
            Runnable onLayout2 = new FocusRunnable(animGrid);
            if (delay <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(onLayout2);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(onLayout2, delay);
            }

            // currentSizes is recorded only after the widths are applied, so the next animated
            // call starts from the real widths.
            fragment.currentSizes = sizes;
            return;
        }
        // Arrays.equals compares the Integer pairs by value. When the target equals the current
        // pair, nothing is animated and no focus runnable is posted.
        if (!Arrays.equals(sizes, fragment.currentSizes)) {
            ViewAnimations.animateBounds(fragment.views.mainGrid, fragment.currentSizes[0], sizes[0], 0, 0);
            ViewAnimations.animateBounds(fragment.views.sideGrid, fragment.currentSizes[1], sizes[1], 0, 0);
            fragment.currentSizes = sizes;
            Lazy handler = AppGlobals.mainHandler;
            long delay = Integer.valueOf(-1).longValue();
            // Unlike the immediate path, this posts PagePrefetcher with both the grid and the
            // fragment, after both width animations have started.
            Runnable onLayout1 = new PagePrefetcher(animGrid, fragment);
            if (delay <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(onLayout1);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(onLayout1, delay);
            }
        }
    }

    @Override
    public final void onResult(ArrayList list) {
        MainFragment.Sections match = null;
        {
            this.views.mainAdapter.setItems(list);
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                MainFragment.Sections elem = (MainFragment.Sections) next;
                MainFragment.Sections kind_to_find = this.seriesMode ? MainFragment.Sections.Series : MainFragment.Sections.Movies;
                if (elem == kind_to_find) {
                    match = (MainFragment.Sections) next;
                    break;
                }
            }
        }
        if (match != null) {
            this.views.mainAdapter.selectItem(match, null);
        }
    }

    @Override
    public final String getScreenName() {
        return (seriesMode) ? "series" : "movies";
    }

    @Override
    public final boolean isSearchable() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_movies;
    }


    @Override
    public final void onViewCreated(View view) {
        this.views = new MovieListHolder(view);
        // This needs views to exist already, because addRootItem reads sideAdapter right away.
        addRootItem();
        // If the host has no section adapter yet, a RefreshRunnable is posted 200 ms later. Since
        // the delay is above 0, the postDelayed branch is taken. Otherwise the host's sections are
        // applied at once.
        if (
                (this.host == null ? null : this.host).kindAdapter == null
        ) {
            Lazy handler = AppGlobals.mainHandler;
            long delay = Integer.valueOf(200).longValue();
            Runnable onLayout = new RefreshRunnable(this);
            if (delay <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(onLayout);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(onLayout, delay);
            }
        } else {
            onResult((this.host == null ? null : this.host).kindAdapter.getItems());
        }
        // The starting layout focuses the side column without animation (mask 5 keeps resetDetails
        // and immediate). This also sets currentSizes to the side pair.
        updateColumns(this, false, true, false, true, 5);
    }

    /**
     * Seeds an empty side grid with the "all categories" entry so it has something focusable, and
     * then starts the category load on a background thread.
     */
    public final void addRootItem() {
        // The seed is added only when the grid is empty, so calling this again does not clear
        // categories that are already loaded.
        if (this.views.sideAdapter.itemAdapter.size() == 0) {
            this.views.sideAdapter.setItemsImmediately(Collections.singletonList(this.allItem));
        }
        AppGlobals.runBackground(new ChannelFilterTask(this, 0));
    }

    /** Reloads the side list after a context-menu action changed an item (hidden, favourite...). */
    public final void update() {
        // This runs the same ChannelFilterTask as addRootItem, but through runAsync and with no
        // seeding step.
        AppGlobals.runAsync(new ChannelFilterTask(this, 0));
    }

    /**
     * Seeds the tag grid if it is empty, and then schedules the load for a real category. category
     * may be null, in which case only the seeding step runs.
     */
    public final void loadItems(VodItem category, boolean cacheLoaded) {
        // items is replaced by the seed only while the grid is empty. Later calls keep the list
        // that the last accepted load delivered.
        if (this.views.tagAdapter.itemAdapter.size() == 0) {
            this.items = Collections.singletonList(this.allItem);
            this.views.tagAdapter.setItemsImmediately(this.items);
        }
        if (category == null) {
            return;
        }
        // The two placeholders are compared with equals and never start a load. For them the
        // requestCounter is left unchanged, so a load already pending still counts.
        if (!category.equals(this.emptyItem) && !category.equals(this.allItem)) {
            // Incrementing before posting makes every earlier pending task stale as soon as this
            // one is scheduled.
            int requestId = this.requestCounter.incrementAndGet();
            Lazy handler = AppGlobals.mainHandler;
            // The load waits 200 ms when cacheLoaded is true and 1 ms otherwise. For example,
            // scrolling through cached categories with repeated calls bumps the counter each time,
            // so only the last one shown is applied.
            long delay = (
                    cacheLoaded ? Integer.valueOf(200) : Integer.valueOf(1)
            ).longValue();
            AppGlobals.postDelayed(delay, new BackgroundTask(requestId, this, category, 1));
        }
    }

    /**
     * The holder for side-grid category cards. CardPresenter casts to this type, so the card
     * layout must provide both the icon and label ids.
     */
    public static final class IconViewHolder extends Presenter.ViewHolder {
        public final IconView icon;
        public final TextView label;


        public IconViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.label = view.findViewById(R.id.label);
        }
    }

    /**
     * The holder for tag-grid poster cards. rating may be null, because ItemPresenter checks it
     * before each use.
     */
    public static final class PosterViewHolder extends Presenter.ViewHolder {
        public final MaterialIconView icon;
        public final SimpleDraweeView poster;
        public final TextView title;
        public final View badge;
        public final TextView rating;
        /** poster, icon, title and badge under the names the group card presenter binds (its title is never null, as rating may be). */
        public final SimpleDraweeView posterView;
        public final MaterialIconView iconView;
        public final TextView subtitleView;
        public final View watchedMarker;


        public PosterViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.posterIcon);
            this.poster = view.findViewById(R.id.poster);
            this.title = view.findViewById(R.id.posterTitle);
            this.badge = view.findViewById(R.id.badge);
            this.rating = view.findViewById(R.id.rating);
            this.posterView = this.poster;
            this.iconView = this.icon;
            this.subtitleView = this.title;
            this.watchedMarker = this.badge;
        }
    }




    /**
     * Wraps the views and three grid adapters of one inflated layout. It is an inner class because
     * it needs the enclosing fragment's host, inflater, resources and context. The constructor
     * order matters: each grid view is found before the adapter that wraps it.
     */
    @SuppressLint("SetTextI18n")
    public final class MovieListHolder {

        public final VerticalGridView mainGrid;
        public final GridBridge<MainFragment.Sections> mainAdapter;
        public final VerticalGridView sideGrid;
        public final View posterFrame;
        /**
         * Holds the URL last given to the poster image, so that bindPoster can skip a repeat
         * request. It starts as null.
         */
        public String posterUrl;
        public final SimpleDraweeView posterImage;
        public final View detailsFrame;

        public final View posterPlaceholder;

        public final BaseGridView tagGrid;
        /** tagGrid under the name the key listener reads. */
        public final BaseGridView grid;

        public final TextView titleView;

        public final GridBridge<VodItem> sideAdapter;

        public final TextView subtitleView;

        public final GridBridge<VodItem> tagAdapter;
        public final ShowDescriptionView description;


        public MovieListHolder(View view) {

            this.mainGrid = (VerticalGridView) view.findViewById(
                    R.id.mainGrid
            );

            // The section menu uses the host's click handler, so host must be set before the views
            // are built. RightKeyListener moves focus from this menu to the side column.
            this.mainAdapter = new GridBridge<>(
                    this.mainGrid,
                    new MainMenu.ClickListener(
                            (host == null ? null : host),
                            (getLayoutInflater()),
                            R.layout.button_entry
                    ),
                    null,
                    new RightKeyListener(
                            MoviesFragment.this
                    ),
                    null,
                    null,
                    false,
                    null,
                    0,
                    0, 3956
            );



            this.sideGrid = (VerticalGridView) view.findViewById(
                    R.id.sideGrid
            );

            GridBridge<VodItem> gridbridge;
            this.posterFrame = view.findViewById(R.id.posterFrame);
            this.posterImage = (SimpleDraweeView) view.findViewById(
                    R.id.posterImage
            );
            this.detailsFrame = view.findViewById(R.id.detailsFrame);
            this.posterPlaceholder = view.findViewById(R.id.posterPlaceholder);

            int color;
            // The placeholder shown when there is no poster is the theme's background color at 30%
            // alpha.
            Context context = MoviesFragment.this.requireContext();
            color =
                    UiUtils.INSTANCE.resolveColor(context, R.attr.colorBackground);
            Drawable d = new ColorDrawable(color);
            posterPlaceholder.setBackground(d);
            posterPlaceholder.setAlpha(0.3f);


            this.tagGrid = (BaseGridView) view.findViewById(
                    R.id.tagGrid
            );
            this.grid = this.tagGrid;

            this.titleView = (TextView) view.findViewById(
                    R.id.title
            );
            this.subtitleView = (TextView) view.findViewById(
                    R.id.subtitle
            );

            // The description panel is made visible here. ItemPresenter binds focus-driven
            // description updates only while the panel stays visible.
            ShowDescriptionView async = (ShowDescriptionView) view.findViewById(R.id.description);
            async.setVisibility(0);
            ShowDescriptionView.setPreviewFlags(async, false, true, 1);
            async.setPosterAllowed(false);
            async.setPosterAllowedAlways(false);
            async.refresh(false);
            this.description = async;



            { // gridbridge
                LayoutInflater layoutInflater = getLayoutInflater();
                Object extraData = new TemplateValueFunction(26);


                CardPresenter presenter = new CardPresenter(
                        MoviesFragment.this,
                        layoutInflater,
                        (TemplateValueFunction) extraData);
                // Handles keys on the side (category) grid. Only ACTION_DOWN is handled, so key-up
                // events and unhandled keys return false and keep their default focus behaviour.
                View.OnKeyListener keyListener = new View.OnKeyListener() {
                    @Override
                    public final boolean onKey(View v, int keyCode, KeyEvent event) {

                        Lazy handler = AppGlobals.mainHandler;
                        boolean r = false;
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Auto-repeats after the first are consumed, so holding a key does not
                            // fire the long-press action more than once.
                            if (event.getRepeatCount() >= 2) {
                                return true;
                            } else {
                                // A first repeat of a confirm key counts as a long press and opens
                                // ListScreen for the selected category. The event is consumed even
                                // when nothing is selected.
                                if (event.getRepeatCount() == 1) {
                                    if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                                        r = true;
                                        VodItem item = (VodItem) MovieListHolder.this.sideAdapter.getSelectedItem();
                                        if (item != null) {
                                            ListScreen.show(MoviesFragment.this.requireActivity(), item, null, false, new DispatchAction(19, MoviesFragment.this), 12);
                                        }
                                    }
                                } else {
                                    // Mask 11 leaves only resetTag set, so focus moves to the tag
                                    // grid with both side columns collapsed to 0 px.
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                        updateColumns(MoviesFragment.this, false, false, true, false, 11);
                                        return true;
                                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || KeyCodeSets.backKeys.contains(keyCode)) {
                                        // Mask 14 leaves only resetMain set, so left or back
                                        // returns focus to the section menu at 200/200 dp.
                                        updateColumns(MoviesFragment.this, true, false, false, false, 14);
                                        return true;
                                    } else if (keyCode == 82) {
                                        // Key code 82 opens ListScreen for the selected category
                                        // with a ChannelFilterTask as its callback. The key is
                                        // consumed even when nothing is selected.
                                        VodItem item = (VodItem) MovieListHolder.this.sideAdapter.getSelectedItem();
                                        if (item != null) {
                                            ListScreen.show(MoviesFragment.this.requireActivity(), item, null, false, new ChannelFilterTask(MoviesFragment.this, 2), 12);
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                        // This is true only on the long-press confirm path. Other repeat-1 keys
                        // fall through as unhandled.
                        return r;
                    }
                };
                gridbridge = new GridBridge<VodItem>(
                        this.sideGrid,
                        presenter,
                        null,
                        keyListener,
                        new ActionHandler2(14, MoviesFragment.this),
                        null,
                        false,
                        null,
                        0,
                        0, 3940
                );



            }
            // sideAdapter is assigned only after its presenter and key listener exist, because
            // both refer back to the fragment.
            this.sideAdapter = gridbridge;


            { // gridbridge
                BaseGridView layoutBridge = this.tagGrid;
                ItemPresenter presenter = new ItemPresenter();
                // The tag grid's key and selection handlers get this holder, not the fragment, so
                // they can reach the poster and description views.
                View.OnKeyListener keyListener = new TimelineKeyListener(this, 0, MoviesFragment.this);
                ActionHandler2 selectionListener = new ActionHandler2(15, this);
                // The tag grid's column width (span 0) is the uiFocusBorder6 dimension.
                int extraBotPadding = MoviesFragment.this.getResources().getDimensionPixelSize(R.dimen.uiFocusBorder6);
                gridbridge = new GridBridge<VodItem>(
                        layoutBridge,
                        presenter,
                        null,
                        keyListener,
                        selectionListener,
                        null,
                        false,
                        null,
                        0,
                        extraBotPadding,
                        996);


            }
            this.tagAdapter = gridbridge;
            // The scroll of the tag grid is set up after the bridge exists, because
            // configureScroll acts on the bridge.
            this.tagAdapter.configureScroll(4, false);
        }

        /**
         * Shows the poster for item, or the placeholder if there is none. The URL comes from
         * originalTitle, or from info.category when that is null or the item is null.
         */
        public final void bindPoster(VodItem item) {
            String url;
            if (item == null || (url = item.originalTitle) == null) {
                url = (item != null && item.info != null) ? item.info.category : null;
            }
            // A URL equal to the last one returns early, so focus moving between items with the
            // same poster starts no new request. While posterUrl is still null, a first call with
            // no URL also returns here without changing any visibility.
            if (Intrinsics.areEqual(url, this.posterUrl)) {
                return;
            }
            this.posterUrl = url;
            View poster = this.posterPlaceholder;
            View details = this.detailsFrame;
            SimpleDraweeView image = this.posterImage;
            // With no URL, the image and details are hidden and the dimmed placeholder takes their
            // place.
            if (url == null) {
                image.setVisibility(View.GONE);
                details.setVisibility(View.GONE);
                poster.setVisibility(View.VISIBLE);
                return;
            }
            // A new Fresco request is built for each URL change, with an IntListQuery
            // postprocessor built from the list [4].
            com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            List id_list = Collections.singletonList(4);
            requestBuilder.setPostprocessor(new IntListQuery(id_list));
            image.setImageRequest(requestBuilder.build());
            details.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            poster.setVisibility(View.GONE);

        }

        /**
         * Binds one tag-grid item to a poster card: image, type icon, title, watch badge, rating
         * and listeners. The base presenter is given the fragment's inflater and the item_poster
         * layout.
         */
        public final class ItemPresenter extends AbstractPresenter {

            public ItemPresenter() {
                super(
                        (getOuter().getLayoutInflater()),
                        R.layout.item_poster,
                        new TemplateValueFunction(27)
                );
            }

            @Override
            public final void bindItem(Presenter.ViewHolder holder, Object item_object) {
                PosterViewHolder poster_holder = (PosterViewHolder) holder;
                VodItem item = (VodItem) item_object;
                // A null info.category hides the poster view, so a recycled card never shows the
                // previous item's image.
                if (item.info.category != null) {
                    poster_holder.poster.setVisibility(0);
                    com.facebook.imagepipeline.request.ImageRequest imageSource = com.facebook.imagepipeline.request.ImageRequest.fromUri(item.info.category);
                    poster_holder.poster.setImageRequest(imageSource);
                } else {
                    poster_holder.poster.setVisibility(8);
                }

                MaterialIconView materialIconView = poster_holder.icon;
                materialIconView.setIcon(item.getTypeRank());


                String title = item.info.getDisplayTitle();
                poster_holder.title.setText(title);


                VodItem vodItem = item;
                int i = 1;
                // The badge is shown only when WatchHistoryUtils finds a stored position for this
                // item.
                Object findPosition = WatchHistoryUtils.findPosition(vodItem, null, 2);

                int vis_2 = (findPosition != null) ? View.VISIBLE : View.GONE;
                poster_holder.badge.setVisibility(vis_2);

                double rating = item.info.rating;
                TextView rating_view = poster_holder.rating;

                // Ratings of 1 or less are hidden, and a layout without a rating view skips the
                // rating altogether.
                if (rating > 1d && rating_view != null) {
                    rating_view.setVisibility(View.VISIBLE);
                    // The format always keeps one decimal, so 7 shows as "7.0" and 8.46 as "8.5".
                    // The decimal separator follows the default locale.
                    DecimalFormat df = new DecimalFormat("#.#");
                    df.setDecimalSeparatorAlwaysShown(true);
                    df.setMinimumFractionDigits(1);

                    String DecimalRating = df.format(item.info.rating);
                    rating_view.setText(DecimalRating);
                } else if (rating_view != null) {
                    rating_view.setVisibility(View.GONE);
                }

                MovieListHolder movies = MovieListHolder.this;

                ItemLongClickListener longclick_listener = new ItemLongClickListener(
                        item, movies.getOuter(), movies
                );
                poster_holder.view.setOnLongClickListener(longclick_listener);

                // The first argument is 1 here and 0 in CardPresenter. ItemClickListener uses it
                // to tell poster clicks from category clicks.
                View.OnClickListener click_listener = new ItemClickListener(
                        1,
                        item,
                        movies.getOuter()
                );
                poster_holder.view.setOnClickListener(click_listener);

                ShowDescriptionView description = MovieListHolder.this.description;
                // The focus listener is attached only while the description panel is visible, so a
                // hidden panel is never refreshed on focus.
                if (description.getVisibility() == View.VISIBLE) {
                    Function0 onViewAttachedAction = new DescriptionAction(MovieListHolder.this, item, i);
                    AbstractPresenter.bindFocusListener(poster_holder, onViewAttachedAction);
                }
            }

        }

        /**
         * Gives nested classes such as ItemPresenter access to the fragment, including inside a
         * super(...) call.
         */
        final MoviesFragment getOuter() {
            return MoviesFragment.this;
        }
    }

}
