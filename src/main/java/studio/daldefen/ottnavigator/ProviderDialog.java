package studio.daldefen.ottnavigator;

import A6.ProgramActionFunction;

import L6.ActivityTask;

import T6.ChannelComparator;

import android.app.Activity;

import app.channel.actions.UiUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.upnp.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.actions.CallbackAction;
import app.ui.actions.DeferredAction;
import app.ui.actions.ServiceEntryAction;
import app.ui.actions.ServiceMenuAction;
import app.ui.actions.DialogCallback;

import app.cast.PlaylistStore;
import app.cast.Provider;
import V6.ConfigMapper;
import app.dialog.ActionSheet;
import Z6.ActionTask;
import app.icons.IconRes;
import app.core.AppGlobals;
import app.epg.Dispatcher;

/**
 * Settings sheet for one provider plus every VOD source; the config comes from the playlist entry
 * whose type matches serviceName, and apply() writes it back.
 */
public final class ProviderDialog<Cfg extends ProviderDialog.Settings> extends ParamsEditor {

  /**
   * The sheet's Settings as the entry check (epg.Dispatcher kind 21, this sheet's validator) takes
   * them; A6.ProgramActionFunction hands them on under this name.
   */
  public static final class Settings2 {
    public final Settings settings;

    public Settings2(Settings settings) {
      this.settings = settings;
    }
  }

  public static final class Settings {
    public String login;
    public String pass;
    public String token;
    public HashMap<String, Pair<String, String>> params;
    public String service;
    public HashMap<String, String> user;
    /** The user-entered values by key, the same map as user; ChannelComparator shows them as row subtitles. */
    public HashMap<String, String> titles = new HashMap<>();
    /** user under the names the value rows and the input dialogs read; the same map. */
    public HashMap<String, String> extras;
    public HashMap<String, String> values;
    {
      user = titles;
      extras = titles;
      values = titles;
    }
    /**
     * params, pass and service under the names the input rows read and write them by, kept in
     * step where they are set: credentials and byProvider are params (one map), password is pass,
     * host and validator are the service (the rows copy them back to service).
     */
    public HashMap<String, Pair<String, String>> credentials;
    public HashMap<String, Pair<String, String>> byProvider;
    public String password;
    public String host;
    public String validator;
    /** The token as the token/MAC input prefills it (kept in step with token). */
    public String items;

    public Settings() {
      throw null;
    }

    public Settings(int i) {}
  }

  /**
   * A provider connection as the config mapper copies it: name (the login), token, key (the
   * password or device key), pairs (the VOD sources' logins), service and cookies (the user
   * values). toSettings gives the same values under the sheet's names.
   */
  public static final class Params {
    public String name;
    public String token;
    public String key;
    public HashMap<String, Pair<String, String>> pairs;
    public String service;
    public HashMap<String, String> cookies;

    public Params(int i) {
    }

    public final Settings toSettings() {
      Settings settings = new Settings(0);
      settings.login = name;
      settings.pass = key;
      settings.password = key;
      settings.token = token;
      settings.items = token;
      settings.params = pairs;
      settings.credentials = settings.byProvider = pairs;
      settings.service = service;
      settings.host = settings.validator = service;
      settings.titles = cookies;
      settings.user = cookies;
      settings.extras = cookies;
      settings.values = cookies;
      return settings;
    }
  }

  /** The text the login input last confirmed (copied to config.login). */
  public static final class Form {
    public String value;
  }

  public final Form form = new Form();

  public final Activity activity;
  public final String serviceName;
  public final Function3<ProviderDialog<Cfg>, ActionSheet, Cfg, Unit> beforeBuild;
  public final Function3<ProviderDialog<Cfg>, ActionSheet, Cfg, Unit> afterBuild;
  public final Function2<Cfg, PlaylistStore.Entry, Boolean> validator;
  public final boolean autoConnect;
  public final Function0<Unit> saveCallback;
  public final Function0<Boolean> readyCheck;

