/*
 * Runs one of many small jobs behind a single Function0: the constructor stores a numeric kind and
 * three untyped slots, and invoke() casts those slots to the types that kind expects and then runs
 * its job. Most kinds open a dialog, menu or sheet, or post work to the main-thread Handler held
 * in AppGlobals.mainHandler. Others parse one JSON value, fetch a remote provider config, or load
 * and cache program guide data. A few return a freshly built object instead of Unit. The slots are
 * final and read only in invoke(), so an instance runs the same job each time it is invoked.
 */
package app.tasks;

import app.cast.PlaybackController;
import app.cast.PlaylistStore;
import app.cast.Provider;

import app.playlist2.KeyComparator;
import app.playlist2.CategoryLoadTask;
import app.playlist2.JsonCollector;
import app.playlist2.ResponseConsumer;

import app.epg.ChannelRepository2;
import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.ParentalRestriction;
import app.epg.ProfileManager;

import app.epg2.ChannelEntries;
import app.epg2.EpgActionHandler;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.epg2.EpgProgressUpdater;
import app.epg2.EpgSource;
import app.epg2.NoopBatchListener;
import app.epg2.XmltvParser;

import epg2.EpgRecord;

import app.actions.BrowseScreen2;
import app.actions.DialogContextAction;
import app.actions.EntryDetailAction;
import app.actions.ItemCallbackAction;
import app.actions.ListTaskRunner;
import app.actions.MenuActionHandler;
import app.actions.MoviesFragment;
import app.actions.TagDialogTask;
import app.actions.OpenItemRunnable;
import app.actions.PlaylistAction;
import app.actions.PlaylistDialogs;
import app.actions.ProviderPicker;
import app.actions.RetryTaskRunner;
import app.actions.SourceDialog;
import app.actions.TaskRunnable;
import app.actions.ChannelPickerDialog;

import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.dialog.BarcodeDialog;
import app.dialog.BaseDialog;
import app.dialog.DialogShowRunnable;
import app.dialog.InfoDialog;
import app.dialog.LoadingDialog;
import app.dialog.NumberPickerDialog;
import app.dialog.TextInputDialog;

import app.menu.MenuBuilder;
import app.menu.MenuContext;
import app.menu.MenuEntry;
import app.menu.Settings2;
import app.menu.StringPair;

import app.ui.actions.ServiceMenuAction;

import app.activity.ActionTask;
import app.activity.BreadCrumb;

import app.framerate.PlaybackSession;

import app.guide.ActionHandler;

import app.guide2.ChannelUpdateTask;
import app.guide2.GuidePresenter;

import app.channel.actions.DeviceIdHelper;
import app.channel.actions.NetworkHelper;
import app.channel.actions.SystemUtils;
import app.channel.actions.UiUtils;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

import app.playlist3.PlaylistParser2;
import app.playlist3.VodItem;

import app.api.ConstantsHolder;
import app.http.WebFetcher;

import app.core.AppGlobals;
import app.core.AsyncLoader;
import app.util.JsonHelper;
import app.core.LoaderConfig;
import app.util.UrlBuilder;

import app.resources.ResourceKeys;
import app.loader.HttpRequest;
import app.player.MediaSession;
import app.profile.PlaybackEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Callers choose the job by kind, and each slot must hold the exact type that kind casts it to; a
 * mismatch makes invoke() throw ClassCastException.
 */
public final class BackgroundTask implements Function0 {
    /**
     * Selects the switch case in invoke(). Values 0 to 24 have their own case, and any other value
     * falls through to the rename prompt in default.
     */
    public final int kind;
    /**
     * First slot. Its type depends on kind, for example a JsonReader in kinds 2, 4 and 22, or a
     * ProviderPicker in kinds 8 and 9.
     */
    public final Object input;
    /**
     * Third slot, often a callback, a LoadingDialog to cancel, a listener or a counter, depending
     * on kind.
     */
    public final Object extra;
    /**
     * Usually the Activity that dialogs are shown on, but several kinds store a map, a list, an
     * EPG key, a VodItem, a pair or a menu context here instead.
     */
    public final Object context;

