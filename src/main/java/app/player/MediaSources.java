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

import app.util.AppGlobals;
import app.util.AttributeMap;
import app.util.JsonHelper;

import app.channel.actions.UuidFormatter;

import Q2.x_2;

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
import java.net.URLDecoder;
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

import n3.s_2;

import n5.r_2;

import q2.t_2;
import q2.w_2;

public final class MediaSources {

    public static double ratio;

    public static final T4.f_2 httpDataSourceFactory = new T4.f_2<>(new GroupFactory(16));
    public static final T4.f_2 cookieManager = new T4.f_2<>(new ConfigFactory(15));

    public static Q2.a_2 createMediaSource(Context context, String url, String mimeType, Channel channel, String userAgent, String referer, VodItem vodItem, BasePlayer castPlayer, int flags) {
        try {
            // Set flag bits mark arguments that fall back to null
            if ((flags & 8) != 0) {
                channel = null;
            }
            String str4 = (flags & 16) != 0 ? null : userAgent;
            String str5 = (flags & 32) != 0 ? null : referer;
            VodItem vodItem3 = (flags & 64) != 0 ? null : vodItem;
            BasePlayer castPlayer2 = (flags & 128) != 0 ? null : castPlayer;
            T4.f_2 mainHandler = AppGlobals.mainHandler;
            Uri uri = Uri.parse(url == null ? "" : url);
            try {
                CookieHandler cookieHandler = CookieHandler.getDefault();
                T4.f_2 cookieManagerLazy = cookieManager;
                if (!g5.d_2.a(cookieHandler, cookieManagerLazy.getValue())) {
                    CookieHandler.setDefault((CookieHandler) cookieManagerLazy.getValue());
                }
            } catch (Exception unused) {
                T4.f_2 mainHandler2 = AppGlobals.mainHandler;
            }
            StreamSource findEntryForItem = PlaylistStore.findEntryForItem(channel);
            if (findEntryForItem == null) {
                findEntryForItem = PlaylistStore.findEntryForChannel(vodItem3);
            }
            SourceFormat format = new SourceFormat(mimeType);
            if (mimeType.equals("?")) {
                format = null;
            }
            String value = format != null ? format.value : null;
            if (value == null) {
                value = StreamTypeResolver.detectStreamType(uri, findEntryForItem, channel, vodItem3);
            }
            HashMap httpHeaders3 = new HashMap();
            T4.f_2 jsonLazy = JsonHelper.jsonLazy;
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
            httpHeaders3.putAll(JsonHelper.parseHeaders(channelHttpHeader));
            String refererHeader;
            if (str5 == null) {
                refererHeader = findEntryForItem != null ? findEntryForItem.getReferer(channel) : null;
            } else {
                refererHeader = str5;
            }
            if (refererHeader != null) {
                httpHeaders3.put("Referer", refererHeader);
            }
            applyHttpHeaders(channel, vodItem3, httpHeaders3);
            String userAgent2 = UserAgentResolver.resolveUserAgent(findEntryForItem, str4, httpHeaders3, channel, "ExoPlayerLib/2.15.1");
            String userInfo = uri.getUserInfo();
            if (userInfo != null) {
                String str = StringUtils.normalize(userInfo);
                if (str != null) {
                    String decode = URLDecoder.decode(str, "UTF-8");
                    Charset charset = o5.a_2.b;
                    byte[] encode = Base64.encode(decode.getBytes(charset), Base64.NO_WRAP);
                    httpHeaders3.put("Authorization", "Basic ".concat(new String(encode, charset)));
                }
            }
            T4.f_2 httpFactoryLazy = new T4.f_2<>(new ActionTask2(context, userAgent2, httpHeaders3, 2));
            T4.f_2 udpFactoryLazy = new T4.f_2<>(new GroupFactory(17));
            String value2 = Settings2.CodecExoQuality.getString(true);
            int attributeDefaultTimeout = g5.d_2.a(value2, "compat") ? 0 : g5.d_2.a(value2, "max") ? 9 : 1;
            String drmType;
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
            q2.h_2 drmSessionManager;
            if (drmType == null && drmKey == null && drmLicense == null) {
                drmSessionManager = q2.h_2.a;
            } else {
                UUID drmScheme;
                if (drmType == null) {
                    drmScheme = l2.f_2.d;
                } else if (o5.k_2.c0(drmType, "widevine", false)) {
                    drmScheme = l2.f_2.d;
                } else if (o5.k_2.c0(drmType, "clearkey", false)) {
                    drmScheme = l2.f_2.c;
                } else if (o5.k_2.c0(drmType, "playready", false)) {
                    drmScheme = l2.f_2.e;
                } else {
                    drmScheme = drmLicense == null && drmKey != null ? l2.f_2.c : l2.f_2.d;
                }
                byte[] bytes;
                if (drmLicense == null && drmKey != null) {
                    // A braced key containing every marker string is used as it is
                    boolean rawLicense = false;
                    if (o5.k_2.z0(drmKey, '{') && o5.k_2.f0(drmKey, '}')) {
                        rawLicense = true;
                        for (Object marker : U4.i_2.g(new String[]{"", "", ""})) {
                            if (!o5.k_2.c0(drmKey, (String) marker, false)) {
                                rawLicense = false;
                                break;
                            }
                        }
                    }
                    if (rawLicense) {
                        bytes = drmKey.getBytes(o5.a_2.b);
                    } else if (!o5.k_2.d0(drmKey, ':')) {
                        bytes = drmKey.getBytes(o5.a_2.b);
                    } else {
                        LinkedHashMap keyMap = new LinkedHashMap();
                        if (o5.k_2.z0(drmKey, '{')) {
                            T4.f_2 jsonLazy2 = JsonHelper.jsonLazy;
                            JsonReader reader = JsonHelper.newReader(drmKey);
                            try {
                                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                                    T4.f_2 mainHandler3 = AppGlobals.mainHandler;
                                    reader.skipValue();
                                } else {
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        String name = reader.nextName();
                                        if (reader.peek() == JsonToken.NULL) {
                                            reader.nextNull();
                                        } else {
                                            keyMap.put(name, reader.nextString());
                                            T4.j_2 unit = T4.j_2.a;
                                        }
                                    }
                                    reader.endObject();
                                }
                                T4.j_2 unit2 = T4.j_2.a;
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    H0.d_2.d(reader, throwable);
                                }
                            }
                            H0.d_2.d(reader, null);
                        } else {
                            keyMap.put(o5.k_2.F0(drmKey, ':'), o5.k_2.C0(drmKey, ':', drmKey));
                        }
                        // Builds a ClearKey license from hex key id / key pairs
                        StringBuilder builder = new StringBuilder("{\"keys\":[");
                        ArrayList keyEntries = new ArrayList(keyMap.size());
                        for (Map.Entry keyPair : (Set<Map.Entry>) keyMap.entrySet()) {
                            ArrayList keyIdHex = o5.l_2.K0((CharSequence) keyPair.getKey(), 2);
                            ArrayList keyIdBytes = new ArrayList(U4.j_2.l(keyIdHex));
                            for (String hexPair : (ArrayList<String>) keyIdHex) {
                                h1.u_2.b(16);
                                keyIdBytes.add(Byte.valueOf((byte) Integer.parseInt(hexPair, 16)));
                            }
                            String keyId = Base64.encodeToString(U4.n_2.N(keyIdBytes), 3);
                            ArrayList keyHex = o5.l_2.K0((CharSequence) keyPair.getValue(), 2);
                            ArrayList keyBytes = new ArrayList(U4.j_2.l(keyHex));
                            for (String hexPair : (ArrayList<String>) keyHex) {
                                h1.u_2.b(16);
                                keyBytes.add(Byte.valueOf((byte) Integer.parseInt(hexPair, 16)));
                            }
                            keyEntries.add("" + Base64.encodeToString(U4.n_2.N(keyBytes), 3)
                                    + "" + keyId + "\"}");
                        }
                        bytes = m2.a_2.i(builder, U4.n_2.D(keyEntries, ",", null, null, null, 62),
                                "],\"type\":\"temporary\"}").getBytes(o5.a_2.b);
                    }
                } else {
                    bytes = null;
                }
                if (bytes == null) {
                    String licenseUrl = drmLicense == null ? "http://localhost/" : drmLicense;
                    HashMap requestProperties = new HashMap();
                    if (str5 != null) {
                        requestProperties.put("Referer", str5);
                    }
                    applyHttpHeaders(channel, vodItem3, requestProperties);
                    // Headers may follow the license URL after '|'
                    if (o5.k_2.d0(licenseUrl, '|')) {
                        String headerSeparator = o5.k_2.C0(licenseUrl, '|', licenseUrl);
                        licenseUrl = o5.k_2.F0(licenseUrl, '|');
                        r_2 headerSequence = o5.k_2.y0(headerSeparator, new char[]{});
                        for (Iterator iterator = headerSequence.a.iterator(); iterator.hasNext();) {
                            Object next = iterator.next();
                            String headerCsv = (String) headerSequence.b.b(next);
                            if (o5.k_2.c0(headerCsv, "=", false)) {
                                requestProperties.put(o5.k_2.F0(headerCsv, '='), o5.k_2.C0(headerCsv, '=', headerCsv));
                            }
                        }
                    }
                    T4.f_2 mainHandler4 = AppGlobals.mainHandler;
                    n3.r_2.a_2 httpBuilder = new n3.r_2.a_2();
                    t_2 licenseCallback = new t_2(licenseUrl, false, httpBuilder);
                    for (Map.Entry entry2 : (Set<Map.Entry>) requestProperties.entrySet()) {
                        licenseCallback.d((String) entry2.getKey(), (String) entry2.getValue());
                    }
                    Iterator iterator2 = requestProperties.entrySet().iterator();
                    Object obj;
                    do {
                        if (!iterator2.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = iterator2.next();
                    } while (!o5.h_2.V((String) ((Map.Entry) obj).getKey(), "User-Agent"));
                    Map.Entry entry3 = (Map.Entry) obj;
                    String obj2;
                    if (entry3 == null || (obj2 = (String) entry3.getValue()) == null) {
                        obj2 = userAgent2;
                    }
                    httpBuilder.b = obj2;
                    DrmCallbackWrapper drmCallback = new DrmCallbackWrapper(licenseCallback);
                    HashMap hashMap = new HashMap();
                    UUID uuid22 = l2.f_2.a;
                    s_2 streamInfo = new s_2();
                    int[] arr = new int[0];
                    drmScheme.getClass();
                    drmSessionManager = new q2.b_2(drmScheme, drmCallback, hashMap, false, arr, false, streamInfo, 300000L);
                } else {
                    HashMap drmParams = new HashMap();
                    UUID uuid22 = l2.f_2.a;
                    s_2 streamInfo = new s_2();
                    int[] arr = new int[0];
                    drmScheme.getClass();
                    q2.v_2 localCallback = new q2.v_2(bytes);
                    drmSessionManager = new q2.b_2(drmScheme, localCallback, drmParams, true, arr, true, streamInfo, 300000L);
                }
            }
            if (castPlayer2 != null) {
                castPlayer2.streamKind = "unknown";
            }
            String attributeDrmKeyId;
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
                if (o5.k_2.z0(attributeDrmKeyId, '{') && o5.k_2.f0(attributeDrmKeyId, '}')) {
                    jsonKeyIds = true;
                    for (Object marker : U4.i_2.g(new String[]{"", "", ""})) {
                        if (!o5.k_2.c0(attributeDrmKeyId, (String) marker, false)) {
                            jsonKeyIds = false;
                            break;
                        }
                    }
                }
                if (jsonKeyIds) {
                    T4.f_2 mainHandler5 = AppGlobals.mainHandler;
                    ArrayList hexPairList = new ArrayList();
                    T4.f_2 jsonLazy3 = JsonHelper.jsonLazy;
                    JsonReader jsonReader = JsonHelper.newReader(attributeDrmKeyId);
                    try {
                        JsonHelper.readEach(jsonReader, new JsonVisitor(jsonReader, 23, hexPairList));
                        T4.j_2 unit3 = T4.j_2.a;
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            H0.d_2.d(jsonReader, throwable);
                        }
                    }
                    H0.d_2.d(jsonReader, null);
                    if (hexPairList.size() != 1) {
                        keyString = null;
                    } else {
                        StringBuilder hexBuilder = new StringBuilder(128);
                        byte[] decoded = Base64.decode((String) U4.n_2.x(hexPairList), 0);
                        int length = decoded.length;
                        for (int i = 0; i < length; i++) {
                            hexBuilder.append(String.format("",
                                    Arrays.copyOf(new Object[]{Byte.valueOf(decoded[i])}, 1)));
                        }
                        keyString = UuidFormatter.formatUuid(hexBuilder.toString());
                        T4.f_2 mainHandler6 = AppGlobals.mainHandler;
                    }
                } else if (o5.k_2.d0(attributeDrmKeyId, ':')) {
                    T4.f_2 mainHandler7 = AppGlobals.mainHandler;
                    keyString = UuidFormatter.formatUuid(o5.l_2.Q0(32, o5.k_2.F0(attributeDrmKeyId, ':')));
                } else {
                    int length = attributeDrmKeyId.length();
                    // Only 20 to 30 letters and digits are read as a base64 key id
                    boolean alphanumeric = 20 <= length && length < 31;
                    if (alphanumeric) {
                        for (int i = 0; i < attributeDrmKeyId.length(); i++) {
                            char c = attributeDrmKeyId.charAt(i);
                            if (('A' > c || c >= '[') && ('a' > c || c >= '{') && ('0' > c || c >= ':')) {
                                alphanumeric = false;
                                break;
                            }
                        }
                    }
                    if (alphanumeric) {
                        T4.f_2 mainHandler8 = AppGlobals.mainHandler;
                        StringBuilder sb = new StringBuilder(128);
                        byte[] decode2 = Base64.decode(attributeDrmKeyId, 0);
                        int length1 = decode2.length;
                        for (int i = 0; i < length1; i++) {
                            sb.append(String.format("",
                                    Arrays.copyOf(new Object[]{Byte.valueOf(decode2[i])}, 1)));
                        }
                        keyString = UuidFormatter.formatUuid(sb.toString());
                        T4.f_2 mainHandler9 = AppGlobals.mainHandler;
                    } else {
                        T4.f_2 mainHandler10 = AppGlobals.mainHandler;
                        keyString = null;
                    }
                }
            }
            Q2.a_2 hlsMediaSource;
            if (value.equals("")) {
                if (castPlayer2 != null) {
                    castPlayer2.streamKind = "";
                }
                V2.d_2 extractorFactory = new V2.d_2(attributeDefaultTimeout);
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory((n3.q_2) httpFactoryLazy.getValue());
                factory.f = new ValueSupplier(2, drmSessionManager);
                factory.h = false;
                factory.b = extractorFactory;
                hlsMediaSource = factory.a(l2.A_2.b(uri));
            } else if (value.equals("")) {
                if (castPlayer2 != null) {
                    castPlayer2.streamKind = "";
                }
                u2.f_2 extractorsFactory = new u2.f_2();
                if (findEntryForItem != null && findEntryForItem.hasScore()) {
                    synchronized (extractorsFactory) {
                        extractorsFactory.j = true;
                    }
                }
                extractorsFactory.c(attributeDefaultTimeout);
                n3.q_2 dataSourceFactory = (n3.q_2) httpFactoryLazy.getValue();
                ValueSupplier extractorsSupplier = new ValueSupplier(5, extractorsFactory);
                s_2 loadErrorPolicy = new s_2();
                l2.A_2 mediaItem = l2.A_2.b(uri);
                mediaItem.b.getClass();
                hlsMediaSource = new x_2(mediaItem, dataSourceFactory, extractorsSupplier, drmSessionManager, loadErrorPolicy, 1048576);
            } else if (value.equals("")) {
                DashMediaSource.Factory factory2 = new DashMediaSource.Factory((n3.q_2) httpFactoryLazy.getValue());
                factory2.c = new ValueSupplier(2, drmSessionManager);
                factory2.h = new KeyIdManifestParser(keyString);
                hlsMediaSource = factory2.a(l2.A_2.b(uri));
            } else if (value.equals("ss")) {
                SsMediaSource.Factory factory3 = new SsMediaSource.Factory((n3.q_2) httpFactoryLazy.getValue());
                factory3.d = new ValueSupplier(2, drmSessionManager);
                hlsMediaSource = factory3.a(l2.A_2.b(uri));
            } else if (value.equals("")) {
                RtspMediaSource.Factory factory6 = new RtspMediaSource.Factory();
                factory6.b = userAgent2;
                l2.A_2 mediaItem = l2.A_2.b(uri);
                mediaItem.b.getClass();
                hlsMediaSource = new RtspMediaSource(mediaItem, new com.google.android.exoplayer2.source.rtsp.l_2(factory6.a), factory6.b);
            } else if (value.equals("")) {
                n3.i_2.a_2 udpDataSource = (n3.i_2.a_2) udpFactoryLazy.getValue();
                SwitchDispatcher dispatcher = new SwitchDispatcher(0);
                ValueSupplier extractorsSupplier = new ValueSupplier(5, dispatcher);
                q2.c_2 drmProvider = new q2.c_2();
                s_2 loadErrorPolicy = new s_2();
                l2.A_2 mediaItem = l2.A_2.b(uri);
                mediaItem.b.getClass();
                hlsMediaSource = new x_2(mediaItem, udpDataSource, extractorsSupplier, drmProvider.a(mediaItem), loadErrorPolicy, 1048576);
            } else {
                if (!value.equals("udp")) {
                    throw new IllegalArgumentException("sourceType " + SourceFormat.describe(mimeType) + " " + SourceFormat.describe(value));
                }
                u2.f_2 udpDataSourceFactory = new u2.f_2();
                if (findEntryForItem != null && findEntryForItem.hasScore()) {
                    udpDataSourceFactory.b();
                }
                udpDataSourceFactory.c(attributeDefaultTimeout);
                n3.i_2.a_2 udpDataSource = (n3.i_2.a_2) udpFactoryLazy.getValue();
                ValueSupplier extractorsSupplier = new ValueSupplier(5, udpDataSourceFactory);
                s_2 loadErrorPolicy = new s_2();
                l2.A_2 mediaItem = l2.A_2.b(uri);
                mediaItem.b.getClass();
                hlsMediaSource = new x_2(mediaItem, udpDataSource, extractorsSupplier, drmSessionManager, loadErrorPolicy, 1048576);
            }
            return hlsMediaSource;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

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
            if (o5.k_2.z0(str, '{')) {
                T4.f_2 jsonLazy = JsonHelper.jsonLazy;
                JsonReader jsonReader = JsonHelper.newReader(str);
                if (jsonReader.peek() == JsonToken.BEGIN_OBJECT) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String key = jsonReader.nextName();
                        if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            hashMap.put(key, jsonReader.nextString());
                            T4.j_2 unit = T4.j_2.a;
                        }
                    }
                    jsonReader.endObject();
                    return;
                }
                T4.f_2 mainHandler = AppGlobals.mainHandler;
                jsonReader.skipValue();
                return;
            }
            for (String header : (List<String>) o5.k_2.w0(str, new char[0], 0, 6)) {
                if (o5.k_2.d0(header, '=')) {
                    List parts = o5.k_2.w0(header, new char[0], 0, 6);
                    hashMap.put((String) parts.get(0), (String) parts.get(1));
                }
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class DrmCallbackWrapper implements w_2 {

        public final w_2 delegate;

        public DrmCallbackWrapper(t_2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final byte[] a(UUID uuid, q2.p_2.d_2 provisionRequest) throws q2.x_2 {
            T4.f_2 mainHandler = AppGlobals.mainHandler;
            byte[] responseBody = delegate.a(uuid, provisionRequest);
            return responseBody;
        }

        @Override
        public final byte[] b(UUID uuid, q2.p_2.a_2 keyRequest) throws q2.x_2 {
            T4.f_2 mainHandler = AppGlobals.mainHandler;
            byte[] responseBody = delegate.b(uuid, keyRequest);
            return responseBody;
        }
    }
}
