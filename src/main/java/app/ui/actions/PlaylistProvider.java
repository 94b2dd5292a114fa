/*
 * PlaylistSource for a server whose base address is kept in the host setting. canHandle trades a
 * code for a login and password through the server's players API, and may replace host with a
 * domain returned in the reply. getUri first streams the current playlist URL. When neither probe
 * flag is raised, it gathers candidate hosts from a DNS-over-HTTPS TXT query and from two
 * resolvers, then picks one at random and saves it as host. listChildren and buildUri both put
 * login and pass in the path, and hasCredentials reports whether both are set.
 */
package app.ui.actions;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.cast.PlaylistStore;
import app.dns.message.DnsRequest;
import app.dns.message.RCode;
import app.dns.name.Name;
import app.dns.record.DnsRecord;
import app.dns.record.DnsTypes;
import app.dns.resolver.DnsResolver;
import app.dns.resolver.DnsResolverAlt;
import app.dns.resolver.DnsResponse;
import app.epg.MediaTree;
import app.functions.Producer;
import app.http.WebFetcher;
import app.intercept.Interceptor;
import app.media.MiscUtils;
import app.playlist2.PlaylistSource;
import app.playlist2.ServerInfoReader;
import app.playlist3.PlaylistParser2;
import app.playlist3.VodItem;
import app.tasks.ActionHandler;
import app.tasks.PlaylistDetector;
import app.tasks.ProgramCallbackFunction;
import app.upnp.StringUtils;
import app.util.JsonHelper;
import app.util.QAppGlobalsLog;
import app.util.UrlBuilder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import studio.daldefen.ottnavigator.LocalDataStore;

