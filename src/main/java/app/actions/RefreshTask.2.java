package app.actions;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.epg.ChildModeGuard2;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.model.ItemKind;
import app.grid.GridBridge;
import app.menu.Settings2;
import app.playlist2.StalkerPortalSource;
import app.playlist3.VodItem;
import collections.CollectionUtils;
import collections.EmptyLists;
import epg2.EpgRecord;
import lang.Lazy;
import runtime.ImportState;
import runtime.Objects2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * Applies the loaded children of target, held in state.value, to the screen. The result is dropped
 * when the view is gone or detached; a null reference skips that check.
 */
public final class RefreshTask
implements Runnable
{
	public final WeakReference viewRef;
	public final BrowseScreen2 screen;
	public final VodItem target;
	public final ImportState state;
	public final VodItem focus;

	public RefreshTask(final WeakReference viewRef, final BrowseScreen2 screen, final VodItem target, final ImportState state, final VodItem focus)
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
			if (this.viewRef != null) {
				final View view = (View)this.viewRef.get();
				if (view == null) {
					return;
				}
				if (!view.isAttachedToWindow()) {
					return;
				}
			}
			final LinkedHashSet<VodItem> appendedItems = new LinkedHashSet<VodItem>();
			this.screen.updateBackdrop((VodItem)null);
			final MediaTree tree = Dispatcher.historyTask;
			// Virtual entries (favorites, unwatched, recent, history) are added only at the tree
			// root.
			final boolean hasAccess = Objects2.areEqual(this.target, tree.root);
			if (hasAccess) {
				final int nFavoriteChannels = (int)Settings2.Favorite.getLong(true);
				// Favorite at 0 or above adds the favorites node. Suggest exactly 0 adds the
				// unwatched node.
				if (nFavoriteChannels >= 0) {
					((List)this.state.value).add(MediaTree.createFavoriteNode());
				}
				final int nRecentChannels = (int)Settings2.Suggest.getLong(true);
				if (nRecentChannels == 0) {
					final List items = (List)this.state.value;
					final VodItem item = new VodItem(tree.root, ItemKind.Suggest);
					final EpgRecord info = item.info;
					info.title = BaseApplication.instance.getString(R.string.unwatched);
					items.add(item);
				}
				if (tree.showRecentlyAdded) {
					((List)this.state.value).add(MediaTree.createRecentNode());
				}
				final CopyOnWriteArrayList<VodItem> children = this.target.children;
				if (!children.isEmpty()) {
					// At most one history node is added, on the first child that is neither
					// virtual nor from a StalkerPortalSource.
					for (final VodItem child : children) {
						if (child.type.isVirtual || child.providerId != 0 && PlaylistStore.findEntryForChannel(child) instanceof StalkerPortalSource) {
							continue;
						}
						((List)this.state.value).add(MediaTree.createHistoryNode());
						break;
					}
				}
			}
			// Adult items are filtered unless the child-mode setting is in use, in which case
			// ChildMode decides. Its value is cached in ChildModeGuard2 after the first read.
			boolean filterAdult = true;
			if (Settings2.Companion.usesChildModeSetting()) {
				Boolean childModeCache = ChildModeGuard2.childModeCache;
				boolean childMode;
				if (childModeCache != null) {
					childMode = childModeCache;
				}
				else {
					childMode = Settings2.ChildMode.getBoolean(true);
					ChildModeGuard2.childModeCache = childMode;
				}
				filterAdult = childMode;
			}
			if (filterAdult) {
				// drop adult items and folders whose children are all adult
				final ArrayList<Object> m = new ArrayList<Object>();
				for (final Object next : (Iterable)this.state.value) {
					final VodItem vodItem = (VodItem)next;
					if (Objects2.areEqual(vodItem.isAdult, Boolean.TRUE)) {
						continue;
					}
					final CopyOnWriteArrayList<VodItem> children2 = vodItem.children;
					if (!children2.isEmpty()) {
						boolean hasAllowedChild = false;
						for (final VodItem child : children2) {
							if (!Objects2.areEqual(child.isAdult, Boolean.TRUE)) {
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
				this.state.value = new ArrayList<>(m);
			}
			// Sorted after filtering and before the split, so both adapters keep this order.
			this.screen.filter.sort(this.target, (List)this.state.value);
			if ((Boolean)this.screen.visibleLazy.getValue()) {
				// visibleLazy is true here, so this is always a fresh set separate from
				// appendedItems.
				final LinkedHashSet<VodItem> set = ((Boolean)this.screen.visibleLazy.getValue()) ? new LinkedHashSet<VodItem>() : appendedItems;
				final Iterable iterable2 = (Iterable)this.state.value;
				final ArrayList<VodItem> l = new ArrayList<VodItem>();
				for (final Object next2 : iterable2) {
					final VodItem vodItem = (VodItem)next2;
					final Lazy c = AppGlobals.mainHandler;
					// Keeps only items whose sortKey is later than now plus timeOffset. With
					// now+offset at 1000, sortKey 1000 is dropped and 1001 is kept.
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
				// Focus goes to the side list when it has items, otherwise to the card row.
				if (!set.isEmpty()) {
					final GridBridge<VodItem> secondaryAdapter = this.screen.secondaryAdapter;
					if (secondaryAdapter != null) {
						secondaryAdapter.setItemsImmediately(CollectionUtils.toList(set));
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
				final Iterable iterable3 = (Iterable)this.state.value;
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
				// FocusUpdater2 over the same set yields the index of the first item without a
				// saved watch position.
				this.screen.mainAdapter.selectItem(this.focus, new FocusUpdater2(appendedItems));
				this.screen.cardRow.requestFocus();
			}
			// The watch button shows only for more than 20 cards spanning at least 3 distinct
			// genres. Scanning stops once the third genre is found, and missing genres count as
			// none.
			if (appendedItems.size() > 20) {
				final Iterator<VodItem> iterator8 = appendedItems.iterator();
				final HashSet<Object> set2 = new HashSet<Object>();
				while (iterator8.hasNext()) {
					List genres;
					if ((genres = iterator8.next().info.getGenres()) == null) {
						genres = (List)EmptyLists.INSTANCE;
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