  public final List<Provider> providers;
  public final Provider provider;
  /** provider under the name the service picker reads its services from. */
  public final Provider catalog;
  /** Tells the sheet's owner that the entries changed (runs saveCallback, when there is one). */
  public final Adapter adapter = new Adapter();

  public final class Adapter {
    public void update() {
      if (saveCallback != null) {
        saveCallback.invoke();
      }
    }
  }
  public final Cfg config;
  /** config under the name the input rows read it by; the same object. */
  public final Cfg credentials;

  @SuppressWarnings("unchecked")
  public ProviderDialog(Activity activity) {
    this.activity = activity;
    saveCallback = new CallbackAction(25);
    readyCheck = new ActivityTask(activity, 6);
    serviceName = "sharaclub";
    // The same key is used for serviceName, so apply() finds and updates the entry this lookup
    // refers to.
    provider = PlaylistStore.findProvider(PlaylistStore.INSTANCE, "sharaclub");
    catalog = provider;
    PlaylistStore.Entry configEntry = null;
    for (PlaylistStore.Entry c : PlaylistStore.entries) {
      if (Intrinsics.areEqual(c.type, serviceName)) {
        configEntry = c;
        break;
      }
    }
    config = (Cfg) new ConfigMapper(2, false).fromEntry(configEntry);
    credentials = config;
    params = config;
    beforeBuild = null;
    afterBuild = null;
    validator = new ProgramActionFunction(21);

    autoConnect = false;
    Map<String, Provider> map = Provider.registry.getProviderMap();
    // Insertion order keeps the registry's order, which sets the order of the VOD headers in
    // show(); only VOD sources are kept.
    LinkedHashMap<String, Provider> initialMap = new LinkedHashMap<>();
    for (Map.Entry<String, Provider> entry2 : map.entrySet()) {
      if (entry2.getValue().isVodSource()) {
        initialMap.put(entry2.getKey(), entry2.getValue());
      }
    }
    ArrayList<Provider> list = new ArrayList<>(initialMap.size());
    for (Provider provider : initialMap.values()) {
      list.add(provider);
    }
    providers = list;
    // Prefills each VOD source's login and password from the first entry of its type; sources
    // without an entry get no params key and show blank rows.
    for (Provider provider : providers) {
      PlaylistStore.Entry playlistEntry = null;
      for (PlaylistStore.Entry c : PlaylistStore.entries) {
        if (Intrinsics.areEqual(c.type, provider.key)) {
          playlistEntry = c;
          break;
        }
      }
      if (playlistEntry != null) {
        config.params.put(provider.key, new Pair<>(playlistEntry.login, playlistEntry.pass));
      }
    }

    // firstLoad is false, so the sheet always opens here and the auto-apply path in show() is
    // skipped.
    show(false);
  }

