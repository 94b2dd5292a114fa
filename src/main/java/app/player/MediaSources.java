/*
 * Builds an ExoPlayer media source for a URL and attaches HTTP headers, a user agent, Basic auth
 * taken from the URI, and an optional DRM session manager. The stream type comes from the given
 * MIME tag, or is detected when the tag is "?". createMediaSource looks up the playlist entry for
 * the channel or VOD item. It merges headers from that entry, the referer and applyHttpHeaders
 * into one map. It then prepares lazy HTTP and UDP data source factories, and only the branch
 * chosen for the stream type resolves them. DRM settings are read from channel attributes first
 * and VOD item attributes second. An inline key becomes a local license. Otherwise a license URL
 * feeds an HTTP callback wrapped in DrmCallbackWrapper. A key id is derived separately and handed
 * to the DASH manifest parser.
 */
package app.player;

import app.tasks.ActionTask2;
import app.tasks.ConfigFactory;
import app.tasks.JsonVisitor;

import app.cast.BasePlayer;
import app.cast.PlaylistStore;
import app.cast.StreamSource;

import app.common.ValueSupplier;

import app.epg.model.Channel;
import app.epg.model.GroupFactory;

import app.playlist.StreamTypeResolver;
import app.playlist3.VodItem;

import app.stream.SourceFormat;
import app.stream.UserAgentResolver;

import app.menu.Settings2;

import app.upnp.StringUtils;

import app.core.AppGlobals;
import app.util.AttributeMap;
import app.util.JsonHelper;

import app.channel.actions.UuidFormatter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.io.IOException;
import java.net.CookieHandler;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;