import android.net.Uri;
import android.util.JsonReader;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistProvider extends PlaylistSource {

    @Override
    public final boolean canHandle(String url) {
        // A null input fails at once, without any request.
        if (url == null) {
            return false;
        }
        try {
            String data = LocalDataStore.getSetting("host");
            // A missing host setting falls back to an empty base string.
            if (data == null) {
                data = "";
            }
            String baseUrl = data;
            WebFetcher fetcher = WebFetcher.INSTANCE;
            UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.create(baseUrl, null, 4, true);
            Uri.Builder builder = urlBuilder.builder;
            builder.appendPath("api");
            builder.appendPath("players.php");
            urlBuilder.addParam("pincode", "");
            urlBuilder.addParam(url, "");
            urlBuilder.addParam("ottnavigator", "source");
            String accumulation = WebFetcher.fetchString(builder.toString(), Collections.singletonMap("Accept", "application/json"), null, null, 60);
            // Only a non-blank body starting with '{' is parsed. Any other reply, including a JSON
            // array, returns false.
            if (accumulation != null && !StringsKt.isBlank(accumulation)) {
                if (StringsKt.startsWith(accumulation, '{', false)) {
                    Lazy jsonLazy = JsonHelper.lazyInstance;
                    Map parsedMap = JsonHelper.parseMap(accumulation);
                    String user = StringUtils.normalize((String) parsedMap.get("user"));
                    String pass = StringUtils.normalize((String) parsedMap.get("password"));
                    // Both values must survive normalize. Only then are they written into the
                    // shared entry and true returned; otherwise the entry stays untouched.
                    if (user != null && pass != null) {
                        this.entry.login = user;
                        this.entry.pass = pass;
                        String listDomain = (String) parsedMap.get("list_domain");
                        // A list_domain in the reply replaces the stored host, and later getUri
                        // and listChildren calls read that new value.
                        if (listDomain != null) {
                            LocalDataStore.putSetting("host", listDomain);
                        }
                        return true;
                    }
                    return false;
                }
                Lazy logLazy = QAppGlobalsLog.lazyLogger;
            }
            return false;
        } catch (Exception e) {
            QAppGlobalsLog.logError(e, null);
            return false;
        }
    }

    @Override
    public final List<VodItem> listChildren(VodItem vodItem, MediaTree.LoadProgress loadProgress) {
        UrlBuilder urlBuilder;
        {
            String key = LocalDataStore.getSetting("host");
            String data = key != null ? key : "";
            urlBuilder = UrlBuilder.UrlBuilderFactory.create(data, null, 4, true);
            Uri.Builder builder = urlBuilder.builder;
            builder.appendPath("");
            PlaylistStore.Entry entry2 = this.entry;
            builder.appendPath(entry2.login + "-" + entry2.pass);
            urlBuilder.addParam("players", "list_type");
            urlBuilder.addParam("false", "ssl_on");
            urlBuilder.addParam("ottnavigator", "source");
        }
        return new PlaylistParser2(this.entry, loadProgress).loadGroups(urlBuilder, null);
    }

    @Override
    public final Uri getUri() {
        // Exceptions from any step, checked or not, are rethrown unchanged through rethrow rather
        // than mapped to a fallback URI.
        try {
            PlaylistStore.Entry entry = this.entry;
            // Without both credentials no path can be built, so the method returns null.
            if (entry.login == null || entry.pass == null) {
                return null;
            }
            String key = LocalDataStore.getSetting("host");
            String data = key != null ? key : "";
            Ref.BooleanRef isAuthErrorFlag = new Ref.BooleanRef();
            Ref.BooleanRef isDnsErrorFlag = new Ref.BooleanRef();
            WebFetcher fetcher = WebFetcher.INSTANCE;
            // Streams the current playlist URL once. ActionHandler and PlaylistDetector receive
            // the two flags, which are read right after this call.
            WebFetcher.streamContent(buildUri(data).toString(), null, false, new ActionHandler(10, isDnsErrorFlag), null, null, new PlaylistDetector(isAuthErrorFlag, 5), 54);
            // If either flag is set, discovery is skipped and the URL on the current host is
            // returned.
            if (!isAuthErrorFlag.element && !isDnsErrorFlag.element) {
                // discoveredDns collects hosts parsed from server info. dnsServers gathers raw TXT
                // texts, and the LinkedHashSet drops duplicates while keeping first-seen order.
                List discoveredDns = new ArrayList();
                AbstractCollection dnsServers = new LinkedHashSet();
                OkHttpClient client = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                String discoveryUrl = "https://cloudflare-dns.com/dns-query?name=_otn.playtv.pro&type=TXT";
                if (StringsKt.startsWith("https://cloudflare-dns.com/dns-query?name=_otn.playtv.pro&type=TXT", "", true)) {
                    discoveryUrl = "http:".concat("ps://cloudflare-dns.com/dns-query?name=_otn.playtv.pro&type=TXT");
                } else if (StringsKt.startsWith("https://cloudflare-dns.com/dns-query?name=_otn.playtv.pro&type=TXT", "", true)) {
                    discoveryUrl = "https:".concat("s://cloudflare-dns.com/dns-query?name=_otn.playtv.pro&type=TXT");
                }
                requestBuilder.url(discoveryUrl);
                requestBuilder.addHeader("Accept", "application/dns-json");
                Request request = requestBuilder.build();
                // This is a blocking OkHttp call, so getUri must run off the Android main thread.
                // A null body becomes an empty text, which JSONObject rejects; that exception
                // leaves through rethrow.
                ResponseBody body = client.newCall(request).execute().body();
                String discoveryText = body != null ? body.string() : "";
                JSONObject discoveryJson = new JSONObject(discoveryText);
                ArrayList registered = new ArrayList();
                // getJSONArray throws when the reply has no Answer array, ending getUri with that
                // exception.
                JSONArray jsonArray = discoveryJson.getJSONArray("Answer");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Type 16 is the DNS TXT record type; answers of any other type are ignored.
                    if (Intrinsics.areEqual(jsonObject.getString("type"), "16")) {
                        String string = jsonObject.getString("data");
                        // TXT data may arrive wrapped in double quotes. One outer pair is removed,
                        // so "\"[x]\"" becomes "[x]".
                        if (StringsKt.startsWith(string, "\"", false) && StringsKt.endsWith(string, "\"", false)) {
                            registered.add(string.substring(1, string.length() - 1));
                        } else {
                            registered.add(string);
                        }
                    }
                }
                dnsServers.addAll(registered);
                DnsResolver resolver = DnsResolver.INSTANCE;
                Name parsedName = Name.of("");
                DnsTypes.Registry recordType = (DnsTypes.Registry) DnsTypes.Registry.TYPE_MAP.get(DnsRecord.class);
                DnsResponse response = resolver.resolve(new DnsRequest(parsedName, recordType));
                Collection registeredFlag;
                // Texts from the first resolver are added only when it answers NO_ERROR; any other
                // status adds nothing.
                if (response.status == RCode.Code.NO_ERROR) {
                    Iterable records = response.records();
                    ArrayList texts = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
                    for (DnsRecord record : (Iterable<DnsRecord>) records) {
                        texts.add(record.getText());
                    }
                    registeredFlag = texts;
                } else {
                    registeredFlag = EmptyList.INSTANCE;
                }
                dnsServers.addAll(registeredFlag);
                DnsResolverAlt resolver2 = DnsResolverAlt.INSTANCE;
                Name parsedName2 = Name.of("");
                DnsTypes.Registry recordType2 = (DnsTypes.Registry) DnsTypes.Registry.TYPE_MAP.get(DnsRecord.class);
                DnsResponse response2 = resolver2.resolve(new DnsRequest(parsedName2, recordType2));
                // Reset before the status check, so a failed second lookup adds nothing rather
                // than repeating the first resolver's texts.
                registeredFlag = EmptyList.INSTANCE;
                if (response2.status == RCode.Code.NO_ERROR) {
                    Iterable records = response2.records();
                    ArrayList texts = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
                    for (DnsRecord record : (Iterable<DnsRecord>) records) {
                        texts.add(record.getText());
                    }
                    registeredFlag = texts;
                }
                dnsServers.addAll(registeredFlag);
                // Each distinct text is read as a JSON array of objects, with ServerInfoReader
                // adding entries to discoveredDns. A text that fails to parse is logged and
                // skipped, and hosts found earlier are kept.
                for (Iterator iterator = CollectionsKt.distinct(dnsServers).iterator(); iterator.hasNext();) {
                    String address = (String) iterator.next();
                    try {
                        Lazy jsonLazy = JsonHelper.lazyInstance;
                        JsonReader jsonElementStream = JsonHelper.newReader(address);
                        try {
                            jsonElementStream.beginArray();
                            while (jsonElementStream.hasNext()) {
                                Lazy jsonLazy2 = JsonHelper.lazyInstance;
                                JsonHelper.readObject(jsonElementStream, new ServerInfoReader(discoveredDns, jsonElementStream));
                            }
                            jsonElementStream.endArray();
                        } catch (Throwable th) {
                            // Closes the reader with the original error attached; that error then
                            // reaches the outer catch for this address.
                            try {
                                throw th;
                            } finally {
                                MiscUtils.closeSafely(jsonElementStream, th);
                            }
                        }
                        // On success the reader is closed with no pending error.
                        MiscUtils.closeSafely(jsonElementStream, null);
                    } catch (Exception e) {
                        QAppGlobalsLog.logError(e, null);
                    }
                }
                // When no source yields a host, the URL stays on the current host.
                if (discoveredDns.isEmpty()) {
                    return buildUri(data);
                }
                // One discovered host is picked at random and stored as host, so later calls start
                // from it.
                String selectedHost = (String) CollectionsKt.random(discoveredDns, kotlin.random.Random.Default);
                LocalDataStore.putSetting("host", selectedHost);
                return buildUri(selectedHost);
            }
            return buildUri(data);
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    @Override
    public final Interceptor getInterceptor() {
        // The interceptor is built over the url-bill and url-pay keys.
        return new Interceptor(ArraysKt.asList(new String[]{"url-bill", "url-pay"}), 5, new ProgramCallbackFunction(14));
    }

    /**
     * Builds the playlist URL on the given server: an empty segment, then login and pass joined by
     * a dash, plus the ssl_on and filter params. Login a and pass b give the segment "a-b". A null
     * field would print as the text "null", which is why getUri checks both fields first.
     */
    public final Uri buildUri(String baseServer) {
        Uri.Builder builder;
        {
            String server = baseServer;
            UrlBuilder urlBuilder = UrlBuilder.UrlBuilderFactory.create(server, null, 4, true);
            builder = urlBuilder.builder;
            builder.appendPath("");
            PlaylistStore.Entry entry = this.entry;
            builder.appendPath(entry.login + "-" + entry.pass);
            urlBuilder.addParam("false", "ssl_on");
            urlBuilder.addParam("only_live", "filter");
        }
        return builder.build();
    }

    @Override
    public final boolean hasCredentials() {
        PlaylistStore.Entry entry = this.entry;
        // True only when both login and pass are set.
        return (entry.login == null || entry.pass == null) ? false : true;
    }

    /**
     * All arguments go straight to PlaylistSource unchanged.
     */
    public PlaylistProvider(Integer first, List list, Integer second, Producer producer, int i) {
        super(first, list, second, producer, i);
    }

    // Lets checked exceptions pass through without a throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