  public final void apply() {
    // Read before this entry is enabled, so it reflects the state prior to this apply.
    boolean isFirstEntry = PlaylistStore.hasActiveEntries();
    PlaylistStore.Entry entry = null;
    for (PlaylistStore.Entry c : PlaylistStore.entries) {
      if (Intrinsics.areEqual(c.type, serviceName)) {
        entry = c;
        break;
      }
    }
    // An existing entry is edited in place; a new one is built only when none matches.
    if (entry == null) {
      entry = new PlaylistStore.Entry(provider.key, provider.getDisplayName(), provider);
    }
    String service;
    // With two or more services the chosen one wins; with no choice or a single service the first
    // key is used, and with no services the url is left as is.
    if (provider.providers.size() >= 2 && config.service != null) {
      entry.url = config.service;
    } else if ((service = CollectionsKt.firstOrNull(provider.providers.keySet())) != null) {
      entry.url = service;
    }
    // Flag 2: the provider needs a login and a password
    if ((provider.flags & 2) == 2) {
      // Each failed check reopens the sheet, toasts the missing field's name and returns before
      // login, password or token are copied; only the first missing field is reported.
      if (config.login == null || StringsKt.isBlank(config.login)) {
        show(false);
        UiUtils.toast(activity, BaseApplication.instance.getString(R.string.login), null);
        return;
      }
      if (config.pass == null || StringsKt.isBlank(config.pass)) {
        show(false);
        UiUtils.toast(activity, BaseApplication.instance.getString(R.string.password), null);
        return;
      }
      entry.login = config.login;
      entry.pass = config.pass;
    }
    if (provider.requiresLogin() || provider.isHidden()) {
      if (config.token == null || StringsKt.isBlank(config.token)) {
        show(false);
        String name2 = "MAC";
        if (provider.requiresLogin()) {
          name2 = BaseApplication.instance.getString(R.string.token);
        }
        UiUtils.toast(activity, name2, null);
        return;
      }
      entry.token = config.token;
    }
    // Flag 0x40: the provider needs the MAC device identifiers
    if ((provider.flags & 0x40) == 64) {
      // Missing or empty values clear the attribute so an old id is not kept.
      for (String user_devid : CollectionsKt.listOf(new String[]{"devid", "sn", "devid2"})) {
        String dev = config.user.get(user_devid);
        if (dev != null) {
          dev = StringUtils.trimToNull(dev);
        }
        if (dev != null) {
          entry.attributes.set(user_devid, dev);
        } else {
          entry.attributes.set(user_devid, null);
        }
      }
    }

    final PlaylistStore.Entry useEntry = entry;
    // A rejected config reopens the sheet; the entry stays disabled.
    if (!validator.invoke(config, entry)) {
      show(false);
      return;
    }

    useEntry.enabled = true;
    if (autoConnect) {
      // Other types are collected before any flag changes; autoConnect is false in this
      // constructor, so this only runs if that changes.
      ArrayList<PlaylistStore.Entry> foundEnabled = new ArrayList<>();
      for (PlaylistStore.Entry c : PlaylistStore.activeEntries) {
        if (!Intrinsics.areEqual(c.type, useEntry.type)) {
          foundEnabled.add(c);
        }
      }
      for (PlaylistStore.Entry action : foundEnabled) {
        action.enabled = false;
      }
    }
    UiUtils.toast(activity, BaseApplication.instance.getString(R.string.installing), null);
    // Installing is deferred, so the toast shows before the work runs.
    // The work loads the channels (ChannelRepository2.requestRefresh): it runs on a worker and posts its answer.
    Dispatcher.post(new DeferredAction(1, useEntry, this, isFirstEntry));
  }

  /** A sub-sheet was closed: the settings sheet opens again. */
  public final void close(boolean firstLoad) {
    show(firstLoad);
  }

  /** show under the name the input rows call after a value was entered. */
  public final void showDialog(boolean firstLoad) {
    show(firstLoad);
  }

  /** A user value changed: the sheet opens again with it (ParamsEditor). */
  @Override
  public final void save(boolean firstLoad) {
    show(firstLoad);
  }

  /** The Save row: apply under the name the menu action calls. */
  public final void confirm() {
    apply();
  }