import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class MediaSources {

    public static double ratio;

    /**
     * Built by GroupFactory(16) on the first getValue(). Because the Lazy is static, every caller
     * shares that one instance.
     */
    public static final Lazy httpDataSourceFactory = LazyKt.lazy(new GroupFactory(16));
    /** httpDataSourceFactory under the name the VOD retry reads to have the class ready. */
    public static final Lazy defaults = httpDataSourceFactory;
    /**
     * Its value must be a CookieHandler, because createMediaSource casts it and installs it as the
     * process-wide default.
     */
    public static final Lazy cookieManager = LazyKt.lazy(new ConfigFactory(15));
    /** File extensions of plain video files (PlaylistFormats.videoExtensions), as a HashSet. */
    public static final Lazy knownExtensions = LazyKt.lazy(() -> new java.util.HashSet<>(app.playlist2.PlaylistFormats.videoExtensions));

    /**
     * Each set bit in flags drops one argument to null: 8 drops channel, 16 userAgent, 32 referer,
     * 64 vodItem and 128 castPlayer. mimeType must not be null, because equals is called on it. An
     * unmatched stream type other than "udp" ends in IllegalArgumentException.
     */
    public static BaseMediaSource createMediaSource(Context context, String url, String mimeType, Channel channel, String userAgent, String referer, VodItem vodItem, BasePlayer castPlayer, int flags) {
        // Every throwable from the body, including checked IOExceptions from JSON parsing, passes
        // out unchanged through sneakyThrow, so the method needs no throws clause.
        try {
            // Set flag bits mark arguments that fall back to null
            if ((flags & 8) != 0) {
                channel = null;
            }
            // Example: flags 48 (32 plus 16) clears both the user agent and the referer, so both
            // must come from the playlist entry or the header map.
            String str4 = (flags & 16) != 0 ? null : userAgent;
            String str5 = (flags & 32) != 0 ? null : referer;
            VodItem vodItem3 = (flags & 64) != 0 ? null : vodItem;
            BasePlayer castPlayer2 = (flags & 128) != 0 ? null : castPlayer;
            Lazy mainHandler = AppGlobals.mainHandler;
            // A null url parses as an empty Uri instead of failing here.
            Uri uri = Uri.parse(url == null ? "" : url);
            // The shared cookie manager is installed only when it is not already the default. Any
            // failure to read or replace the default handler is ignored, and the source is still
            // built.
            try {
                CookieHandler cookieHandler = CookieHandler.getDefault();
                Lazy cookieManagerLazy = cookieManager;
                if (!Intrinsics.areEqual(cookieHandler, cookieManagerLazy.getValue())) {
                    CookieHandler.setDefault((CookieHandler) cookieManagerLazy.getValue());
                }
            } catch (Exception unused) {
                Lazy mainHandler2 = AppGlobals.mainHandler;
            }
            StreamSource findEntryForItem = PlaylistStore.findEntryForItem(channel);
            // When the channel yields no entry, or the channel is null, the lookup falls back to
            // vodItem.
            if (findEntryForItem == null) {
                findEntryForItem = PlaylistStore.findEntryForChannel(vodItem3);
            }
            SourceFormat format = new SourceFormat(mimeType);
            // "?" means no explicit format. A SourceFormat whose value is null also leads to
            // detection from the uri, the entry, the channel and the item.
            if (mimeType.equals("?")) {
                format = null;
            }
            String value = format != null ? format.value : null;
            if (value == null) {
                value = StreamTypeResolver.detectStreamType(uri, findEntryForItem, channel, vodItem3);
            }
            // Order of the puts sets precedence: the entry's "http" attribute goes in first, then
            // Referer, then applyHttpHeaders. A later put with the same name replaces an earlier
            // one.
            HashMap httpHeaders3 = new HashMap();
            Lazy jsonLazy = JsonHelper.lazyInstance;
            String channelHttpHeader;
            if (findEntryForItem != null) {
                PlaylistStore.Entry entry = findEntryForItem.channel;
                if (entry == null) {
                    entry = null;
                }
                if (entry != null) {
                    AttributeMap<String, String> attributes = entry.attributes;
                    channelHttpHeader = attributes != null ? attributes.find("http") : null;
                } else {
                    channelHttpHeader = null;
                }
            } else {
                channelHttpHeader = null;
            }
            httpHeaders3.putAll(JsonHelper.parseMap(channelHttpHeader));
            String refererHeader;
            if (str5 == null) {
                // An explicit referer argument wins. The entry's referer for this channel is used
                // only when that argument is null.
                refererHeader = findEntryForItem != null ? findEntryForItem.getReferer(channel) : null;
            } else {
                refererHeader = str5;
            }
            if (refererHeader != null) {
                httpHeaders3.put("Referer", refererHeader);
            }
            // These headers go in after Referer, so an http-h attribute can replace the Referer
            // chosen above.
            applyHttpHeaders(channel, vodItem3, httpHeaders3);
            // The final argument is the agent used when no other source supplies one.
            String userAgent2 = UserAgentResolver.resolveUserAgent(findEntryForItem, str4, httpHeaders3, channel, "ExoPlayerLib/2.15.1");
            String userInfo = uri.getUserInfo();
            // Credentials in the URI become a Basic Authorization header. If the normalized user
            // info is "user:pw", the header is "Basic dXNlcjpwdw==". NO_WRAP keeps the encoded
            // value on one line.
            if (userInfo != null) {
                String str = StringUtils.normalize(userInfo);
                if (str != null) {
                    String decode = str;
                    Charset charset = Charsets.UTF_8;
                    byte[] encode = Base64.encode(decode.getBytes(charset), Base64.NO_WRAP);
                    httpHeaders3.put("Authorization", "Basic ".concat(new String(encode, charset)));
                }
            }
            // The factory is created only when a branch calls getValue(). The RTSP branch and both
            // UDP branches never build it.
            Lazy httpFactoryLazy = LazyKt.lazy(new ActionTask2(context, userAgent2, httpHeaders3, 2));
            Lazy udpFactoryLazy = LazyKt.lazy(new GroupFactory(17));
            String value2 = Settings2.CodecExoQuality.getString(true);
            // The quality setting becomes an int: "compat" gives 0, "max" gives 9, and any other
            // value gives 1. It is later used as the HLS extractor flags and as the TS extractor
            // flags.
            int attributeDefaultTimeout = Intrinsics.areEqual(value2, "compat") ? 0 : Intrinsics.areEqual(value2, "max") ? 9 : 1;
            String drmType;
            // Each DRM attribute is read from the channel first. It falls back to the VOD item
            // when the channel is null or lacks the attribute.
            if (channel == null || (drmType = channel.getAttribute("")) == null) {
                drmType = vodItem3 != null ? vodItem3.getAttribute("") : null;
            }
            String drmKey;
            if (channel == null || (drmKey = channel.getAttribute("")) == null) {
                drmKey = vodItem3 != null ? vodItem3.getAttribute("") : null;
            }
            String drmLicense;
            if (channel == null || (drmLicense = channel.getAttribute("")) == null) {
                drmLicense = vodItem3 != null ? vodItem3.getAttribute("") : null;
            }
            DrmSessionManager drmSessionManager;
            // With no DRM attribute at all, the manager refuses every DRM session, while
            // unencrypted content still plays.
            if (drmType == null && drmKey == null && drmLicense == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                UUID drmScheme;
                // The scheme is chosen by case-sensitive substring checks on the type. A null type
                // gives Widevine. An unrecognised type gives ClearKey only when a key is set
                // without a license, and Widevine otherwise.
                if (drmType == null) {
                    drmScheme = C.WIDEVINE_UUID;
                } else if (StringsKt.contains(drmType, "widevine", false)) {
                    drmScheme = C.WIDEVINE_UUID;
                } else if (StringsKt.contains(drmType, "clearkey", false)) {
                    drmScheme = C.CLEARKEY_UUID;
                } else if (StringsKt.contains(drmType, "playready", false)) {
                    drmScheme = C.PLAYREADY_UUID;
                } else {
                    drmScheme = drmLicense == null && drmKey != null ? C.CLEARKEY_UUID : C.WIDEVINE_UUID;
                }
                byte[] bytes;
                // A local license is built only when a key is given and no license URL is given.
                // In every other case, bytes stays null and the license server path below is
                // taken.
                if (drmLicense == null && drmKey != null) {
                    // A braced key containing every marker string is used as it is
                    boolean rawLicense = false;
                    // A braced key that contains every marker string is passed through untouched
                    // as the license body.
                    if (StringsKt.startsWith(drmKey, '{', false) && StringsKt.endsWith(drmKey, '}', false)) {
                        rawLicense = true;
                        for (Object marker : CollectionsKt.listOf(new String[]{"", "", ""})) {
                            if (!StringsKt.contains(drmKey, (String) marker, false)) {
                                rawLicense = false;
                                break;
                            }
                        }
                    }
                    if (rawLicense) {
                        bytes = drmKey.getBytes(Charsets.UTF_8);
                    } else if (!StringsKt.contains(drmKey, ':', false)) {
                        bytes = drmKey.getBytes(Charsets.UTF_8);
                    } else {
                        // Otherwise the key is either one "kid:key" pair or a JSON object mapping
                        // key ids to keys. The LinkedHashMap keeps their order in the output.
                        LinkedHashMap keyMap = new LinkedHashMap();
                        if (StringsKt.startsWith(drmKey, '{', false)) {
                            Lazy jsonLazy2 = JsonHelper.lazyInstance;
                            JsonReader reader = JsonHelper.newReader(drmKey);
                            try {
                                // A JSON value that is not an object is skipped, leaving keyMap
                                // empty. Members with null values are dropped.
                                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                                    Lazy mainHandler3 = AppGlobals.mainHandler;
                                    reader.skipValue();
                                } else {
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        String name = reader.nextName();
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            keyMap.put(name, reader.nextString());
                                            Unit unit = Unit.INSTANCE;
                                        }
                                    }
                                    reader.endObject();
                                }
                                Unit unit2 = Unit.INSTANCE;
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    CloseableKt.closeFinally(reader, throwable);
                                }
                            }
                            CloseableKt.closeFinally(reader, null);
                        } else {
                            // For "0a1b:c3d4", the key id is "0a1b" and the key is "c3d4". Both
                            // split at the first ':'.
                            keyMap.put(StringsKt.substringBefore(drmKey, ':', drmKey), StringsKt.substringAfter(drmKey, ':', drmKey));
                        }
                        // Builds a ClearKey license from hex key id / key pairs
                        StringBuilder builder = new StringBuilder("{\"keys\":[");
                        ArrayList keyEntries = new ArrayList(keyMap.size());
                        for (Map.Entry keyPair : (Set<Map.Entry>) keyMap.entrySet()) {
                            // Hex is read two characters at a time. "0a1b" becomes the bytes 10
                            // and 27. A non-hex pair throws NumberFormatException, which leaves
                            // the method through the outer catch.
                            ArrayList keyIdHex = (ArrayList) StringsKt.chunked((CharSequence) keyPair.getKey(), 2);
                            ArrayList keyIdBytes = new ArrayList(CollectionsKt.collectionSizeOrDefault(keyIdHex, 10));
                            for (String hexPair : (ArrayList<String>) keyIdHex) {
                                CharsKt.checkRadix(16);
                                keyIdBytes.add(Byte.valueOf((byte) Integer.parseInt(hexPair, 16)));
                            }
                            // Flags 3 combine NO_PADDING and NO_WRAP. For example, the bytes 10
                            // and 27 encode as "Chs" with no trailing '='.
                            String keyId = Base64.encodeToString(CollectionsKt.toByteArray(keyIdBytes), 3);
                            ArrayList keyHex = (ArrayList) StringsKt.chunked((CharSequence) keyPair.getValue(), 2);
                            ArrayList keyBytes = new ArrayList(CollectionsKt.collectionSizeOrDefault(keyHex, 10));
                            for (String hexPair : (ArrayList<String>) keyHex) {
                                CharsKt.checkRadix(16);
                                keyBytes.add(Byte.valueOf((byte) Integer.parseInt(hexPair, 16)));
                            }
                            keyEntries.add("" + Base64.encodeToString(CollectionsKt.toByteArray(keyBytes), 3)
                                    + "" + keyId + "\"}");
                        }
                        // The entries are joined with commas inside the keys array. An empty
                        // keyMap still produces a license with an empty keys array.
                        bytes = builder.append(CollectionsKt.joinToString(keyEntries, ",", "", "", -1, "...", null)).append("],\"type\":\"temporary\"}").toString().getBytes(Charsets.UTF_8);
                    }
                } else {
                    bytes = null;
                }
                if (bytes == null) {
                    // With only a key id or type and no license, the request goes to a fixed local
                    // URL.
                    String licenseUrl = drmLicense == null ? "http://localhost/" : drmLicense;
                    HashMap requestProperties = new HashMap();
                    // Only the explicit referer argument is used here. The entry's referer does
                    // not reach license requests.
                    if (str5 != null) {
                        requestProperties.put("Referer", str5);
                    }
                    applyHttpHeaders(channel, vodItem3, requestProperties);
                    // Headers may follow the license URL after '|'
                    if (StringsKt.contains(licenseUrl, '|', false)) {
                        String headerSeparator = StringsKt.substringAfter(licenseUrl, '|', licenseUrl);
                        licenseUrl = StringsKt.substringBefore(licenseUrl, '|', licenseUrl);
                        Sequence headerSequence = StringsKt.splitToSequence(headerSeparator, new char[]{}, false, 0);
                        for (Iterator iterator = headerSequence.iterator(); iterator.hasNext();) {
                            Object next = iterator.next();
                            String headerCsv = (String) next;
                            if (StringsKt.contains(headerCsv, "=", false)) {
                                requestProperties.put(StringsKt.substringBefore(headerCsv, '=', headerCsv), StringsKt.substringAfter(headerCsv, '=', headerCsv));
                            }
                        }
                    }
                    Lazy mainHandler4 = AppGlobals.mainHandler;
                    DefaultHttpDataSource.Factory httpBuilder = new DefaultHttpDataSource.Factory();
                    HttpMediaDrmCallback licenseCallback = new HttpMediaDrmCallback(licenseUrl, false, httpBuilder);
                    for (Map.Entry entry2 : (Set<Map.Entry>) requestProperties.entrySet()) {
                        // Every gathered property is sent with each key request.
                        licenseCallback.setKeyRequestProperty((String) entry2.getKey(), (String) entry2.getValue());
                    }
                    // The first property whose name equals "User-Agent", ignoring case, sets the
                    // agent of the license HTTP factory. Without one, the agent resolved for the
                    // stream is used.
                    Iterator iterator2 = requestProperties.entrySet().iterator();
                    Object obj;
                    do {
                        if (!iterator2.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = iterator2.next();
                    } while (!StringsKt.equals((String) ((Map.Entry) obj).getKey(), "User-Agent", true));
                    Map.Entry entry3 = (Map.Entry) obj;
                    String obj2;
                    if (entry3 == null || (obj2 = (String) entry3.getValue()) == null) {
                        obj2 = userAgent2;
                    }
                    // Setting the agent after the factory is handed to the callback still takes
                    // effect, because the callback opens its data sources only when a request
                    // runs.
                    httpBuilder.setUserAgent(obj2);
                    DrmCallbackWrapper drmCallback = new DrmCallbackWrapper(licenseCallback);
                    HashMap hashMap = new HashMap();
                    UUID uuid22 = C.UUID_NIL;
                    DefaultLoadErrorHandlingPolicy streamInfo = new DefaultLoadErrorHandlingPolicy();
                    int[] arr = new int[0];
                    drmScheme.getClass();
                    // Remote license: a single session, no playback of clear samples before keys
                    // arrive, and sessions kept alive for 300000 ms, which is five minutes. The
                    // empty array means no track type uses DRM sessions for clear content.
                    drmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmScheme, FrameworkMediaDrm.DEFAULT_PROVIDER).setKeyRequestParameters(hashMap).setMultiSession(false).setUseDrmSessionsForClearContent(arr).setPlayClearSamplesWithoutKeys(false).setLoadErrorHandlingPolicy(streamInfo).setSessionKeepaliveMs(300000L).build(drmCallback);
                } else {
                    HashMap drmParams = new HashMap();
                    UUID uuid22 = C.UUID_NIL;
                    DefaultLoadErrorHandlingPolicy streamInfo = new DefaultLoadErrorHandlingPolicy();
                    int[] arr = new int[0];
                    drmScheme.getClass();
                    LocalMediaDrmCallback localCallback = new LocalMediaDrmCallback(bytes);
                    // Local license: multi-session is on and clear samples may play before keys
                    // load. The keep-alive is the same five minutes.
                    drmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmScheme, FrameworkMediaDrm.DEFAULT_PROVIDER).setKeyRequestParameters(drmParams).setMultiSession(true).setUseDrmSessionsForClearContent(arr).setPlayClearSamplesWithoutKeys(true).setLoadErrorHandlingPolicy(streamInfo).setSessionKeepaliveMs(300000L).build(localCallback);
                }
            }
            if (castPlayer2 != null) {
                // This default stays only for branches that do not set their own kind. Only the
                // first two branches overwrite it.
                castPlayer2.streamKind = "unknown";
            }
            String attributeDrmKeyId;
            // The key id source is tried in the order channel, item, channel, item. The first
            // non-null value wins.
            if (channel == null || (attributeDrmKeyId = channel.getAttribute("")) == null) {
                attributeDrmKeyId = vodItem3 != null ? vodItem3.getAttribute("") : null;
                if (attributeDrmKeyId == null) {
                    attributeDrmKeyId = channel != null ? channel.getAttribute("") : null;
                    if (attributeDrmKeyId == null) {
                        attributeDrmKeyId = vodItem3 != null ? vodItem3.getAttribute("") : null;
                    }
                }
            }
            String keyString;
            if (attributeDrmKeyId == null) {
                keyString = null;
            } else {
                boolean jsonKeyIds = false;
                // A braced value containing every marker string is parsed as JSON. JsonVisitor
                // collects candidate entries into hexPairList.
                if (StringsKt.startsWith(attributeDrmKeyId, '{', false) && StringsKt.endsWith(attributeDrmKeyId, '}', false)) {
                    jsonKeyIds = true;
                    for (Object marker : CollectionsKt.listOf(new String[]{"", "", ""})) {
                        if (!StringsKt.contains(attributeDrmKeyId, (String) marker, false)) {
                            jsonKeyIds = false;
                            break;
                        }
                    }
                }
                if (jsonKeyIds) {
                    Lazy mainHandler5 = AppGlobals.mainHandler;
                    ArrayList hexPairList = new ArrayList();
                    Lazy jsonLazy3 = JsonHelper.lazyInstance;
                    JsonReader jsonReader = JsonHelper.newReader(attributeDrmKeyId);
                    try {
                        JsonHelper.readObject(jsonReader, new JsonVisitor(jsonReader, 23, hexPairList));
                        Unit unit3 = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(jsonReader, throwable);
                        }
                    }
                    CloseableKt.closeFinally(jsonReader, null);
                    // Exactly one collected entry is required. Zero entries, or more than one,
                    // leave the key id null.
                    if (hexPairList.size() != 1) {
                        keyString = null;
                    } else {
                        StringBuilder hexBuilder = new StringBuilder(128);
                        // The single entry is Base64-decoded. Each byte is then formatted into
                        // hexBuilder, and the result is shaped as a UUID.
                        byte[] decoded = Base64.decode((String) CollectionsKt.first(hexPairList), 0);
                        int length = decoded.length;
                        for (int i = 0; i < length; i++) {
                            hexBuilder.append(String.format("",
                                    Arrays.copyOf(new Object[]{Byte.valueOf(decoded[i])}, 1)));
                        }
                        keyString = UuidFormatter.formatUuid(hexBuilder.toString());
                        Lazy mainHandler6 = AppGlobals.mainHandler;
                    }
                } else if (StringsKt.contains(attributeDrmKeyId, ':', false)) {
                    Lazy mainHandler7 = AppGlobals.mainHandler;
                    // For "kid:key" input, only the last 32 characters of the part before ':' are
                    // kept. A 40-character prefix therefore loses its first 8 characters.
                    keyString = UuidFormatter.formatUuid(StringsKt.takeLast(StringsKt.substringBefore(attributeDrmKeyId, ':', attributeDrmKeyId), 32));
                } else {
                    int length = attributeDrmKeyId.length();
                    // Only 20 to 30 letters and digits are read as a base64 key id
                    boolean alphanumeric = 20 <= length && length < 31;
                    if (alphanumeric) {
                        for (int i = 0; i < attributeDrmKeyId.length(); i++) {
                            char c = attributeDrmKeyId.charAt(i);
                            // Each character falls outside A-Z, a-z and 0-9 when it fails all
                            // three ranges. '[', '{' and ':' are the characters just past 'Z', 'z'
                            // and '9'.
                            if (('A' > c || c >= '[') && ('a' > c || c >= '{') && ('0' > c || c >= ':')) {
                                alphanumeric = false;
                                break;
                            }
                        }
                    }
                    if (alphanumeric) {
                        Lazy mainHandler8 = AppGlobals.mainHandler;
                        StringBuilder sb = new StringBuilder(128);
                        byte[] decode2 = Base64.decode(attributeDrmKeyId, 0);
                        int length1 = decode2.length;
                        for (int i = 0; i < length1; i++) {
                            sb.append(String.format("",
                                    Arrays.copyOf(new Object[]{Byte.valueOf(decode2[i])}, 1)));
                        }
                        keyString = UuidFormatter.formatUuid(sb.toString());
                        Lazy mainHandler9 = AppGlobals.mainHandler;
                    } else {
                        Lazy mainHandler10 = AppGlobals.mainHandler;
                        // Any other shape yields no key id, so the DASH parser receives null.
                        keyString = null;
                    }
                }
            }
            BaseMediaSource hlsMediaSource;
            // The first branch builds an HLS source whose extractors use the quality value as
            // flags, with the boolean enabling CEA-608 captions when the playlist declares none.
            // Chunkless preparation is off, so segments are read to learn the formats.
            if (value.equals("")) {
                if (castPlayer2 != null) {
                    castPlayer2.streamKind = "";
                }
                DefaultHlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory(attributeDefaultTimeout, true);
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory((DefaultDataSourceFactory) httpFactoryLazy.getValue());
                factory.setDrmSessionManagerProvider(new ValueSupplier(2, drmSessionManager));
                factory.setAllowChunklessPreparation(false);
                factory.setExtractorFactory(extractorFactory);
                hlsMediaSource = factory.createMediaSource(MediaItem.fromUri(uri));
            } else if (value.equals("")) {
                if (castPlayer2 != null) {
                    castPlayer2.streamKind = "";
                }
                // Progressive playback over HTTP. Constant-bitrate seeking is turned on only when
                // the entry reports hasScore. The loader checks whether to keep loading after
                // every 1048576 bytes, which is 1 MiB.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                if (findEntryForItem != null && findEntryForItem.hasScore()) {
                    synchronized (extractorsFactory) {
                        extractorsFactory.setConstantBitrateSeekingEnabled(true);
                    }
                }
                extractorsFactory.setTsExtractorFlags(attributeDefaultTimeout);
                DefaultDataSourceFactory dataSourceFactory = (DefaultDataSourceFactory) httpFactoryLazy.getValue();
                ValueSupplier extractorsSupplier = new ValueSupplier(5, extractorsFactory);
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                MediaItem mediaItem = MediaItem.fromUri(uri);
                mediaItem.playbackProperties.getClass();
                hlsMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsSupplier).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
            } else if (value.equals("")) {
                // The DASH manifest parser receives the key id derived above, which may be null.
                DashMediaSource.Factory factory2 = new DashMediaSource.Factory((DefaultDataSourceFactory) httpFactoryLazy.getValue());
                factory2.setDrmSessionManagerProvider(new ValueSupplier(2, drmSessionManager));
                factory2.setManifestParser(new KeyIdManifestParser(keyString));
                hlsMediaSource = factory2.createMediaSource(MediaItem.fromUri(uri));
            } else if (value.equals("ss")) {
                SsMediaSource.Factory factory3 = new SsMediaSource.Factory((DefaultDataSourceFactory) httpFactoryLazy.getValue());
                factory3.setDrmSessionManagerProvider(new ValueSupplier(2, drmSessionManager));
                hlsMediaSource = factory3.createMediaSource(MediaItem.fromUri(uri));
            } else if (value.equals("")) {
                // RTSP receives only the resolved user agent. The header map and the DRM manager
                // are not applied.
                RtspMediaSource.Factory factory6 = new RtspMediaSource.Factory();
                factory6.setUserAgent(userAgent2);
                MediaItem mediaItem = MediaItem.fromUri(uri);
                mediaItem.playbackProperties.getClass();
                hlsMediaSource = factory6.createMediaSource(mediaItem);
            } else if (value.equals("")) {
                // This UDP branch uses SwitchDispatcher for extractors. Its DRM manager comes from
                // a fresh provider for the media item, not from drmSessionManager.
                DataSource.Factory udpDataSource = (DataSource.Factory) udpFactoryLazy.getValue();
                SwitchDispatcher dispatcher = new SwitchDispatcher(0);
                ValueSupplier extractorsSupplier = new ValueSupplier(5, dispatcher);
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                MediaItem mediaItem = MediaItem.fromUri(uri);
                mediaItem.playbackProperties.getClass();
                hlsMediaSource = new ProgressiveMediaSource.Factory(udpDataSource, extractorsSupplier).setDrmSessionManager(drmProvider.get(mediaItem)).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
            } else {
                if (!value.equals("udp")) {
                    // The message names both the original MIME tag and the resolved type, to help
                    // trace detection.
                    throw new IllegalArgumentException("sourceType " + SourceFormat.describe(mimeType) + " " + SourceFormat.describe(value));
                }
                // The "udp" type mirrors the HTTP progressive branch: the same CBR rule, TS flags
                // and 1 MiB check interval. Data is read through the UDP factory instead.
                DefaultExtractorsFactory udpDataSourceFactory = new DefaultExtractorsFactory();
                if (findEntryForItem != null && findEntryForItem.hasScore()) {
                    udpDataSourceFactory.setConstantBitrateSeekingEnabled(true);
                }
                udpDataSourceFactory.setTsExtractorFlags(attributeDefaultTimeout);
                DataSource.Factory udpDataSource = (DataSource.Factory) udpFactoryLazy.getValue();
                ValueSupplier extractorsSupplier = new ValueSupplier(5, udpDataSourceFactory);
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                MediaItem mediaItem = MediaItem.fromUri(uri);
                mediaItem.playbackProperties.getClass();
                hlsMediaSource = new ProgressiveMediaSource.Factory(udpDataSource, extractorsSupplier).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
            }
            return hlsMediaSource;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Adds headers from the "http-h" attribute, taken from the channel first and from the VOD item
     * when the channel lacks it. A JSON object contributes each non-null member, and numbers are
     * read in their string form. Non-object JSON is skipped.
     */
    public static void applyHttpHeaders(Channel channel, VodItem vodItem, HashMap hashMap) throws IOException {
        String str;
        if (channel == null || (str = channel.getAttribute("http-h")) == null) {
            if (vodItem != null) {
                str = vodItem.getAttribute("http-h");
            } else {
                str = null;
            }
        }
        if (str != null) {
            if (StringsKt.startsWith(str, '{', false)) {
                Lazy jsonLazy = JsonHelper.lazyInstance;
                JsonReader jsonReader = JsonHelper.newReader(str);
                if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String key = jsonReader.nextName();
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            hashMap.put(key, jsonReader.nextString());
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    jsonReader.endObject();
                    return;
                }
                Lazy mainHandler = AppGlobals.mainHandler;
                jsonReader.skipValue();
                return;
            }
            // Text that is not JSON is split into entries. Each entry containing '=' is split
            // again, and only its first two parts become the header name and value.
            for (String header : StringsKt.split(str, new char[0], false, 0)) {
                if (StringsKt.contains(header, '=', false)) {
                    List parts = StringsKt.split(header, new char[0], false, 0);
                    hashMap.put((String) parts.get(0), (String) parts.get(1));
                }
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable is thrown as-is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /**
     * Forwards provisioning and key requests unchanged to the HTTP license callback and returns
     * its response bytes.
     */
    public static final class DrmCallbackWrapper implements MediaDrmCallback {

        public final MediaDrmCallback delegate;

        public DrmCallbackWrapper(HttpMediaDrmCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws MediaDrmCallbackException {
            Lazy mainHandler = AppGlobals.mainHandler;
            // Exceptions from the delegate propagate to the DRM session manager as
            // MediaDrmCallbackException.
            byte[] responseBody = delegate.executeProvisionRequest(uuid, provisionRequest);
            return responseBody;
        }

        @Override
        public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws MediaDrmCallbackException {
            Lazy mainHandler = AppGlobals.mainHandler;
            byte[] responseBody = delegate.executeKeyRequest(uuid, keyRequest);
            return responseBody;
        }
    }
}