    /**
     * Puts the Activity in context, then the next two arguments in input and extra, in that order.
     */
    public BackgroundTask(Activity activity, Object obj, Object obj2, int i) {
        this.kind = i;
        this.context = activity;
        this.input = obj;
        this.extra = obj2;
    }

    /**
     * The parameter names do not match the slots: the first argument lands in input, the second in
     * context and the third in extra. Callers therefore pass input, context, extra here but
     * context, input, extra to the Activity overload, and which overload runs depends on the
     * static type of the first argument.
     */
    public BackgroundTask(Object context, Object extra, Object input, int kind) {
        this.kind = kind;
        this.input = context;
        this.context = extra;
        this.extra = input;
    }

    /**
     * Kind 7 only (the channel menu's Hide row): hides the channel, then runs the optional callback.
     */
    public BackgroundTask(Channel channel, Activity activity, Function0 callback) {
        // The slot mapping matches the casts in case 7, where a null callback is allowed.
        this.kind = 7;
        this.input = channel;
        this.extra = callback;
        this.context = activity;
    }

    @Override
    public final Object invoke() {
        // The whole switch sits inside one try so that checked exceptions, such as the IOException
        // that JsonReader.peek or skipValue can throw, can leave a Function0 whose invoke declares
        // none.
        try {
            String tag;
            // Only kind 13 sets this, and only when the remote config names a known provider type.
            // While it stays null, kind 13 posts nothing.
            PlaylistStore.Entry addedEntry = null;
            switch (this.kind) {
                // Builds a LoadingDialog for the activity and schedules a TaskDispatcher holding
                // the cache, dialog, activity and controller through Dispatcher.scheduleDefault;
                // this call does not wait for it.
                case 0:
                    Controller controller = (Controller) this.input;
                    // If input is null, this throws NullPointerException before any dialog is
                    // created.
                    controller.getClass();
                    LoadingDialog loadingDialog = new LoadingDialog((Activity) this.context, 10L);
                    ArchiveCache archiveCache = (ArchiveCache) this.extra;
                    Dispatcher.scheduleDefault(new TaskDispatcher(archiveCache, loadingDialog, (Activity) this.context, controller, 0));
                    return Unit.INSTANCE;
                // Chooses the tag to play. A non-null string in input wins; otherwise the tag
                // comes from MediaTree.getNodeUrl on the VodItem in context.
                case 1:
                    String str = (String) this.input;
                    if (str == null) {
                        // Throws NullPointerException if Dispatcher.historyTask is null, before
                        // the node URL is looked up.
                        Dispatcher.historyTask.getClass();
                        String uniqueTag = MediaTree.getNodeUrl((VodItem) this.context);
                        tag = uniqueTag;
                    } else {
                        tag = str;
                    }
                    // If both sources give null, nothing is posted. Otherwise the VodItem is
                    // played with that tag through a task posted to the main handler.
                    if (tag != null) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(new PlaybackController.PlayVodTask((MediaSession) this.extra, (VodItem) this.context, tag));
                    }
                    return Unit.INSTANCE;
                // Reads one JSON object into a new EpgRecord through JsonCollector, then keeps it
                // only if it passes the checks below.
                case 2:
                    EpgRecord record = new EpgRecord();
                    JsonHelper.readObject((JsonReader) this.input, new JsonCollector(record, (JsonReader) this.input));
                    // The map in context is keyed by the record's separator field exactly as it
                    // was read from the JSON.
                    Channel channel2 = (Channel) ((Map) this.context).get(record.separator);
                    // A record is kept only if it has a matching channel, a positive start, a stop
                    // strictly after start and a non-blank title. For example, start 100 with stop
                    // 100 is dropped silently, and the listener never hears of it.
                    if (channel2 != null && record.startTime > 0 && record.stopTime > record.startTime && !StringsKt.isBlank(record.title)) {
                        // Once a record is matched, its separator is overwritten with the
                        // channel's searchKey, and the aliases are synced only after that.
                        record.separator = channel2.searchKey;
                        record.syncAliases();
                        ((EpgLoader.BatchListener) this.extra).onRecordLoaded(channel2, record);
                    }
                    return Unit.INSTANCE;
                // A profile with a pin first shows a NumberPickerDialog titled with the profile
                // name, and CategoryLoadTask kind 6 handles its result with the same profile,
                // activity and callback. A profile without a pin goes straight to
                // showProfileOptions.
                case 3:
                    PlaybackEvent profile = (PlaybackEvent) this.input;
                    if (profile.pin != null) {
                        String string = (String) profile.name;
                        CategoryLoadTask categoryLoadTask = new CategoryLoadTask(profile, (Activity) this.context, (Function0) this.extra, 6);
                        new NumberPickerDialog(string, categoryLoadTask).show2((Activity) this.context);
                    } else {
                        ProfileManager.showProfileOptions((Activity) this.context, (Function0) this.extra, profile);
                    }
                    return Unit.INSTANCE;
                // Parses one playlist JSON value into a SourceConfig and returns it. The IntRef in
                // extra counts the calls so each config can receive a running position.
                case 4:
                    PlaylistParser2.SourceConfig config = new PlaylistParser2.SourceConfig();
                    JsonToken token = ((JsonReader) this.input).peek();
                    // The token's ordinal is mapped through the parser's switch table, and a null
                    // token gives -1. A result of 1 reads a nested object into config, 2 reads a
                    // scalar as the prefix, and anything else, including -1, is skipped.
                    int peek = token == null ? -1 : PlaylistParser2.TokenSwitch.$SwitchMap$android$util$JsonToken[token.ordinal()];
                    PlaylistParser2 parser = (PlaylistParser2) this.context;
                    if (peek == 1) {
                        JsonHelper.readObject((JsonReader) this.input, new CategoryLoadTask(parser, (JsonReader) this.input, config, 15));
                    } else if (peek != 2) {
                        ((JsonReader) this.input).skipValue();
                    } else {
                        // Surrounding whitespace is trimmed before the scalar becomes the prefix.
                        config.prefix = StringsKt.trim(JsonHelper.readValue((JsonReader) this.input, "episodes", parser.excludedTags)).toString();
                    }
                    // The counter goes up even when the value was skipped, so positions count
                    // every element seen. Starting from 0, the first call gives 1.
                    int i = ((Ref.IntRef) this.extra).element + 1;
                    ((Ref.IntRef) this.extra).element = i;
                    // A format of 0 means the nested object set none, so the running position
                    // takes its place; for example, the third element without a format gets 3.
                    if (config.format == 0) {
                        config.format = i;
                    }
                    return config;
                // Opens playlist dialogs for the channel group in input. A MenuActionHandler built
                // over the picker dialog and the activity is passed in to handle choices.
                case 5:
                    ChannelPickerDialog pickerDialog = (ChannelPickerDialog) this.extra;
                    Activity activity = (Activity) this.context;
                    MenuActionHandler menuActionHandler = new MenuActionHandler(pickerDialog, activity, 0);
                    PlaylistDialogs playlistDialogs = new PlaylistDialogs((Activity) this.context, (ChannelGroup) this.input, null, menuActionHandler, true, null, 36);
                    return Unit.INSTANCE;
                // Wraps the consumer and the channel in an ItemCallbackAction, which runs at once
                // unless the restriction gate below intercepts it.
                case 6:
                    Function1 consumer2 = (Function1) this.input;
                    Channel channel3 = (Channel) this.extra;
                    ItemCallbackAction itemCallbackAction = new ItemCallbackAction(consumer2, channel3, 0);
                    // The gate applies only when ChannelRestrictEdit is on (it defaults to true)
                    // and shouldShowAd() is true. If restriction 2 has then expired, a wait
                    // message and a code prompt are shown, and BuildFeatures kind 6 runs the
                    // action later.
                    if (Settings2.ChannelRestrictEdit.getBoolean(true) && BaseApplication.instance.shouldShowAd()) {
                        ParentalRestriction parentalRestriction = ParentalRestriction.INSTANCE;
                        if (ParentalRestriction.isRestrictExpired(2)) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            Context context2 = BaseApplication.instance;
                            UiUtils.showMessageSafely((Activity) this.context, context2.getString(R.string.wait_for_ad), null);
                            Activity activity2 = (Activity) this.context;
                            ParentalRestriction.showCodePrompt(activity2, 2, true, new BuildFeatures(itemCallbackAction, 6));
                            // Returning early here keeps the action from also running without the
                            // prompt.
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached when the gate is off or restriction 2 has not expired.
                    itemCallbackAction.invoke();
                    return Unit.INSTANCE;
                case 7:
                    ChannelRepository2 channelRepository2 = Dispatcher.fetchTask;
                    Channel ch = (Channel) this.input;
                    // The selection happens before the callback, so it sees the
                    // new channel.
                    ChannelRepository2.select(channelRepository2, null, ch, true, 1);
                    Function0 callback = (Function0) this.extra;
                    // The callback is optional; hiding opens no other sheet.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                // Loads the program list for the chosen EPG key, from the cache file if possible
                // and otherwise from a full XMLTV download that is then cached.
                case 8:
                    ProviderPicker providerPicker = (ProviderPicker) this.input;
                    ChannelEntries channelEntries = providerPicker.providerRepository;
                    channelEntries.getClass();
                    List days = new ArrayList();
                    ChannelEntries.EpgKey query = (ChannelEntries.EpgKey) this.context;
                    // The cache name comes from the URL's hash. For example, a hashCode of -255
                    // becomes 255, hex "ff", giving "ffpeek.epg". Integer.MIN_VALUE stays negative
                    // under Math.abs and prints as "80000000".
                    String path = Integer.toHexString(Math.abs(query.url.hashCode())) + "peek" + ".epg";
                    // ActionCallback fills days from the cached file. If days is still empty
                    // afterwards, the download branch below runs.
                    CacheStore.read(path, new ActionCallback((ArrayList) days, channelEntries));
                    if (days.isEmpty()) {
                        LinkedHashMap search = new LinkedHashMap();
                        EpgLoadState session = new EpgLoadState(false);
                        EpgSource spec = new EpgSource(2, query.url, null, false, false, null, 124);
                        System.currentTimeMillis();
                        EpgLoadState.ChannelIndex channelIndex = new EpgLoadState.ChannelIndex(EmptyList.INSTANCE, true);
                        // The parsed entries are gathered into the search map through
                        // EpgActionHandler, and EpgProgressUpdater shares the same load state and
                        // map.
                        XmltvParser xmltvParser = new XmltvParser(session, channelIndex, new NoopBatchListener(), spec, new EpgActionHandler(search, 0, channelEntries), new EpgProgressUpdater(session, search));
                        new HttpRequest(query.url, false).load(xmltvParser, session, spec, null);
                        // The values are sorted with KeyComparator(7) before the write, so the
                        // cache holds the sorted order.
                        days.addAll(CollectionsKt.sortedWith(search.values(), new KeyComparator(7)));
                        // Writing under the same path lets the next pick of this URL read the
                        // cache instead of downloading.
                        CacheStore.write(path, true, new ResultCallback(4, days), 2);
                    }
                    ((LoadingDialog) this.extra).cancel();
                    // With no programs, a message is shown and RetryTaskRunner is posted.
                    // ListTaskRunner is still posted afterwards with the same list, so both run on
                    // the main thread in that order.
                    if (days.isEmpty()) {
                        Context context3 = BaseApplication.instance;
                        String string2 = context3.getString(R.string.no_program_text);
                        UiUtils.showMessageSafely(providerPicker.activity, string2, null);
                        ((Handler) AppGlobals.mainHandler.getValue()).post(new RetryTaskRunner(providerPicker));
                    }
                    ((Handler) AppGlobals.mainHandler.getValue()).post(new ListTaskRunner(providerPicker, (ArrayList) days, query));
                    return Unit.INSTANCE;
                // Submits a DeferredTask for the chosen program and key to the channel's info,
                // then shows program_set_prompt at once without waiting for that task.
                case 9:
                    ProviderPicker providerPicker2 = (ProviderPicker) this.input;
                    ChannelInfo info = providerPicker2.providerRepository.channel.getInfo();
                    ChannelEntries.ProgramEntry program = (ChannelEntries.ProgramEntry) this.extra;
                    ChannelEntries.EpgKey epgKey = (ChannelEntries.EpgKey) this.context;
                    info.submit(new DeferredTask(program, 20, epgKey));
                    Context context4 = BaseApplication.instance;
                    String message = context4.getString(R.string.program_set_prompt);
                    UiUtils.showMessageSafely(providerPicker2.activity, message, null);
                    return Unit.INSTANCE;
                // Collects the distinct tags of every movie. Non-empty tags are lowercased with
                // the default locale, so "Drama" and "drama" count once.
                case 10:
                    Set tagSet = new LinkedHashSet();
                    MoviesFragment moviesFragment = (MoviesFragment) this.input;
                    Iterator itemIterator = moviesFragment.items.iterator();
                    while (itemIterator.hasNext()) {
                        Iterable tags = ((VodItem) itemIterator.next()).info.getTags();
                        if (tags != null) {
                            Iterator tagIterator = tags.iterator();
                            while (tagIterator.hasNext()) {
                                String tagName = (String) tagIterator.next();
                                // Empty tags are added unchanged and still count toward the size
                                // check below.
                                tagSet.add(tagName.length() != 0 ? tagName.toLowerCase(Locale.getDefault()) : tagName);
                            }
                        }
                    }
                    ((LoadingDialog) this.context).cancel();
                    // The tag dialog needs at least two distinct tags; with one or none there is
                    // nothing to choose between.
                    if (tagSet.size() > 1) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(new TagDialogTask(moviesFragment, tagSet, (MoviesFragment.MovieListHolder) this.extra));
                    }
                    return Unit.INSTANCE;
                // An enabled entry is launched asynchronously through LaunchHandler kind 24. A
                // disabled one is marked enabled first, and then an InfoDialog is shown for it
                // with DialogContextAction kind 1 as its callback.
                case 11:
                    PlaylistStore.Entry entry = (PlaylistStore.Entry) this.input;
                    SourceDialog adapter = (SourceDialog) this.extra;
                    if (entry.enabled) {
                        AppGlobals.runAsync(new LaunchHandler(entry, 24, adapter));
                    } else {
                        entry.enabled = true;
                        new InfoDialog(entry, false, null, new DialogContextAction(adapter, 1), 6).show2((Activity) this.context);
                    }
                    return Unit.INSTANCE;
                // Builds a sheet titled provider_add_string, with PlaylistAction kind 5 as its own
                // action, and adds one row per provider in the list. Each row carries an
                // EntryDetailAction for that provider. An empty list still shows the sheet, with
                // no provider rows.
                case 12:
                    BaseApplication baseApplication = BaseApplication.instance;
                    String string3 = baseApplication.getString(R.string.provider_add_string);
                    SourceDialog sourceDialog = (SourceDialog) this.input;
                    PlaylistAction playlistAction = new PlaylistAction(sourceDialog, (Activity) this.context, 5);
                    ActionSheet actionSheet = new ActionSheet(4, playlistAction, string3, false);
                    for (Provider provider : (List<Provider>) this.extra) {
                        ActionSheet.addItem(actionSheet, provider.getDisplayName(), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new EntryDetailAction(sourceDialog, (Activity) this.context, provider), 65534);
                    }
                    actionSheet.show((Activity) this.context);
                    return Unit.INSTANCE;
                // Fetches a provider config from the service/addprovider path on the server. If
                // the config names a known provider type, it builds an enabled playlist entry for
                // it.
                case 13:
                    UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.create((String) ConstantsHolder.serverUrl.getValue(), null, 6, false);
                    urlBuilder.builder.appendPath("service");
                    urlBuilder.builder.appendPath("addprovider");
                    // The map holds a single entry, so exactly one device parameter is added,
                    // carrying the hashed install id; addParam receives the value first and then
                    // the key.
                    for (Map.Entry entry2 : Collections.singletonMap("device", DeviceIdHelper.hash(SystemUtils.getInstallId())).entrySet()) {
                        urlBuilder.addParam((String) entry2.getValue(), (String) entry2.getKey());
                    }
                    String path2 = urlBuilder.builder.toString();
                    String userAgent = WebFetcher.buildUserAgent(WebFetcher.instance, 3);
                    Pair userAgentHeader = new Pair("User-Agent", userAgent);
                    int versionCode = SystemUtils.getVersionCode();
                    // Seconds since a fixed epoch, sent in the "App" header.
                    int timestamp = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000) - 1691248626;
                    // Joins the version code, the literal "/partnerapp/", the timestamp and a
                    // trailing 1 or 0 for shouldShowAd(). For example, version 120, timestamp 5000
                    // and ads on give "120/partnerapp/50001".
                    String appHeader = versionCode + "/partnerapp/" + timestamp + (BaseApplication.instance.shouldShowAd() ? 1 : 0);
                    // A null response is replaced by an empty map, which then fails the json check
                    // below.
                    String response = WebFetcher.fetchString(path2, MapsKt.mapOf(userAgentHeader, new Pair("App", appHeader)), null, null, 60);
                    Map map2 = response != null ? JsonHelper.parseMap(response) : new LinkedHashMap();
                    // Only a reply with a json key continues. Its value is itself a JSON string
                    // and is parsed in a second pass.
                    if (!map2.containsKey("json")) {
                        map2 = null;
                    }
                    if (map2 != null) {
                        Map liveConfig = JsonHelper.parseMap((String) map2.get("json"));
                        String str2 = (String) liveConfig.get("type");
                        Provider provider2;
                        if (str2 == null) {
                            provider2 = null;
                        } else {
                            // The string switch compares hashCode first and confirms with equals,
                            // so only the four exact lowercase names match. Any other type, or a
                            // missing one, leaves provider2 null.
                            switch (str2.hashCode()) {
                                case 3819:
                                    provider2 = str2.equals("xc") ? PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_xc") : null;
                                    break;
                                case 107855:
                                    provider2 = str2.equals("mac") ? PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_stalkermac") : null;
                                    break;
                                case 1879474642:
                                    // Unlike the other three types, the playlist type finds its
                                    // provider by a key from ResourceKeys instead of a literal.
                                    provider2 = str2.equals("playlist") ? PlaylistStore.findProvider(PlaylistStore.INSTANCE, ResourceKeys.get(26)) : null;
                                    break;
                                case -1897372532:
                                    provider2 = str2.equals("stalker") ? PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_stalker") : null;
                                    break;
                                default:
                                    provider2 = null;
                                    break;
                            }
                        }
                        // An unknown type shows wrong_json_text with no activity, and no entry is
                        // built.
                        if (provider2 == null) {
                            UiUtils uiUtils2 = UiUtils.INSTANCE;
                            UiUtils.showMessageSafely(null, BaseApplication.instance.getString(R.string.wrong_json_text), null);
                        } else {
                            String str3 = (String) liveConfig.get("name");
                            String name = provider2.getDisplayName();
                            PlaylistStore.Entry entry3 = new PlaylistStore.Entry(provider2.key, name, provider2);
                            entry3.url = (String) liveConfig.get("url");
                            entry3.login = (String) liveConfig.get("login");
                            entry3.pass = (String) liveConfig.get("pass");
                            entry3.token = (String) liveConfig.get("mac");
                            // The configured name goes through makeUniqueName, and the result
                            // becomes both the name and the title.
                            entry3.name = NetworkHelper.makeUniqueName(entry3, null, str3, 2);
                            entry3.title = entry3.name;
                            // Only the exact string "1" marks the entry as not editable.
                            if (Intrinsics.areEqual(liveConfig.get("noedit"), "1")) {
                                entry3.attributes.put("noed", "1");
                            }
                            entry3.enabled = true;
                            addedEntry = entry3;
                        }
                    }
                    // On success, the barcode dialog's TaskRunnable is posted first. The entry is
                    // then opened after 1000 * 1 = 1000 ms, also on the main thread.
                    if (addedEntry != null) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(new TaskRunnable((BarcodeDialog) this.input));
                        double delaySeconds = 1;
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(new OpenItemRunnable(addedEntry, (Activity) this.context, (SourceDialog) this.extra), (long) (1000 * delaySeconds));
                    }
                    return Unit.INSTANCE;
                case 14:
                    ((BrowseScreen2) this.input).showFolder((VodItem) this.context, (VodItem) this.extra);
                    return Unit.INSTANCE;
                case 15:
                    ShowDescriptionView showDescriptionView = (ShowDescriptionView) this.input;
                    int defaultFlags = ShowDescriptionView.DEFAULT_FLAGS;
                    showDescriptionView.schedulePreview((Channel) this.context, (EpgRecord) this.extra, null, null);
                    return Unit.INSTANCE;
                // Inflates the view here, using the content layout when UiUtils.isMainReady
                // reports the activity ready and the full layout otherwise. The show step is then
                // posted to the main handler with the ready view.
                case 16:
                    Activity activity4 = (Activity) this.context;
                    LayoutInflater layoutInflater = activity4.getLayoutInflater();
                    UiUtils uiUtils3 = UiUtils.INSTANCE;
                    View view = layoutInflater.inflate(UiUtils.isMainReady(activity4) ? ((BaseDialog) this.input).getContentLayoutId() : ((BaseDialog) this.input).getLayoutId(), null);
                    ((Handler) AppGlobals.mainHandler.getValue()).post(new DialogShowRunnable((BaseDialog) this.input, view, (Activity) this.context, (ActionTask2) this.extra));
                    return Unit.INSTANCE;
                // Keeps Channels whose programIndex equals the entry id and VodItems whose season
                // equals it; objects of any other type are dropped. Iterating a
                // CopyOnWriteArrayList walks a snapshot, so concurrent changes cannot throw
                // ConcurrentModificationException.
                case 17:
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : (CopyOnWriteArrayList) this.context) {
                        if (obj instanceof Channel
                                ? ((Channel) obj).programIndex == ((PlaylistStore.Entry) this.extra).id
                                : obj instanceof VodItem && ((VodItem) obj).season == ((PlaylistStore.Entry) this.extra).id) {
                            arrayList2.add(obj);
                        }
                    }
                    // The matches are copied into a fresh ArrayList in the same order before the
                    // consumer receives them.
                    ArrayList arrayList3 = new ArrayList(arrayList2);
                    ((Function1) this.input).invoke(arrayList3);
                    return Unit.INSTANCE;
                // Reads the channel list for the guide's current category from the shared
                // repository. It then posts a ChannelUpdateTask carrying that list, the loading
                // dialog and the target channel to the main thread.
                case 18:
                    ChannelRepository2 channelRepository22 = Dispatcher.fetchTask;
                    GuidePresenter guide = (GuidePresenter) this.input;
                    List filter = ChannelRepository2.getChannels(channelRepository22, guide.state.category, false, false, false, false, 62);
                    LoadingDialog spot = (LoadingDialog) this.context;
                    Channel target = (Channel) this.extra;
                    ChannelUpdateTask channelUpdateTask = new ChannelUpdateTask(spot, guide, filter, target);
                    ((Handler) AppGlobals.mainHandler.getValue()).post(channelUpdateTask);
                    return Unit.INSTANCE;
                // Only the first element of the pair is used, as the channel to start. Playback
                // opens on the session's activity, with the breadcrumb from extra.
                case 19:
                    PlaybackSession playbackSession = (PlaybackSession) this.input;
                    Pair chTrack = (Pair) this.context;
                    Channel target2 = (Channel) chTrack.getFirst();
                    BreadCrumb breadCrumb = (BreadCrumb) this.extra;
                    PlayerActivity.startStreamWithDefaults(playbackSession.activity, 0, null, target2, breadCrumb, 0, 0L, false, 112);
                    return Unit.INSTANCE;
                // Shows a folder_edit_title text prompt. BuildFeatures kind 8 wraps the Function0
                // from input, and the Function1 from extra receives the answer through
                // ResponseConsumer kind 3.
                case 20:
                    BaseApplication baseApplication4 = BaseApplication.instance;
                    String string4 = baseApplication4.getString(R.string.folder_edit_title);
                    TextInputDialog textInputDialog = new TextInputDialog(6, string4, false);
                    textInputDialog.showDialog((Activity) this.context, new BuildFeatures((Function0) this.input, 8), new ResponseConsumer((Function1) this.extra, 3));
                    return Unit.INSTANCE;
                // Returns a new AsyncLoader built from the consumer, config and callback, in place
                // of Unit.
                case 21:
                    Function1 consumer3 = (Function1) this.input;
                    LoaderConfig loaderConfig = (LoaderConfig) this.context;
                    Function0 callback2 = (Function0) this.extra;
                    return new AsyncLoader(consumer3, loaderConfig, callback2);
                // Returns the value read for the key in context, with the set in extra as the
                // exclusions. This is the same call case 4 makes for its prefix.
                case 22:
                    Set set = (Set) this.extra;
                    return JsonHelper.readValue((JsonReader) this.input, (String) this.context, set);
                // Prefills the text dialog with the provider config's current value for the key in
                // extra. ActionHandler kind 10 handles the answer with the same key.
                case 23:
                    String title = (String) this.input;
                    TextInputDialog textInputDialog2 = new TextInputDialog(6, title, false);
                    TextInputDialog.setText(textInputDialog2, ((ProviderDialog) this.context).config.values.get((String) this.extra), null, 2);
                    textInputDialog2.showDialog(((ProviderDialog) this.context).activity, new ServiceMenuAction((ProviderDialog) this.context, 2), new ActionHandler((ProviderDialog) this.context, 10, (String) this.extra));
                    return Unit.INSTANCE;
                case 24:
                    return MenuBuilder.buildNextItem((MenuContext) this.input, (MenuEntry) this.context, (ActionSheet) this.extra);
                // Every kind outside 0 to 24 lands here: a rename prompt prefilled with the pair's
                // first string. IconLoader kind 12 handles the answer with the pair and the list
                // from extra.
                default:
                    BaseApplication baseApplication6 = BaseApplication.instance;
                    String string6 = baseApplication6.getString(R.string.sql_rename_title);
                    TextInputDialog textInputDialog3 = new TextInputDialog(6, string6, false);
                    TextInputDialog.setText(textInputDialog3, ((StringPair) this.input).first, null, 2);
                    textInputDialog3.showDialog(((MenuContext) this.context).activity, new ActionTask((MenuContext) this.context, 6), new IconLoader((MenuContext) this.context, (StringPair) this.input, (ArrayList) this.extra, 12));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw lets this branch end without a return
            // value, and the caught Throwable propagates as itself, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JsonReader) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check takes place and any Throwable, checked
        // or not, leaves as its own type.
        throw (T) thrown;
    }
}