  public final void show(boolean firstLoad) {
    ActionSheet help = new ActionSheet(6, null, BaseApplication.instance.getString(R.string.settings), false);
    final Cfg useConfig = config;
    if (beforeBuild != null) beforeBuild.invoke(this, help, useConfig);
    Provider provider = this.provider;
    // Matches apply(): a service choice exists only with two or more services.
    if (provider.providers.size() >= 2) {
      String useService = useConfig.service;
      ActionSheet.addItem(help, "Service", provider.providers.get(useService), null, false, false, null, 1162, null, null, null, false, null, null, null, false, new ServiceMenuAction(this, 3), 65468);
    }
    int flags = provider.flags;
    if ((flags & 2) == 2) {
      ActionSheet.addItem(help, BaseApplication.instance.getString(R.string.login), StringUtils.trimToNull(useConfig.login), null, false, false, new IconRes(25), null, null, null, null, false, null, null, null, false, new DialogCallback(this, 5), 65500);
      // One asterisk per character, e.g. "abc" gives "***"; a null or empty password gives no
      // value.
      ActionSheet.addItem(help, BaseApplication.instance.getString(R.string.password), StringUtils.trimToNull(StringsKt.repeat("*", null != useConfig.pass ? useConfig.pass.length() : 0)), null, false, false, null, 2035, null, null, null, false, null, null, null, false, new ServiceMenuAction(this, 4), 65468);
    }
    if (provider.requiresLogin() || provider.isHidden()) {
      String name2 = "MAC";
      if (provider.requiresLogin()) {
        name2 = BaseApplication.instance.getString(R.string.token);
      }
      ActionSheet.addItem(help, name2, StringUtils.trimToNull(StringsKt.repeat("*", null != useConfig.token ? useConfig.token.length() : 0)), null, false, false, null, 2035, null, null, null, false, null, null, null, false, new ActionTask(name2, 21, this), 65468);
    }
    if ((flags & 0x40) == 64) {
      // This local shadows the config field; it adds the three MAC id rows.
      ChannelComparator config = new ChannelComparator(help, 4, this);
      config.add("MAC device_id", "devid");
      config.add("MAC sn (serial number)", "sn");
      config.add("MAC device_id2", "devid2");
    }
    if (!providers.isEmpty()) {
      for (Provider item : providers) {
        String label = BaseApplication.labels.get("vod");
        if (label == null) {
          label = BaseApplication.instance.getString(R.string.playable_content);
        }
        help.addTitle(item.getDisplayName() + " (" + label + ")");
        Pair<String, String> loginPair = useConfig.params.get(item.key);
        String login = loginPair != null && loginPair.getFirst() != null ? StringUtils.trimToNull(loginPair.getFirst()) : null;
        ActionSheet.addItem(help, BaseApplication.instance.getString(R.string.login), login, null, false, false, new IconRes(25), null, null, null, null, false, null, null, null, false, new ServiceEntryAction(this, item, 1), 65500);
        Pair<String, String> passPair = useConfig.params.get(item.key);
        String pass;
        int length;
        if (passPair != null && passPair.getSecond() != null && (pass = StringUtils.trimToNull(passPair.getSecond())) != null) {
          length = pass.length();
        } else {
          length = 0;
        }
        ActionSheet.addItem(help, BaseApplication.instance.getString(R.string.password), StringUtils.trimToNull(StringsKt.repeat("*", length)), null, false, false, null, 2035, null, null, null, false, null, null, null, false, new ServiceEntryAction(this, item, 0), 65468);
      }
    }
    if (afterBuild != null) afterBuild.invoke(this, help, useConfig);
    // Checked before Save is added, so Save is not counted; a sheet with one item is applied
    // without being shown.
    if (firstLoad && help.items.size() == 1) {
      apply();
      return;
    }
    ActionSheet.addItem(help, BaseApplication.instance.getString(R.string.save), null, null, false, false, null, 402, null, null, null, false, null, null, null, false, new ServiceMenuAction(this, 0), 65470);
    help.show(activity);
  }

  /**
   * The load after Save gave no channel (a wrong login, say), and the sheet says so: "No channels found".
   * Reopens the dialog when readyCheck returns true; errors are logged, not thrown.
   */
  public static final class ReloadTask implements Runnable {
    public final ProviderDialog dialog;

    public ReloadTask(ProviderDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public final void run() {
      ProviderDialog dialog = this.dialog;
      try {
        if ((Boolean) dialog.readyCheck.invoke()) {
          dialog.show(false);
          UiUtils.toast(dialog.activity, BaseApplication.instance.getString(2131952557), null);
        }
      } catch (Exception e) {
        AppGlobals.logError(e, null);
      }
    }
  }
}
