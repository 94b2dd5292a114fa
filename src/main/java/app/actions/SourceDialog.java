/*
 * Shows the stored playlist sources and offers a menu for adding new ones. show2 wires the
 * buttons, fills the ItemAdapter from PlaylistStore.entries through refreshAdapter, and slides the
 * window in. One second later it posts DelayedLoadRunnable, which may start a PlaylistLookup if
 * the list is still empty. buildMenu assembles an ActionSheet filtered by provider checks,
 * language and app flags, and openItem routes a chosen provider to one of three follow-up screens.
 */
package app.actions;

import app.activity.ClickAction;
import app.activity.StringSupplier;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.channel.actions.Endpoints;
import app.channel.actions.FeatureFlags;
import app.channel.actions.LocaleHelper;
import app.channel.actions.NetworkHelper;
import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import app.dialog.ActionSheet;
import app.dialog.BaseDialog;
import app.dialog.InfoDialog;
import app.epg.ActivityTask;
import app.icon.DispatchAction;
import app.menu.AppFlags;
import app.menu.MenuBuilder;
import app.icons.IconRes;
import app.session.SessionHolder;
import app.tasks.BackgroundTask;
import app.ui.actions.AccountActivity;
import app.core.AppGlobals;
import app.core.DelayedAction;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SourceDialog
extends
    BaseDialog {

    public ListView list;
    /**
     * Created in show2 before the first refreshAdapter call. refreshAdapter and
     * DelayedLoadRunnable both read it, so neither may run before show2 has done so.
     */
    public ItemAdapter adapter;
    /**
     * Holds the more button, or null if the layout lacks it. refreshAdapter shows it only while
     * PlaylistStore reports active entries.
     */
    public View statusView;

    public SourceDialog() {
        super(12);
    }

    /**
     * Row color for disabled entries, and for every row when fewer than two entries exist. It is
     * computed once, on first use.
     */
    public final Lazy<Integer> normalColor = LazyKt.lazy((Function0<Integer>) new KeyTapAnimationListener(this, 0));

    /**
     * Row color for enabled entries when the store holds two or more entries; also computed
     * lazily, once.
     */
    public final Lazy<Integer> selectedColor = LazyKt.lazy((Function0<Integer>) new DialogContextAction(this, 0));

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_source;
    }

    @Override
    public final void show2(Activity context) {
        // Returns before super.show2, so with AppState.enabled nothing is built and the fields
        // stay unset.
        if (AppState.enabled) {
            return;
        }
        super.show2(context);

        // A single mutable flag lives in the one key handler that both the close button and the
        // list use, so a value set during one key event is seen by the next.
        Ref.BooleanRef leavingList = new Ref.BooleanRef();

        DpadLeftKeyHandler keyHandler = new DpadLeftKeyHandler(leavingList, this, context);

        View btnClose = dialog.findViewById(R.id.closeButton);
        btnClose.setOnClickListener(new ClickActionListener(this, 0, context));
        btnClose.setOnKeyListener(new DelegatingKeyListener(0, keyHandler));
        UiUtils.applyButtonAnimator(btnClose);

        dialog.findViewById(R.id.doneButton).setOnClickListener(new ClickDispatcher(this, 0, context));

        // ConfigMapper(0) turns each of the two string resource ids into text, and the pieces are
        // joined with a newline; a limit of -1 truncates nothing. The result is used as the bottom
        // label and is also passed to the add action and the delayed lookup.
        String statusText = CollectionsKt.joinToString(CollectionsKt.listOf(new Integer[]{R.string.value_text, R.string.label_text}), "\n", "", "", -1, "...", new ConfigMapper(0));
        ((TextView) dialog.findViewById(R.id.bottomText)).setText(statusText);

        View btnMore = dialog.findViewById(R.id.moreButton);
        this.statusView = btnMore;
        if (btnMore != null) {
            btnMore.setOnClickListener(new ActivityClickHandler(context, 0));
        }
        UiUtils.applyButtonAnimator(statusView);

        View addButton = dialog.findViewById(R.id.addButton);
        addButton.setOnClickListener(new ClickAction(this, context, statusText, 1));
        UiUtils.applyButtonAnimator(addButton);

        // The adapter and list must exist before refreshAdapter runs below, since it clears and
        // fills this adapter.
        adapter = new ItemAdapter(LayoutInflater.from(context), context);
        list = (ListView) dialog.findViewById(R.id.listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickHandler(this, context));

        View filterButton = dialog.findViewById(R.id.filterButton);
        // 0 and 8 are View.VISIBLE and View.GONE, so the filter button appears only with
        // AppFlags.showExtraActions.
        filterButton.setVisibility(AppFlags.showExtraActions ? 0 : 8);
        filterButton.setOnClickListener(new PlayerClickListener(context, 0));
        UiUtils.applyButtonAnimator(filterButton);

        this.refreshAdapter();
        list.setOnKeyListener(new PlaybackInterruptHandler(1, keyHandler));

        dialog.show();

        Window window = dialog.getWindow();
        ViewAnimations.slideIn(window != null ? window.getDecorView() : null, Integer.valueOf(120).longValue(), true, false, 44);

        // After a second, look for a default playlist if the list is still empty.
        long delay = (long) (Integer.valueOf(1).doubleValue() * 1000L);
        // A weak reference lets the delayed task detect that the activity was collected or is
        // finishing, and end without a lookup.
        WeakReference<Activity> reference = new WeakReference<>(context);
        DelayedLoadRunnable task = new DelayedLoadRunnable(reference, this, context, statusText);
        // 1 times 1000 gives 1000 ms, a positive delay, so the postDelayed branch runs.
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.item_source;
    }

    /**
     * Picks one of three routes, checked in order: bit 0x10 of flags opens an info dialog for a
     * new enabled entry; otherwise bit 0x80 of extraFlags asks for confirmation; otherwise
     * AccountActivity starts. A provider with both bits set takes the first route.
     */
    public final void openItem(Activity context, Provider provider) {
        if ((provider.flags & 0x10) == 16) {
            String displayName = provider.getDisplayName();
            PlaylistStore.Entry playlist = new PlaylistStore.Entry(provider.key, displayName, provider);
            // The display name goes through NetworkHelper.makeUniqueName, and the result also
            // becomes the title, so name and title match.
            playlist.name = NetworkHelper.makeUniqueName(playlist, null, null, 6);
            playlist.title = playlist.name;
            playlist.enabled = true;
            new InfoDialog(playlist, false, provider, new KeyTapAnimationListener(this, 2), 2).show2(context);
        } else if ((provider.extraFlags & 0x80) == 128) {
            String x = BaseApplication.instance.getString(R.string.alert_panorama);
            String g = provider.getDisplayName();
            // 10 times 1000 gives 10000, which is handed to DelayedAction for the prompt.
            long timeout = (long) (Integer.valueOf(10).doubleValue() * 1000L);
            ActionSheet.Prompts.confirm(context, x, g, null, new DelayedAction(timeout), new EntryActionTask(context, provider, this), new EntryDetailAction(context, provider, this), 8);
        } else {
            AccountActivity.Launcher.start(context, provider, null, this);
        }
    }

    /**
     * Clearing first keeps rows from doubling on repeated calls; the adapter then receives every
     * entry in store order. It needs the adapter from show2, otherwise it throws, and the refresh
     * runnables catch and report that.
     */
    public final void refreshAdapter() {
        adapter.clear();
        adapter.addAll(PlaylistStore.entries);
        View view = statusView;
        if (view != null) {
            view.setVisibility(PlaylistStore.hasActiveEntries() ? View.VISIBLE : View.GONE);
        }
    }

    /** The name the info dialog's action and AccountActivity's callers use for refreshAdapter. */
    public final void refresh() {
        refreshAdapter();
    }

    /** The name DialogShowTask uses for buildMenu. */
    public final void showFor(Activity activity, String message) {
        buildMenu(activity, message);
    }

    /**
     * Builds and shows the sheet in a fixed order: the optional message, checked providers, the
     * playlist row, an optional feature row, the live section, then online sources and flag-gated
     * rows. It returns without showing anything when AppState.enabled is set.
     */
    public final void buildMenu(Activity activity, String message) {
        if (AppState.enabled) {
            return;
        }
        ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(R.string.sheet_titleSources), false);
        if (message != null) {
            ActionSheet.addLine(actionSheet, message, null, 2);
        }

        // The Lazy caches the provider list, so both loops below and the playlist row's
        // DispatchAction read the same list.
        final Lazy<List<Provider>> providers = LazyKt.lazy((Function0<List<Provider>>) new StringSupplier(10));
        List<Provider> knownProviders = (List<Provider>) providers.getValue();
        ArrayList<Provider> supported = new ArrayList<>();
        for (Provider provider : knownProviders) {
            Function0<Boolean> check = provider.enabledCheck;
            // Providers without an enabledCheck are left out, as are those whose check returns
            // false.
            if (check != null && check.invoke().booleanValue()) {
                supported.add(provider);
            }
        }
        for (Provider provider : supported) {
            ActionSheet.addItem(actionSheet, provider.getDisplayName(), BaseApplication.instance.getString(R.string.label_new), null, false, false, null, 325, null, null, null, false, null, null, null, false, new EntryActionTask(this, activity, provider), 65468);
        }

        ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.sheet_entryPlaylist), "http://provider/playlist.m3u8 (otc/xml…)", null, false, false, null, 531, null, null, null, false, (Function0) new DispatchAction(activity, this, providers), null, null, false, new PlaylistAction(activity, this, 1), 61372);

        if (FeatureFlags.isSupported()) {
            ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.value_tmdb), null, null, false, true, null, 1074, null, null, null, false, null, null, null, false, new AddProviderAction(this, activity), 65454);
        }

        actionSheet.addTitle(BaseApplication.instance.getString(R.string.sheet_titleLive));

        ActionSheet.addItem(actionSheet, (CharSequence) Endpoints.sourceLabel.getValue(), null, null, false, false, new IconRes(92), null, null, null, null, false, null, null, null, false, new PlaylistAction(activity, this, 2), 65502);

        ActionSheet.addItem(actionSheet, (CharSequence) Endpoints.liveLabel.getValue(), null, null, false, false, null, 2231, null, null, null, false, null, null, null, false, new AddProviderAction(activity, this, 2), 65470);

        ActionSheet.addItem(actionSheet, (CharSequence) Endpoints.epgLabel.getValue(), null, null, false, false, new IconRes(15), null, null, null, null, false, null, null, null, false, new PlaylistAction(activity, this, 3), 65502);

        actionSheet.addTitle(BaseApplication.instance.getString(R.string.sheet_titleOnlineSources));

        if (SessionHolder.current == null && !AppState.restrictedMode) {
            String activeLanguage = LocaleHelper.getLanguage(null);
            List<Provider> onlineOptions = new ArrayList<>();
            for (Provider it : (List<Provider>) providers.getValue()) {
                // Skips providers that are already enabled or have bit 2 of extraFlags set. A
                // provider qualifies if it lists no languages or lists the active one: languages
                // {"de","fr"} qualify with "fr" active but not with "en".
                if (it.enabled || (it.extraFlags & 2) == 2) {
                    continue;
                }
                String[] languages = it.languages;
                if (languages.length == 0 || ArraysKt.indexOf(languages, activeLanguage) >= 0) {
                    onlineOptions.add(it);
                }
            }
            // An empty result becomes null, so no row is added when nothing qualifies.
            if (onlineOptions.isEmpty()) {
                onlineOptions = null;
            }
            if (onlineOptions != null) {
                ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.label_new), null, null, false, false, null, 846, null, null, null, false, null, null, null, false, new BackgroundTask(activity, this, onlineOptions, 12), 65470);
            }
        }

        if (MenuBuilder.Defaults.isDebugEnabled && !AppState.restrictedMode) {
            // The host row is offered only while the store has no entries.
            if (PlaylistStore.entries.isEmpty()) {
                ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.sheet_entryHost), null, null, false, false, null, 215, null, null, null, false, null, null, null, false, new PlaylistAction(this, activity, 4), 65470);
            }
        }

        if (AppFlags.debugBuild) {
            ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.sheet_entryUrl), null, null, false, false, null, 993, null, null, null, false, null, null, null, false, new PlaylistAction(activity, this, 0), 65470);
        }

        ActionSheet.addItem(actionSheet, "Cesbo Astra", null, null, false, false, null, 1162, null, null, null, false, null, null, null, false, new AddProviderAction(activity, this, 0), 65470);

        if (AppFlags.showExtraActions) {
            ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(R.string.sheet_resetSources), null, null, false, false, null, 1572, null, null, null, false, null, null, null, false, new ActivityTask(activity, 4), 65470);
        }

        actionSheet.show(activity);
    }

    /** Opens a fresh source dialog; posted after the old one was dismissed. */
    public static final class ReopenRunnable implements Runnable {
        public final Activity activity;

        public ReopenRunnable(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // A new instance is created each time, so no views or adapter state carry over from
            // the dismissed dialog.
            new SourceDialog().show(this.activity);
        }
    }

    /**
     * Inner class, so getView can read the dialog's lazy colors. getView inflates its own layout,
     * so ArrayAdapter's row resource of 0 never comes into play.
     */
    public final class ItemAdapter
    extends
        ArrayAdapter<PlaylistStore.Entry> {

        public final LayoutInflater inflater;

        public ItemAdapter(LayoutInflater inflater, Activity context) {
            super(context, 0);
            this.inflater = inflater;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            ItemViewHolder holder;
            // Rows are recycled: a view is inflated and tagged with its holder only once, and
            // later calls reuse the holder stored under R.id.holder_group.
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_group, viewGroup, false);
                holder = new ItemViewHolder(view);
                view.setTag(R.id.holder_group, holder);
            } else {
                Object tag = view.getTag(R.id.holder_group);
                holder = (ItemViewHolder) tag;
            }
            UiUtils.applyButtonAnimator(view);
            PlaylistStore.Entry item = this.getItem(position);
            // A null item returns the view without updating its icon or text.
            if (item == null) {
                return view;
            }
            // With a single playlist every row uses the normal color.
            int color = PlaylistStore.entries.size() < 2 ? ((Number) normalColor.getValue()).intValue() : item.enabled ? ((Number) selectedColor.getValue()).intValue() : ((Number) normalColor.getValue()).intValue();
            // For example, with three entries an enabled one gets selectedColor and a disabled one
            // gets normalColor; the icon and title share that color.
            holder.icon.setColor(color);
            holder.icon.setIcon(UiUtils.selectCodeForFlag(item.enabled));
            holder.title.setTextColor(color);
            holder.title.setText(item.name);
            return view;
        }
    }

    /**
     * Caches one row's icon and title views so getView avoids repeated findViewById lookups.
     */
    public static final class ItemViewHolder {
        public final MaterialIconView icon;
        public final TextView title;

        public ItemViewHolder(View view) {
            this.icon = (MaterialIconView) view.findViewById(R.id.iconView);
            this.title = (TextView) view.findViewById(R.id.titleView);
        }
    }
}
