/*
 * Shows a flat list of channel cards, each with the programme resolved for that channel now, a
 * progress bar, and the group and channel name. load publishes an empty list under the screen
 * title and then runs an ActionTask behind a LoadingDialog. ChannelListLoader is a Runnable that
 * hands a finished list to uiAction with its first channel focused. ChannelComparator orders
 * channels by their programmes, and loadFavorites and addFavorite keep a list of strings in
 * PrefKeys.filterJs as one pipe-separated value.
 */
package app.guide;

import app.actions.ClickDispatcher;
import app.actions.ItemMenu;
import app.actions.ValueProvider;
import app.core.AppGlobals;
import app.dialog.ActionTask;
import app.dialog.ItemCallback;
import app.dialog.LoadingDialog;
import app.dialog.LongClickDispatcher;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.grid.AbstractPresenter;
import app.menu.PrefKeys;
import app.tasks.SettingsTask;
import app.upnp.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.LiveProgressView;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/**
 * Inherits uiAction, retryHandler and callback from ChannelRepository and fills in its
 * createPresenter, load, openMenu and release hooks.
 */
public final class ChannelPresenter extends ChannelRepository<Presenter.ViewHolder, Object> {
    public final Activity activity;

    @SuppressLint({"SetTextI18n"})
    public static final class ChannelCardBinder extends AbstractPresenter<Presenter.ViewHolder, Object> {
        public final ChannelPresenter presenter;

        // One-shot listener, added only in touch mode, that rebinds the channel icon after its
        // first layout change.
        public static final class IconLayoutListener implements View.OnLayoutChangeListener {
            public final ChannelViewHolder holder;
            public final Object item;

            public IconLayoutListener(ChannelViewHolder channelViewHolder, Object obj) {
                this.holder = channelViewHolder;
                this.item = obj;
            }

            @Override // android.view.View.OnLayoutChangeListener
            public final void onLayoutChange(View view, int i, int r10, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Removed before any other work, so it fires at most once per registration.
                view.removeOnLayoutChangeListener(this);
                ChannelViewHolder channelViewHolder = this.holder;
                // The card's tag still equals the item only if the holder was not rebound to
                // another channel in the meantime; otherwise the stale icon update is skipped.
                if (Intrinsics.areEqual(channelViewHolder.view.getTag(), this.item)) {
                    channelViewHolder.icon.bindChannel((Channel) this.item);
                }
            }
        }

        public ChannelCardBinder(LayoutInflater layoutInflater, ChannelPresenter channelPresenter, ItemCallback itemCallback) {
            super(layoutInflater, 2131624036, itemCallback);
            this.presenter = channelPresenter;
        }

