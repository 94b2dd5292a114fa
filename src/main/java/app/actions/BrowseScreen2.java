/*
 * Shows a browsable tree of video-on-demand folders as a leanback screen, with a card row and,
 * when visibleLazy yields true, a side list. Navigation goes through openItem, which handles query
 * folders with a text dialog, path folders with a background task, and adult folders with a
 * parental unlock before it reaches showFolder. showFolder records currentItem, fills the title
 * and breadcrumb, clears the cards and schedules a background load. ShowItemsTask takes a gathered
 * item list, adds root-only nodes, filters adult entries, sorts with the screen's VodSorter and
 * splits the result between the two adapters. Back navigation climbs parent links, and at the tree
 * root it hands control to the active MainFragment.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.Presenter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.activity.ActionDispatcher;
import app.activity.BaseFragment;
import app.activity.IntListQuery;
import app.cast.ActionTask;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.LoadingDialog;
import app.dialog.TextInputDialog;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.ParentalRestriction;
import app.epg.WatchHistoryUtils;
import app.epg.model.ItemKind;
import app.grid.AbstractPresenter;
import app.grid.GridBridge;
import app.menu.AppFlags;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.sorting.VodSorter;
import app.tasks.TaskDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import epg2.EpgRecord;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;
import app.cast.PlaylistStore;
import app.epg.ChildModeGuard;
import app.playlist2.StalkerPortalSource;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref;

public final class BrowseScreen2
extends BaseFragment
{
	/**
	 * True for the "hor" and "vert" card modes; it picks descriptionView3 and infoView in
	 * onViewCreated and turns off posters in the description view.
	 */
	public final boolean isHorizontal;
	/**
	 * When true, a card that has a poster but no details hides its title (see
	 * CardAdapter.bindItem).
	 */
	public final boolean showDescriptionOnly;

	/**
	 * Sort settings are read once here, so a changed sort preference only takes effect in a new
	 * instance.
	 */
	public final VodSorter filter;
	/**
	 * Boolean worked out once by BrowseLoader; when it is false, the side list is never created,
	 * secondaryAdapter stays null and every item goes to the card row.
	 */
	public final Lazy visibleLazy;
	public GridBridge<VodItem> mainAdapter;
	public GridBridge<VodItem> secondaryAdapter;
	/**
	 * Folder now shown, set by showFolder before its load starts; handleBack and updateBackdrop
	 * read it without a null check, so showFolder must have run first.
	 */
	public VodItem currentItem;
	/**
	 * Last image URL sent to the poster, kept so a repeat call with the same URL (null included)
	 * does nothing.
	 */
	public String imageUrl;

	public BrowseScreen2()
	{
		final String cardMode = Settings2.VodCards.getString(true);
		this.isHorizontal = Intrinsics.areEqual(cardMode, "hor") || Intrinsics.areEqual(cardMode, "vert");
		// Parsed as (lite mode or not horizontal) ? false : vodNoName, so the preference only
		// counts in horizontal modes outside lite mode.
		this.showDescriptionOnly = FeatureFlags.isLiteMode() || !isHorizontal ? false : PrefKeys.vodNoName.isEnabled();
		VodSorter model = new VodSorter();
		model.sortMode = PrefKeys.vodSort.value();
		model.value = model.sortMode;
		model.ascending = PrefKeys.vodDirUp.isEnabled();
		model.dirUp = model.ascending;
		this.filter = model;
		visibleLazy = LazyKt.lazy(new BrowseLoader(this, 0));
	}

	/**
	 * Maps the card-mode setting to a card layout; a null setting becomes "" and, like any unknown
	 * mode, gets card_channel_2.
	 */
	private static int cardLayout()
	{
		return switch (Objects.toString(Settings2.VodCards.getString(true), "")) {
			case "card_s" -> R.layout.card_channel_3_16x9;
			case "card" -> R.layout.card_channel_3;
			case "vert" -> R.layout.card_channel_vtr;
			case "hor" -> R.layout.card_channel_hr;
			default -> R.layout.card_channel_2;
		};
	}

	// bit 0 of the mask opens the tree root instead of the item, bit 1 drops the focus item
	public static void navigateTo(final BrowseScreen2 screen, final VodItem item, final VodItem focusItem, final int mask)
	{
		// Example: mask 6 has bit 0 clear, so item itself is opened, and bit 1 set, so focusItem
		// is passed as null; the open never uses the parent-climbing path.
		screen.openItem((mask & 1) != 0 ? Dispatcher.historyTask.root : item, (mask & 2) != 0 ? null : focusItem, false);
	}

	public VerticalGridView gridView;
	public View rowView;
	public View watchButton;
	public View favoriteButton;
	public View sortButton;
	public View configButton;
	public androidx.leanback.widget.BaseGridView cardRow;
	public SimpleDraweeView posterView;
	public View backdropView;
	public View placeholderView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView infoView;
	public ShowDescriptionView descriptionView;
	/**
	 * Folder to open when the view is created instead of the tree root; refresh sets it on a fresh
	 * instance to reopen the same folder.
	 */
	public VodItem pendingItem;
	public boolean pendingFlag;
	/** The card row, held weakly by the page task that fills it. */
	public View adapter;
	/** The view the empty-page task checks before it shows its message (the title). */
	public TextView emptyView;

	@Override
	@SuppressLint("SetTextI18n")
	public final void onViewCreated(View view)
	{
		boolean debugLog = AppFlags.debugBuild;
		watchButton = view.findViewById(R.id.watchButton);
		favoriteButton = view.findViewById(R.id.favoriteButton);
		sortButton = view.findViewById(R.id.sortButton);
		configButton = view.findViewById(R.id.configButton);
		titleView = view.findViewById(2131431935);
		// The empty-page task uses the title as its focus and message target, so both fields point
		// at one view.
		emptyView = titleView;
		subtitleView = view.findViewById(R.id.subtitleView);
		rowView = view.findViewById(R.id.rowView);
		gridView = view.findViewById(R.id.gridView);
		// The row chosen here must match the nextFocusDownId set on the header buttons below, so
		// D-pad down from the header reaches the visible row.
		cardRow = view.findViewById(switch (Objects.toString(Settings2.VodCards.getString(true), "")) {
			case "hor" -> R.id.cardView5;
			case "vert" -> R.id.cardView6;
			default -> R.id.cardView;
		});
		cardRow.setVisibility(View.VISIBLE);
		// The page task keeps this row weakly and skips its work once the row is gone or detached.
		adapter = cardRow;
		posterView = view.findViewById(2131431940);
		backdropView = view.findViewById(R.id.detailBackdrop);
		placeholderView = view.findViewById(R.id.placeholderView);
		// The placeholder is optional in the layout; it gets the theme card colour at 30% opacity
		// and is shown only while there is no image.
		if (placeholderView != null) {
			final int color = UiUtils.resolveColor(requireContext(), R.attr.cardBackground);
			placeholderView.setBackground(new ColorDrawable(color));
			placeholderView.setAlpha(0.3f);
		}
		infoView = isHorizontal ? view.findViewById(R.id.infoView) : null;
		descriptionView = view.findViewById(isHorizontal ? R.id.descriptionView3 : R.id.descriptionView);
		descriptionView.setVisibility(View.VISIBLE);
		ShowDescriptionView.setPreviewFlags(descriptionView, false, true, 1);
		if (isHorizontal) {
			descriptionView.setPosterAllowed(false);
			descriptionView.setPosterAllowedAlways(false);
		}
		descriptionView.refresh(false);
		if (!isHorizontal) {
			// In vertical modes "yes" and "no" force the description on or off; any other value
			// hides it when UiUtils.checkTouchMode returns true. Both presenters read this
			// visibility at bind time to decide whether to add focus listeners.
			descriptionView.setVisibility(
				switch (Objects.toString(Settings2.VodWDesc.getString(true), "")) {
					case "yes" -> View.VISIBLE;
					case "no" -> View.GONE;
					default -> UiUtils.checkTouchMode(null) ? View.GONE : View.VISIBLE;
				}
			);
		}
		final UiUtils utils = UiUtils.INSTANCE;
		UiUtils.applyButtonAnimator(watchButton);
		watchButton.setOnClickListener(new TrackPickerClick(this, 0));
		// Hidden at first; ShowItemsTask shows it again only for large, varied folders.
		watchButton.setVisibility(View.GONE);
		UiUtils.applyButtonAnimator(favoriteButton);
		favoriteButton.setOnClickListener(new TrackPickerClick(this, 1));
		new VodActionMenu(this, "sort", sortButton);
		new VodActionMenu(this, "cfg", configButton);
		UiUtils.applyButtonAnimator(titleView);
		titleView.setOnClickListener(new DialogActionClickListener(2, this));
		// For "hor" and "vert", down from the title and the three buttons goes to the card row;
		// other modes use View.NO_ID and leave the target to the default focus search.
		for (Iterator iterator = CollectionsKt.listOf(new View[] { titleView, favoriteButton, sortButton, configButton }).iterator(); iterator.hasNext();) {
			final View buttonView = (View)iterator.next();
			buttonView.setNextFocusDownId(switch (Objects.toString(Settings2.VodCards.getString(true), "")) {
				case "hor" -> R.id.cardView5;
				case "vert" -> R.id.cardView6;
				default -> View.NO_ID;
			});
			boolean debugLog2 = AppFlags.debugBuild;
		}
		// First read of visibleLazy, if nothing read it earlier; its value then stays fixed for
		// this screen.
		if ((Boolean)visibleLazy.getValue()) {
			secondaryAdapter = new GridBridge<>(
				gridView,
				new ListAdapter(),
				null,
				new DialogKeyHandler(this, 0),
				new FocusUpdater(this, 1),
				null,
				false, null, 0, 0,
				4068
			);
			secondaryAdapter.configureScroll(2, false);
		}
		else {
			rowView.setVisibility(View.GONE);
		}

		// The card adapter always exists; its two mode-dependent arguments are 0 or 1, and a
		// card-size dimension that is 0 for "hor" and unknown modes.
		mainAdapter = new GridBridge<>(
			cardRow,
			new CardAdapter(),
			null,
			new DialogKeyHandler(this, 1),
			new FocusUpdater(this, 2),
			null,
			false, null,
			switch (Objects.toString(Settings2.VodCards.getString(true), "")) {
				case "card_s", "card", "vert" -> 0;
				default -> 1;
			},
			switch (Objects.toString(Settings2.VodCards.getString(true), "")) {
				case "card_s" -> getResources().getDimensionPixelSize(2131166365);
				case "card" -> getResources().getDimensionPixelSize(2131166363);
				case "vert" -> getResources().getDimensionPixelSize(2131166364);
				default -> 0;
			},
			996
		);
		// All four named card modes, "hor" included, get 4 here; only the default layout gets 2.
		switch (Objects.toString(Settings2.VodCards.getString(true), "")) {
			case "card_s", "card", "hor", "vert" -> { mainAdapter.configureScroll(4, false); }
			default -> { mainAdapter.configureScroll(2, false); }
		}
		// With no pending folder the screen starts at the tree root; mask 6 opens that folder with
		// no focus item.
		VodItem pending = pendingItem;
		if (pending == null) {
			final MediaTree tree = Dispatcher.historyTask;
			boolean debugFlag = AppFlags.debugBuild;
			pending = tree.root;
		}
		BrowseScreen2.navigateTo(this, pending, null, 6);
	}
	@Override public final String getScreenName() { return "vod"; }
	@Override public final boolean isSearchable() { return false; }
	@Override public final int getLayoutId() { return R.layout.left_sidebar_grid2; }

	@Override
	public final boolean onBackPressed()
	{
		return this.handleBack();
	}

	/**
	 * At the root, control goes to MainFragment.navigateBack when the activity is a MainActivity
	 * with an active fragment. Otherwise it falls through, and a folder with no parent returns
	 * false so the caller handles back.
	 */
	public final boolean handleBack()
	{
		final VodItem current = currentItem;
		final MediaTree tree = Dispatcher.historyTask;
		if (Intrinsics.areEqual(current, tree.root)) {
			FragmentActivity activity = getActivity();
			if (!(activity instanceof MainActivity)) {
				activity = null;
			}
			MainActivity mainActivity2 = (MainActivity)activity;
			MainFragment mainFragment = mainActivity2 != null ? mainActivity2.getActiveFragment() : null;
			if (mainFragment != null) {
				mainFragment.navigateBack();
				return true;
			}
		}
		VodItem parent = currentItem.parent;
		if (parent == null) {
			return false;
		}
		VodItem item2 = currentItem;
		// The folder being left becomes the focus target in its parent, and suppressParent makes a
		// Query parent climb further up rather than ask for input again.
		this.openItem(parent, item2, true);
		return true;
	}

	public final void openItem(final VodItem item, VodItem targetItem, boolean suppressParent)
	{
		// Query and Path types are checked before the adult flag, so an adult Query or Path folder
		// never reaches the parental unlock here.
		final ItemKind type = item.type;
		if (type == ItemKind.Query) {
			// Example: back into a query folder whose parent is "Movies" opens "Movies"; the
			// recursion keeps climbing through Query parents and uses the root when parent is
			// null.
			if (suppressParent) {
				final VodItem parent = item.parent;
				openItem(parent == null ? Dispatcher.historyTask.root : parent, targetItem, true);
			}
			else if (item.providerId == 0) {
				final String transientTag = item.transientTag;
				if (transientTag == null) {
					return;
				}
				new TextInputDialog(6, BaseApplication.instance.getString(R.string.name_tv_channels), false).showDialog(
					requireActivity(),
					null,
					new ActionTask(this, item, transientTag, targetItem, 4)
				);
			}
			else {
				showFolder(item, targetItem);
			}
		}
		else if (type == ItemKind.Path) {
			// A Path folder with no tag does nothing; otherwise the tag is split on "/", so "a//b"
			// gives ["a", "", "b"], as limit 0 keeps empty parts.
			final String sourceId = item.transientTag;
			if (sourceId == null) {
				return;
			}
			final List tokens = StringsKt.split(sourceId, new String[] { "/" }, false, 0);
			final LoadingDialog dialog = new LoadingDialog(getActivity());
			Dispatcher.scheduleDefault(new app.playlist2.BackgroundTask(tokens, item, dialog, this, 8));
		}
		else if (Intrinsics.areEqual(item.isAdult, Boolean.TRUE)) {
			ParentalRestriction.instance.ensureUnlocked(requireActivity(), new app.tasks.BackgroundTask(this, item, targetItem, 14));
		}
		else {
			showFolder(item, targetItem);
		}
	}

	public final void showFolder(final VodItem item, final VodItem focusItem)
	{
		final FragmentActivity activity = getActivity();
		// A detached fragment has no activity, so the call is dropped without changing
		// currentItem.
		if (activity == null) {
			return;
		}
		final LoadingDialog dialog = new LoadingDialog(activity);
		// Set before the load is scheduled, so back navigation and updateBackdrop already see the
		// new folder while it loads.
		currentItem = item;
		titleView.setText(item.info.title);
		final ArrayList<String> titles = new ArrayList<>();
		// Titles are trimmed and blank ones skipped, in the order getAncestors returns, e.g.
		// "Movies", " ", "Drama" gives "Movies » Drama"; limit -1 means the "..." cut-off never
		// applies.
		for (final VodItem ancestor : (Iterable<VodItem>)currentItem.getAncestors()) {
			final String title = StringUtils.trimToNull(ancestor.info.title);
			if (title != null) {
				titles.add(title);
			}
		}
		subtitleView.setText(CollectionsKt.joinToString(titles, " » ", "", "", -1, "...", null));
		// Cleared first because ShowItemsTask only appends, so old cards would otherwise stay in
		// the row.
		mainAdapter.clearItems();
		Dispatcher.scheduleDefault(new TaskDispatcher(item, this, dialog, focusItem, 9));
	}
	public final void refresh(final boolean reload)
	{
		// true reloads currentItem in this screen; false replaces the screen with a new instance,
		// which re-reads the card and sort settings that this one holds in final fields.
		if (reload) {
			BrowseScreen2.navigateTo(this, this.currentItem, null, 6);
		}
		else {
			final FragmentActivity activity = this.requireActivity();
			if (activity instanceof MainActivity) {
				// With -1 the branch below posts the runnable at once on the main handler, with no
				// delay.
				final long timeoutMs = Integer.valueOf(-1).longValue();
				final Runnable openVod = new Runnable() {
					public void run() {
						try {
							final MainFragment mainFrag = ((MainActivity)activity).getActiveFragment();
							if (mainFrag != null) {
								final BrowseScreen2 browse = new BrowseScreen2();
								// The new screen opens on the folder shown now, not at the root.
								browse.pendingItem = currentItem;
								Unit unit = Unit.INSTANCE;
								mainFrag.openScreen("vod", browse, false, FlagCheck.INSTANCE);
							}
						}
						catch (Exception e) {
							AppGlobals.logError(e, null);
						}
					}
				};
				if (timeoutMs <= 0L) {
					((Handler)AppGlobals.mainHandler.getValue()).post(openVod);
				}
				else {
					((Handler)AppGlobals.mainHandler.getValue()).postDelayed(openVod, timeoutMs);
				}
			}
		}
	}

	/**
	 * The URL is taken from the first non-null of item.originalTitle, item.info.category,
	 * currentItem.originalTitle and currentItem.info.category; a null item starts at the
	 * currentItem pair.
	 */
	public final void updateBackdrop(final VodItem item)
	{
		String url = null;
		if (item == null || (url = item.originalTitle) == null) {
			if (item != null) {
				final EpgRecord info = item.info;
				if (info != null) {
					url = info.category;
				} else {
					url = null;
				}
			}
			if (url == null) {
				final VodItem current = this.currentItem;
				url = current.originalTitle;
				if (url == null) {
					url = current.info.category;
				}
			}
		}
		if (Intrinsics.areEqual(url, imageUrl)) {
			return;
		}
		imageUrl = url;
		if (url == null) {
			// With no image the poster and backdrop are hidden and the placeholder shown; the
			// branch below does the reverse.
			posterView.setVisibility(View.GONE);
			View backdrop = backdropView;
			if (backdrop != null) {
				backdrop.setVisibility(View.GONE);
			}
			View placeholder = placeholderView;
			if (placeholder != null) {
				placeholder.setVisibility(View.VISIBLE);
			}
		}
		else {
			SimpleDraweeView imageView = posterView;
			ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
			builder.setPostprocessor(new IntListQuery(Collections.singletonList(4)));
			imageView.setImageRequest(builder.build());
			View backdrop = backdropView;
			if (backdrop != null) {
				backdrop.setVisibility(View.VISIBLE);
			}
			posterView.setVisibility(View.VISIBLE);
			View placeholder = placeholderView;
			if (placeholder != null) {
				placeholder.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds folder entries to cards from the layout cardLayout picks for the current mode.
	 */
	public final class CardAdapter
	extends AbstractPresenter
	{
		public CardAdapter()
		{
			super(BrowseScreen2.this.getContext(), cardLayout(), new ActionDispatcher(17));
		}

		@Override
		public final void bindItem(Presenter.ViewHolder holder, Object item)
		{
			final CardHolder cardHolder = (CardHolder)holder;
			final VodItem vodItem = (VodItem)item;
			// info.category holds the poster URL; entries without it hide the poster view.
			if (vodItem.info.category != null) {
				cardHolder.poster.setVisibility(View.VISIBLE);
				final ImageRequest source = ImageRequest.fromUri(vodItem.info.category);
				cardHolder.poster.setImageRequest(source);
			}
			else {
				cardHolder.poster.setVisibility(View.GONE);
			}
			cardHolder.icon.setIcon(vodItem.getTypeRank());
			// The title is hidden only when all three hold: showDescriptionOnly, a poster exists,
			// and info has no details; otherwise it shows the display title.
			if (showDescriptionOnly && vodItem.info.category != null && vodItem.info.hasNoDetails()) {
				cardHolder.titleView.setVisibility(View.GONE);
			}
			else {
				cardHolder.titleView.setVisibility(View.VISIBLE);
				cardHolder.titleView.setText(vodItem.info.getDisplayTitle());
			}
			// The badge shows when WatchHistoryUtils finds a saved position for the item.
			cardHolder.badgeView.setVisibility(
				WatchHistoryUtils.findPosition(vodItem, null, 2) != null ? View.VISIBLE : View.GONE
			);
			final CopyOnWriteArrayList<VodItem> children = vodItem.children;
			// The count badge shows the child count and is hidden for leaf items.
			cardHolder.countView.setVisibility(children.size() > 0 ? View.VISIBLE : View.GONE);
			cardHolder.countView.setText(UiUtils.formatBadgeCount(Integer.valueOf(children.size())));
			cardHolder.view.setOnLongClickListener(new ItemLongClickListener2(BrowseScreen2.this, vodItem, 0));
			cardHolder.view.setOnClickListener(new ItemClickListener2(vodItem, BrowseScreen2.this));
			// Focus listeners are only attached while the description panel is visible, so a
			// hidden panel is never updated on focus.
			if (descriptionView.getVisibility() == View.VISIBLE) {
				bindFocusListener(cardHolder, new DescriptionAction2(BrowseScreen2.this, vodItem, 1));
			}
		}
	}

	/**
	 * bindItem uses all five views without null checks, so every layout cardLayout can return
	 * needs these ids.
	 */
	public static final class CardHolder
	extends Presenter.ViewHolder
	{
		public final MaterialIconView icon;
		public final SimpleDraweeView poster;
		public final View badgeView;
		public final TextView titleView;
		public final TextView countView;

		public CardHolder(final View view)
		{
			super(view);
			this.icon = view.findViewById(R.id.typeIconView);
			this.poster = view.findViewById(R.id.posterView);
			this.badgeView = view.findViewById(R.id.badgeView);
			this.titleView = view.findViewById(R.id.titleView);
			this.countView = view.findViewById(R.id.countView);
		}
	}

	/**
	 * Binds entries of the side list; unlike cards it has no watched badge and never hides the
	 * title.
	 */
	public final class ListAdapter
	extends AbstractPresenter
	{
		public ListAdapter()
		{
			super(BrowseScreen2.this.getContext(), R.layout.info_sidebar_list_item, new ConfigMapper(2));
		}

		@Override
		public final void bindItem(final Presenter.ViewHolder viewHolder, final Object item)
		{
			final ListHolder listHolder = (ListHolder)viewHolder;
			final VodItem vodItem = (VodItem)item;
			if (vodItem.info.category != null) {
				listHolder.poster.setVisibility(View.VISIBLE);
				final ImageRequest source = ImageRequest.fromUri(vodItem.info.category);
				listHolder.poster.setImageRequest(source);
			}
			else {
				listHolder.poster.setVisibility(View.GONE);
			}
			listHolder.icon.setIcon(vodItem.getTypeRank());
			listHolder.titleView.setText(vodItem.info.getDisplayTitle());
			final CopyOnWriteArrayList<VodItem> children = vodItem.children;
			listHolder.countView.setVisibility(children.size() > 0 ? View.VISIBLE : View.GONE);
			listHolder.countView.setText(UiUtils.formatBadgeCount(Integer.valueOf(children.size())));
			listHolder.view.setOnClickListener(new ItemClickListener2(BrowseScreen2.this, vodItem));
			listHolder.view.setOnLongClickListener(new ItemLongClickListener2(BrowseScreen2.this, vodItem, 1));
			if (descriptionView.getVisibility() == View.VISIBLE) {
				bindFocusListener(listHolder, new DescriptionUpdater(BrowseScreen2.this, vodItem, 1));
			}
		}
	}

	/**
	 * ListAdapter.bindItem uses all four views without null checks, so the list item layout needs
	 * these ids.
	 */
	public static final class ListHolder
	extends Presenter.ViewHolder
	{
		public final MaterialIconView icon;
		public final SimpleDraweeView poster;
		public final TextView titleView;
		public final TextView countView;

		public ListHolder(final View view)
		{
			super(view);
			this.icon = view.findViewById(R.id.typeIconView);
			this.poster = view.findViewById(R.id.posterView);
			this.titleView = view.findViewById(R.id.titleView);
			this.countView = view.findViewById(R.id.countView);
		}
	}

	/**
	 * Fills the screen from the list in state; the list is read in place, and the adult filter
	 * swaps in a new list.
	 */
	public static final class ShowItemsTask
	implements Runnable
	{
		public final WeakReference viewRef;
		public final BrowseScreen2 screen;
		public final VodItem target;
		public final Ref.ObjectRef state;
		public final VodItem focus;

		public ShowItemsTask(final WeakReference viewRef, final BrowseScreen2 screen, final VodItem target, final Ref.ObjectRef state, final VodItem focus)
		{
			this.viewRef = viewRef;
			this.screen = screen;
			this.target = target;
			this.state = state;
			this.focus = focus;
		}

		@Override
		public final void run()
		{
			try {
				// With no viewRef the check is skipped; a cleared or detached view ends the task
				// before any view is touched.
				if (this.viewRef != null) {
					final View view = (View)this.viewRef.get();
					if (view == null) {
						return;
					}
					if (!view.isAttachedToWindow()) {
						return;
					}
				}
				// Items bound for the card row; the LinkedHashSet keeps the sorted order and drops
				// duplicates.
				final LinkedHashSet<VodItem> appendedItems = new LinkedHashSet<VodItem>();
				// A null item makes updateBackdrop use the current folder's image.
				this.screen.updateBackdrop((VodItem)null);
				final MediaTree tree = Dispatcher.historyTask;
				final boolean hasAccess = Intrinsics.areEqual(this.target, tree.root);
				// Only the root gets the extra nodes, and they are added before sorting, so the
				// sort decides where they go.
				if (hasAccess) {
					final int nFavoriteChannels = (int)Settings2.Favorite.getLong(true);
					// The favorites node is added for any setting of 0 or more; the unwatched node
					// below only when Suggest is exactly 0.
					if (nFavoriteChannels >= 0) {
						((List)this.state.element).add(MediaTree.createFavoriteNode());
					}
					final int nRecentChannels = (int)Settings2.Suggest.getLong(true);
					if (nRecentChannels == 0) {
						final List items = (List)this.state.element;
						final VodItem item = new VodItem(tree.root, ItemKind.Suggest);
						final EpgRecord info = item.info;
						info.title = BaseApplication.instance.getString(R.string.unwatched);
						info.syncAliases();
						items.add(item);
					}
					if (tree.showRecentlyAdded) {
						((List)this.state.element).add(MediaTree.createRecentNode());
					}
					final CopyOnWriteArrayList<VodItem> children = this.target.children;
					if (!children.isEmpty()) {
						// One history node is added at most: the loop stops at the first child
						// that is not virtual and is not a provider entry backed by a
						// StalkerPortalSource; provider id 0 children always qualify.
						for (final VodItem child : children) {
							if (child.type.isVirtual || child.providerId != 0 && PlaylistStore.findEntryForChannel(child) instanceof StalkerPortalSource) {
								continue;
							}
							((List)this.state.element).add(MediaTree.createHistoryNode());
							break;
						}
					}
				}
				// Adult items are filtered unless the child-mode setting is in use, in which case
				// ChildMode decides. Its value is cached in ChildModeGuard after the first read.
				boolean filterAdult = true;
				if (Settings2.prefsWriter.usesChildModeSetting()) {
					Boolean childModeCache = ChildModeGuard.childModeCache;
					boolean childMode;
					if (childModeCache != null) {
						childMode = childModeCache;
					}
					else {
						childMode = Settings2.ChildMode.getBoolean(true);
						ChildModeGuard.childModeCache = childMode;
						ChildModeGuard.share(ChildModeGuard.childModeCache);
					}
					filterAdult = childMode;
				}
				if (filterAdult) {
					// drop adult items and folders whose children are all adult
					final ArrayList<Object> m = new ArrayList<Object>();
					// Example: a folder with children [adult, adult] is dropped, [adult, other] is
					// kept, and a folder with no children is kept unless it is adult itself.
					for (final Object next : (Iterable)this.state.element) {
						final VodItem vodItem = (VodItem)next;
						if (Intrinsics.areEqual(vodItem.isAdult, Boolean.TRUE)) {
							continue;
						}
						final CopyOnWriteArrayList<VodItem> children2 = vodItem.children;
						if (!children2.isEmpty()) {
							boolean hasAllowedChild = false;
							for (final VodItem child : children2) {
								if (!Intrinsics.areEqual(child.isAdult, Boolean.TRUE)) {
									hasAllowedChild = true;
									break;
								}
							}
							if (!hasAllowedChild) {
								continue;
							}
						}
						m.add(next);
					}
					this.state.element = new ArrayList<>(m);
				}
				// Sorting comes before the split, so each adapter keeps the sorted order.
				this.screen.filter.sort(this.target, (List)this.state.element);
				if ((Boolean)this.screen.visibleLazy.getValue()) {
					final LinkedHashSet<VodItem> set = ((Boolean)this.screen.visibleLazy.getValue()) ? new LinkedHashSet<VodItem>() : appendedItems;
					final Iterable iterable2 = (Iterable)this.state.element;
					final ArrayList<VodItem> l = new ArrayList<VodItem>();
					for (final Object next2 : iterable2) {
						final VodItem vodItem = (VodItem)next2;
						final Lazy c = AppGlobals.mainHandler;
						// An item is kept only while its sortKey is later than the current time
						// plus AppGlobals.timeOffset.
						if (System.currentTimeMillis() + AppGlobals.timeOffset >= vodItem.sortKey) {
							continue;
						}
						l.add(vodItem);
					}
					final Iterator<VodItem> iterator5 = l.iterator();
					while (iterator5.hasNext()) {
						final VodItem vodItem2 = iterator5.next();
						final ItemKind type2 = vodItem2.type;
						// items of this kind go to the card grid, all others to the side list
						switch (type2.ordinal()) {
							case 3:
								appendedItems.add(vodItem2);
								break;
							default:
								set.add(vodItem2);
								break;
						}
					}
					// The side list is shown only when it has items, and focus then goes there;
					// otherwise the focus item is selected in the card row.
					if (!set.isEmpty()) {
						final GridBridge<VodItem> secondaryAdapter = this.screen.secondaryAdapter;
						if (secondaryAdapter != null) {
							secondaryAdapter.setItemsImmediately(CollectionsKt.toList(set));
						}
						this.screen.rowView.setVisibility(View.VISIBLE);
					}
					else {
						this.screen.rowView.setVisibility(View.GONE);
					}
					this.screen.mainAdapter.appendItems(appendedItems);
					if (!set.isEmpty()) {
						final GridBridge<VodItem> secondaryAdapter2 = this.screen.secondaryAdapter;
						if (secondaryAdapter2 != null) {
							secondaryAdapter2.selectItem(this.focus, null);
						}
						final GridBridge<VodItem> secondaryAdapter3 = this.screen.secondaryAdapter;
						if (secondaryAdapter3 != null) {
							secondaryAdapter3.requestFocus();
						}
					}
					else {
						this.screen.mainAdapter.selectItem(this.focus, null);
						this.screen.cardRow.requestFocus();
					}
				}
				else {
					final Iterable iterable3 = (Iterable)this.state.element;
					final ArrayList<VodItem> l2 = new ArrayList<VodItem>();
					for (final Object next3 : iterable3) {
						final VodItem vodItem3 = (VodItem)next3;
						final Lazy c2 = AppGlobals.mainHandler;
						if (System.currentTimeMillis() + AppGlobals.timeOffset >= vodItem3.sortKey) {
							continue;
						}
						l2.add(vodItem3);
					}
					appendedItems.addAll(l2);
					this.screen.mainAdapter.appendItems(appendedItems);
					// FocusUpdater2 is passed along and gives the index of the first card with no
					// saved watch position.
					this.screen.mainAdapter.selectItem(this.focus, new FocusUpdater2(appendedItems));
					this.screen.cardRow.requestFocus();
				}
				// The watch button needs more than 20 cards and at least 3 distinct genres among
				// them; the scan stops once 3 are found. Example: 21 cards whose first three carry
				// {a}, {a, b}, {c} show it, while 20 cards always hide it.
				if (appendedItems.size() > 20) {
					final Iterator<VodItem> iterator8 = appendedItems.iterator();
					final HashSet<Object> set2 = new HashSet<Object>();
					while (iterator8.hasNext()) {
						List genres;
						if ((genres = iterator8.next().info.getGenres()) == null) {
							genres = (List)EmptyList.INSTANCE;
						}
						set2.addAll(genres);
						if (set2.size() >= 3) {
							break;
						}
					}
					final View watchButton = this.screen.watchButton;
					int visibility;
					if (set2.size() < 3) {
						visibility = 0;
					}
					else {
						visibility = 1;
					}
					watchButton.setVisibility((visibility != 0) ? View.VISIBLE : View.GONE);
				}
				else {
					this.screen.watchButton.setVisibility(View.GONE);
				}
			} catch (final Exception cause) {
				AppGlobals.logError(cause, null);
			}
		}
	}
}