        @Override // app.grid.AbstractPresenter
        public final void bindItem(Presenter.ViewHolder a_2Var, Object obj) {
            Channel channel = (Channel) obj;
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) a_2Var;
            boolean zIsInTouchMode = channelViewHolder.icon.isInTouchMode();
            View view = channelViewHolder.view;
            if (zIsInTouchMode) {
                view.setTag(obj);
            }
            ChannelIconView channelIconView = channelViewHolder.icon;
            channelIconView.bindChannel(channel);
            if (channelIconView.isInTouchMode()) {
                channelIconView.addOnLayoutChangeListener(new IconLayoutListener(channelViewHolder, obj));
            }
            // The programme resolved for this channel drives both the title text and the progress
            // bar, so the card title is the programme's title, not the channel's.
            TvProgram programResolveProgram = ChannelRepository2.resolveProgram(Dispatcher.fetchTask, channel, false, 0L, 6);
            String displayTitle = programResolveProgram.getDisplayTitle();
            TextView textView = channelViewHolder.title;
            textView.setText(displayTitle);
            ChannelGroup channelGroup = channel.group;
            // The subtitle has two lines: the group's name, then the channel's display name.
            String strJoin = (channelGroup != null ? channelGroup.name : null) + "\n" + channel.getDisplayName();
            TextView textView2 = channelViewHolder.subtitle;
            textView2.setText(strJoin);
            LiveProgressView liveProgressView = channelViewHolder.progress;
            liveProgressView.updateFromEvent(programResolveProgram, 0L);
            view.setOnClickListener(new ClickDispatcher(this.presenter, 6, obj));
            LongClickDispatcher longClickDispatcher = new LongClickDispatcher(3, this.presenter, obj, false);
            view.setOnLongClickListener(longClickDispatcher);
            // Focus is handled through AbstractPresenter.bindFocusListener with a DeferredAction
            // for this item.
            AbstractPresenter.bindFocusListener(a_2Var, new DeferredAction(this.presenter, obj, 1));
        }
    }

    /**
     * Orders channels by the programme each one maps to. If either channel has no entry in
     * programs, the two compare as equal.
     */
    public static final class ChannelComparator implements Comparator {
        public final HashMap<Channel, TvProgram> programs;
        public final LinkedHashSet<Channel> channels;

        public ChannelComparator(HashMap<Channel, TvProgram> hashMap, LinkedHashSet<Channel> linkedHashSet) {
            this.programs = hashMap;
            this.channels = linkedHashSet;
        }

        /** For a map typed by the programme supertype (model.Program); its values are TvPrograms. */
        @SuppressWarnings("unchecked")
        public ChannelComparator(java.util.Map<Channel, ? extends model.Program> map, LinkedHashSet<Channel> linkedHashSet) {
            // The cast reuses the same map object, so later changes to that map are seen by
            // compare.
            this((HashMap<Channel, TvProgram>) (java.util.Map) map, linkedHashSet);
        }

        @Override // java.util.Comparator
        public final int compare(Object obj, Object obj2) {
            Channel channel = (Channel) obj;
            Channel channel2 = (Channel) obj2;
            HashMap<Channel, TvProgram> hashMap = this.programs;
            TvProgram tvProgram = hashMap.get(channel);
            if (tvProgram == null) {
                return 0;
            }
            TvProgram tvProgram2 = hashMap.get(channel2);
            if (tvProgram2 == null) {
                return 0;
            }
            // later start first, then longer duration first, then original order
            long j = tvProgram.startSec;
            // Example: starts of 100 and 200 give 1, placing the channel whose programme starts at
            // 200 first. Equal starts with durations of 30 and 60 also give 1.
            long j2 = tvProgram2.startSec;
            if (j > j2) {
                return -1;
            }
            if (j < j2) {
                return 1;
            }
            if (tvProgram.getDurationMin() > tvProgram2.getDurationMin()) {
                return -1;
            }
            if (tvProgram.getDurationMin() < tvProgram2.getDurationMin()) {
                return 1;
            }
            // Position in the insertion-ordered channels set breaks the last tie. A channel
            // missing from the set has index -1 and sorts ahead. Example: indices 0 and 2 give -1.
            LinkedHashSet<Channel> linkedHashSet = this.channels;
            int iIndexOf = CollectionsKt.indexOf(linkedHashSet, channel);
            int iIndexOf2 = CollectionsKt.indexOf(linkedHashSet, channel2);
            if (iIndexOf >= iIndexOf2) {
                return iIndexOf2 < iIndexOf ? 1 : 0;
            }
            return -1;
        }
    }

    /**
     * Runnable that publishes a prepared channel list to uiAction with the same title resource as
     * load. It passes the list's first channel as the focus, or null for an empty list, and logs
     * errors through AppGlobals.logError.
     */
    public static final class ChannelListLoader implements Runnable {
        public final ChannelPresenter presenter;
        public final List list;

        public ChannelListLoader(ChannelPresenter channelPresenter, List list) {
            this.presenter = channelPresenter;
            this.list = list;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                ChannelPresenter channelPresenter = this.presenter;
                Context context = BaseApplication.instance;
                channelPresenter.uiAction.invoke((context == null ? null : context).getString(2131952593), this.list, CollectionsKt.firstOrNull(this.list));
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        }
    }

    /**
     * View cache for channel cards; unlike BrowseRowsPresenter.ChannelViewHolder, it holds a
     * LiveProgressView and no badge.
     */
    public static final class ChannelViewHolder extends Presenter.ViewHolder {
        public final TextView subtitle;
        public final ChannelIconView icon;
        public final LiveProgressView progress;
        public final TextView title;

        public ChannelViewHolder(View view) {
            super(view);
            this.icon = (ChannelIconView) view.findViewById(2131429892);
            this.title = (TextView) view.findViewById(2131429912);
            this.subtitle = (TextView) view.findViewById(2131428413);
            this.progress = (LiveProgressView) view.findViewById(2131431253);
        }
    }

    /**
     * Uses ValueProvider(17) as the callback passed to the superclass.
     */
    public ChannelPresenter(Activity activity) {
        this(activity, new ValueProvider(17));
    }

    /**
     * Reads PrefKeys.filterJs, splits it on "|", and keeps each piece that trimToNull does not
     * turn into null; an unset value gives an empty list. Example: "a|b" yields the pieces "a" and
     * "b", each passed through trimToNull.
     */
    public static List loadFavorites() {
        List listEmptyList;
        String str = PrefKeys.filterJs.get();
        if (str != null) {
            Iterable<String> iterableSplit = (Iterable<String>) StringsKt.split(str, new String[]{"|"}, false, 0);
            ArrayList arrayList = new ArrayList();
            for (String str2 : iterableSplit) {
                String strTrimToNull = StringUtils.trimToNull(str2);
                if (strTrimToNull != null) {
                    arrayList.add(strTrimToNull);
                }
            }
            listEmptyList = arrayList;
        } else {
            listEmptyList = EmptyList.INSTANCE;
        }
        return listEmptyList;
    }

    @Override // app.guide.ChannelRepository
    public final AbstractPresenter<Presenter.ViewHolder, Object> createPresenter() {
        return new ChannelCardBinder(LayoutInflater.from(this.activity), this, new ItemCallback(20));
    }

    @Override // app.guide.ChannelRepository
    public final void load() {
        Function3 action3 = this.uiAction;
        Context context = BaseApplication.instance;
        action3.invoke((context == null ? null : context).getString(2131952593), EmptyList.INSTANCE, null);
        LoadingDialog loadingDialog = new LoadingDialog(this.activity);
        AppGlobals.runAsync(new ActionTask(this, 11, loadingDialog));
    }

    @Override // app.guide.ChannelRepository
    public final void openMenu(Object obj) {
        ItemMenu.buildMenuWithDefaults((Channel) obj, this.activity, null, null, new SettingsTask(obj, 22, this), 12);
    }

    @Override // app.guide.ChannelRepository
    public final void release() {
        this.retryHandler.invoke();
        this.callback.invoke();
    }

    /**
     * Main constructor; the activity serves as the context for the inflater, dialogs and menus.
     */
    public ChannelPresenter(Activity activity, Function0<Unit> callback) {
        super(callback);
        this.activity = activity;
    }

    /**
     * Input that trimToNull turns into null is ignored, and so is a value already stored.
     * Otherwise the value is appended and the whole list is rewritten joined by "|"; the -1 limit
     * means joinToString never truncates. Example: stored "a|b" plus "c" becomes "a|b|c".
     */
    public static void addFavorite(String str) {
        String strTrimToNull = StringUtils.trimToNull(str);
        if (strTrimToNull == null) {
            return;
        }
        List listLoadFavorites = loadFavorites();
        if (CollectionsKt.contains(listLoadFavorites, strTrimToNull)) {
            return;
        }
        PrefKeys.filterJs.set(CollectionsKt.joinToString(CollectionsKt.plus(listLoadFavorites, strTrimToNull), "|", "", "", -1, "...", null));
    }
}
