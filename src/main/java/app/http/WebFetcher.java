package app.http;

import app.tasks.CachePackWriter;
import app.tasks.CookieReceiver;

import okhttp3.ResponseBody;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;

import app.cast.ActionTask;

import callbacks.CallbackAdapter;

import okhttp3.Call;

import app.media.MiscUtils;

import okio.BufferedSource;
import okio.ByteString;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;


import app.channel.actions.ConstantProvider;
import app.channel.actions.ConfigProvider;


import predicates.RedirectFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;


import app.core.AppGlobals;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;

public final class WebFetcher {
    /**
     * Charset used to decode bodies in fetchString, streamContent and readUrl, whatever the
     * response declares.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Functions taking an OkHttpClient.Builder; the copy-on-write list lets callers add to it from
     * any thread while it is being iterated.
     */
    public static final CopyOnWriteArrayList<Function1<OkHttpClient.Builder, Unit>> clientConfigurators;
    /**
     * Read by buildUserAgent, as are appVersion and deviceTag; an unset value is concatenated as
     * the text null.
     */
    public static String appName;
    public static String appVersion;
    public static String deviceTag;
    /**
     * When set and it returns non-null, its result replaces the built user agent in every request
     * made here.
     */
    public static Function0<String> userAgentProvider;
    /**
     * Receives the size-limit message from openReader; when null that message is dropped.
     */
    public static Function1<? super String, Unit> errorLogger;
    public static final WebFetcher instance;
    /**
     * Created on the first getValue, so no client exists before the first remote request; every
     * remote call uses it except streamContent with its boolean set.
     */
    public static final Lazy clientLazy;
    /**
     * Chosen instead of clientLazy only by streamContent when its boolean argument is true.
     */
    public static final Lazy alternateClientLazy;

    static {
        clientConfigurators = new CopyOnWriteArrayList<>();
        clientLazy = LazyKt.lazy(new ConfigProvider(8));
        alternateClientLazy = LazyKt.lazy(new ConstantProvider(19));
        instance = new WebFetcher();
    }

    /**
     * Returns the body as text, or null when there is no body, the declared length is over the
     * limit, or an IOException occurs; other throwables propagate. A given capacity takes
     * precedence over the megabyte limit.
     */
    public static String fetchString(String str, Map map, Integer num, Integer num2, int i) {
        WebFetcher webFetcher = instance;
        String str2 = null;
        // set bits in i mark the arguments left at their defaults
        if ((i & 2) != 0) {
            map = null;
        }
        Map headers = map;
        if ((i & 8) != 0) {
            num = null;
        }
        Integer contentLengthLimitMb = num;
        if ((i & 16) != 0) {
            num2 = null;
        }
        Integer capacity = num2;
        // With bit 32 clear, an IOException gives null without being logged.
        boolean logErrors = (i & 32) != 0;
        if (isLocalPath(str)) {
            Lazy lazy = AppGlobals.mainHandler;
            if (StringsKt.startsWith(str, '/', false)) {
                str = "file://" + str;
            }
            // Flags 11 leave bit 4 clear, so the given limit is kept instead of the 10 MB default;
            // -1 fails readUrl's positive-limit test, so a null limit reads the whole file.
            return webFetcher.readUrl(str, new FetchOptions(contentLengthLimitMb == null ? -1 : contentLengthLimitMb.intValue(), 11));
        }
        try {
            // Flags 4 leave bit 2 clear, so the caller's headers are kept and the request is a
            // GET.
            Request liveDelegate = buildDefaultRequest(str, headers, 4);
            OkHttpClient c = (OkHttpClient) clientLazy.getValue();
            Call buffer = c.newCall(liveDelegate);
            Response result = buffer.execute();
            ResponseBody responseBody = result.body();
            if (responseBody == null) {
                return str2;
            }
            // Reads in 512-char chunks until capacity is reached, then trims with take; capacity
            // 1000 stops after 1024 chars and returns the first 1000.
            if (capacity != null) {
                StringBuilder sb = new StringBuilder(capacity.intValue());
                Reader inputStreamReader = new InputStreamReader(responseBody.source().inputStream(), UTF8);
                try {
                    char[] charBuffer = new char[512];
                    while (true) {
                        int read = inputStreamReader.read(charBuffer);
                        if (read >= 0) {
                            sb.append(charBuffer, 0, read);
                            if (sb.length() < capacity.intValue()) {
                                continue;
                            }
                        }
                        break;
                    }
                } catch (Throwable t) {
                    // The reader is closed on both paths; on failure the caught throwable is
                    // passed along and then rethrown.
                    MiscUtils.closeSafely(inputStreamReader, t);
                    throw t;
                }
                MiscUtils.closeSafely(inputStreamReader, null);
                return StringsKt.take(sb, capacity).toString();
            }
            // With no limit the whole body is decoded by OkHttp in one call.
            if (contentLengthLimitMb == null) {
                return responseBody.string();
            }
            // contentLength is the declared length, or -1 when unknown, so an unknown length
            // passes here and is capped only while reading; limit 2 rejects a declared 3000000
            // bytes because it exceeds 2097152.
            if (responseBody.contentLength() > contentLengthLimitMb.intValue() * 1048576) {
                Lazy lazy = AppGlobals.mainHandler;
                new Throwable();
                responseBody.close();
                return str2;
            }
            // The counted read stops once the text reaches limit × 1048576 chars; it checks after
            // each chunk without trimming, so the result can exceed the cap by up to 8191 chars.
            char[] charBuffer = new char[8192];
            StringBuilder sb = new StringBuilder(8192);
            Charset charset = UTF8;
            Reader inputStreamReader = new InputStreamReader(responseBody.source().inputStream(), charset);
            try {
                while (true) {
                    int read = inputStreamReader.read(charBuffer);
                    if (read < 0) {
                        break;
                    }
                    sb.append(charBuffer, 0, read);
                    if (sb.length() >= contentLengthLimitMb.intValue() * 1048576) {
                        Lazy lazy = AppGlobals.mainHandler;
                        break;
                    }
                }
            } catch (Throwable t) {
                MiscUtils.closeSafely(inputStreamReader, t);
                throw t;
            }
            MiscUtils.closeSafely(inputStreamReader, null);
            return sb.toString();
        } catch (IOException iOException2) {
            if (logErrors) {
                AppGlobals.logError(iOException2, null);
            }
        }
        return str2;
    }

    /**
     * Sends a request whose method and body are set by the ActionTask built from body, content
     * type and headers. It returns the body text, the status code as text, or null; an empty URL
     * gives null before any request, and an IOException is logged and gives null.
     */
    public static String post(String str, String contentType, String str2, Map headers, boolean z, int i) {
        // Bit 2 restores the JSON content type, bit 4 drops the body, bit 8 the headers, and bit
        // 64 clears the status-code flag.
        if ((i & 2) != 0) {
            contentType = "application/json; charset=utf-8";
        }
        String contentType2 = contentType;
        if ((i & 4) != 0) {
            str2 = null;
        }
        String str3 = str2;
        if ((i & 8) != 0) {
            headers = null;
        }
        Map headers2 = headers;
        if ((i & 64) != 0) {
            z = false;
        }
        boolean returnCodeOnFailure = z;
        if (str.length() == 0) {
            return null;
        }
        try {
            ActionTask income = new ActionTask(null, str3, contentType2, headers2);
            // buildRequest gets a null map here, so it always adds its own User-Agent and leaves
            // the caller's headers to the ActionTask.
            Request liveDelegate = buildRequest(str, null, income);
            OkHttpClient c = (OkHttpClient) clientLazy.getValue();
            Call buffer = c.newCall(liveDelegate);
            Response result = buffer.execute();
            // With the flag set, any response, successful or not, yields its status code as text,
            // 404 giving "404", and the body is discarded.
            if (returnCodeOnFailure) {
                result.close();
                return String.valueOf(result.code());
            }
            ResponseBody responseBody = result.body();
            if (responseBody != null) {
                return responseBody.string();
            }
            return null;
        } catch (IOException e) {
            AppGlobals.logError(e, null);
            return null;
        }
    }

    /**
     * Throws any throwable without declaring it: T is erased, so the cast is unchecked and a
     * checked exception passes through; the RuntimeException return type lets callers write throw
     * rethrow(e) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Starts a GET on the shared client and returns at once; OkHttp runs the call on its
     * dispatcher and reports through CallbackAdapter, which gets both callbacks. Bit 16 drops the
     * error callback. A local path gets a FileNotFoundException and a malformed URL is logged,
     * neither reaching the client, and both go to the error callback when one is given.
     */
    public static void fetchAsync(String str, Function1 callback, CachePackWriter errorCallback, int i) {
        if ((i & 16) != 0) {
            errorCallback = null;
        }
        Lazy lazy = AppGlobals.mainHandler;
        if (isLocalPath(str)) {
            if (errorCallback != null) {
                errorCallback.invoke(new FileNotFoundException("file:// not supported"));
            }
            return;
        }
        try {
            Request liveDelegate = buildDefaultRequest(str, null, 4);
            OkHttpClient c = (OkHttpClient) clientLazy.getValue();
            c.newCall(liveDelegate).enqueue(new CallbackAdapter(errorCallback, 10, callback));
        } catch (IOException iOException2) {
            AppGlobals.logError(iOException2, null);
            if (errorCallback != null) {
                errorCallback.invoke(iOException2);
            }
        }
    }

    /**
     * Builds text such as App/1.0 (Linux;Android 13; en_US; tag) from appName, appVersion, the OS
     * release, the default locale when bit 1 of i is set, and deviceTag. joinToString writes a
     * null entry as the text null, so with bit 1 clear or no deviceTag that word takes the part's
     * place.
     */
    public static String buildUserAgent(WebFetcher webFetcher, int i) {
        boolean includeLocale = (i & 1) != 0;
        return appName + "/" + appVersion + " (Linux;" + CollectionsKt.joinToString(CollectionsKt.listOf(new Serializable[]{"Android " + Build.VERSION.RELEASE,
                includeLocale ? Locale.getDefault() : null, deviceTag}), "; ", "", "", -1, "...", null) + ")";
    }

    /**
     * Follows 301, 302 and 303 by hand through Location until depth reaches 5, so a start depth of
     * 3 allows two hops. Any other status returns the connection's URL, a non-HTTP connection
     * returns url unchanged, and reaching the limit returns the last Location without opening it.
     * An IOException is rethrown unchecked.
     */
    public static String resolveRedirects(int depth, String url) {
        try {
            while (depth < 5) {
                URLConnection httpConn = openConnection2(url);
                httpConn.setReadTimeout(30000);
                httpConn.setConnectTimeout(15000);
                if (!(httpConn instanceof HttpURLConnection)) {
                    return url;
                }
                int responseCode = ((HttpURLConnection) httpConn).getResponseCode();
                if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
                    // Location replaces url and the old connection is disconnected before the next
                    // hop opens.
                    url = httpConn.getHeaderField("Location");
                    ((HttpURLConnection) httpConn).disconnect();
                    depth++;
                } else {
                    return ((HttpURLConnection) httpConn).getURL().toString();
                }
            }
            return url;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public static boolean isLocalPath(String str) {
        return StringsKt.startsWith(str, "file://", false) || StringsKt.startsWith(str, '/', false);
    }

    public static URLConnection openConnection2(String str) throws IOException {
        boolean w;
        w = StringsKt.contains(str, "://", false);
        if (!w) {
            str = "http://" + str;
        }
        URL url = new URL(str);
        return url.openConnection();
    }

    /**
     * The URL is checked by java.net.URL, which throws MalformedURLException for text without a
     * known scheme. The caller's headers go in first, then a User-Agent unless the map has that
     * exact key, then Basic credentials from the URL. A non-null builder function then sets the
     * method and body; otherwise the request is a GET.
     */
    public static Request buildRequest(String str, Map headers, Function1 builder) throws MalformedURLException {
        Request.Builder builder2 = new Request.Builder();
        String url = new URL(str).toString();
        builder2.url(url);
        if (headers != null) {
            // addHeader appends rather than replaces, and the User-Agent test below is a
            // case-sensitive key lookup, so a key spelled user-agent still gets the default added
            // alongside it.
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                builder2.addHeader(key, value);
            }
        }
        if (headers == null || !headers.containsKey("User-Agent")) {
            WebFetcher webFetcher = instance;
            String userAgent = webFetcher.getUserAgent();
            builder2.addHeader("User-Agent", userAgent);
        }
        // credentials embedded in the URL become a Basic authorization header
        String authority = StringsKt.substringBefore(StringsKt.substringAfter(str, "//", str), "/", StringsKt.substringAfter(str, "//", str));
        if (!StringsKt.contains(authority, '@', false)) {
            authority = null;
        }
        if (authority != null) {
            // The user is the part before @ and before the first colon, the password the part
            // after that colon; u:p@h yields u and p, while u@h has no colon, so substringAfter
            // returns the whole userInfo and the pair becomes u:u.
            String user = StringsKt.substringBefore(StringsKt.substringBefore(authority, '@', authority), ':', StringsKt.substringBefore(authority, '@', authority));
            String userInfo = StringsKt.substringBefore(authority, '@', authority);
            String password = StringsKt.substringAfter(userInfo, ':', userInfo);
            // The pair is encoded as ISO-8859-1 bytes without percent-decoding, unlike readUrl,
            // which decodes the userinfo and uses UTF-8.
            Charset charset = StandardCharsets.ISO_8859_1;
            String str4 = user + ":" + password;
            String str5 = "Basic ".concat(new ByteString(str4.getBytes(charset)).base64());
            builder2.addHeader("Authorization", str5);
        }
        if (builder != null) {
            builder.invoke(builder2);
        } else {
            builder2.method("GET", null);
        }
        return builder2.build();
    }

    /**
     * Bit 2 of i drops the headers; with no builder function the request is always a GET.
     */
    public static Request buildDefaultRequest(String str, Map map, int i) throws MalformedURLException {
        if ((i & 2) != 0) {
            map = null;
        }
        return buildRequest(str, map, null);
    }

    /**
     * Returns a reader over a local file or a remote body, or null; the caller owns it and must
     * close it, as it holds the open file or response stream. Bit 2 drops the headers and bit 8
     * the megabyte limit.
     */
    public static BufferedReader openReader(String str, HashMap hashMap, Integer num, int i) {
        BufferedReader reader = null;
        if ((i & 2) != 0) {
            hashMap = null;
        }
        if ((i & 8) != 0) {
            num = null;
        }
        if (isLocalPath(str)) {
            String path = !StringsKt.startsWith(str, '/', false) ? Uri.parse(str).getPath() : str;
            Lazy lazy = AppGlobals.mainHandler;
            File file = new File(path);
            Charset charset = Charsets.UTF_8;
            try {
                FileInputStream stream = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(stream, charset));
            } catch (FileNotFoundException e) {
                throw rethrow(e);
            }
        } else {
            try {
                // the HTTP stack may raise this without declaring it
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                Request request = buildDefaultRequest(str, hashMap, 4);
                OkHttpClient c = (OkHttpClient) clientLazy.getValue();
                Call buffer = c.newCall(request);
                ResponseBody responseBody = buffer.execute().body();
                if (responseBody != null) {
                    if (num != null) {
                        // The declared length is divided down to whole megabytes, so a 5.5 MB body
                        // counts as 5 and passes a limit of 5, and an unknown length of -1 counts
                        // as 0 and always passes.
                        long sizeMb = responseBody.contentLength() / 1048576;
                        if (sizeMb > num.intValue()) {
                            Function1 consumer = errorLogger;
                            if (consumer != null) {
                                consumer.invoke("content " + sizeMb + "Mb too large (" + num + "Mb allowed)");
                            }
                            responseBody.close();
                            return reader;
                        }
                    }
                    InputStream stream = responseBody.source().inputStream();
                    // No charset is given, so the body is decoded with the platform default,
                    // unlike the UTF-8 readers elsewhere here.
                    reader = new BufferedReader(new InputStreamReader(stream));
                }
            } catch (IOException iOException) {
                Lazy lazy = AppGlobals.mainHandler;
                AppGlobals.logError(iOException, str);
            } catch (GeneralSecurityException generalSecurityException) {
                Lazy lazy = AppGlobals.mainHandler;
                AppGlobals.logError(generalSecurityException, str);
            }
        }
        return reader;
    }

    /**
     * Hands a reader over a local file or a remote body to readerConsumer and closes it
     * afterwards. Bits 2, 4, 8, 16 and 32 reset the headers, the client choice, onError,
     * cookieReceiver and redirectFilter. Remote errors reach onError as a status with null for an
     * unsuccessful response, or null with the exception for an IOException.
     */
    public static void streamContent(String str, Map map, boolean z, Function2 onError, CookieReceiver cookieReceiver, RedirectFilter redirectFilter, Function1 readerConsumer, int i) {
        if ((i & 2) != 0) {
            map = null;
        }
        if ((i & 4) != 0) {
            z = false;
        }
        if ((i & 8) != 0) {
            onError = null;
        }
        if ((i & 16) != 0) {
            cookieReceiver = null;
        }
        if ((i & 32) != 0) {
            redirectFilter = null;
        }
        if (isLocalPath(str)) {
            if (isLocalPath(str)) {
                if (!StringsKt.startsWith(str, '/', false)) {
                    str = Uri.parse(str).getPath();
                }
                Lazy lazy = AppGlobals.mainHandler;
                try {
                    File file = new File(str);
                    InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8);
                    try {
                        readerConsumer.invoke(reader);
                    } catch (Throwable t) {
                        MiscUtils.closeSafely(reader, t);
                        throw t;
                    }
                    MiscUtils.closeSafely(reader, null);
                } catch (IOException e) {
                    AppGlobals.logError(e, null);
                }
            }
            return;
        }
        try {
            Request request = buildDefaultRequest(str, map, 4);
            String host = Uri.parse(str).getHost();
            // The boolean picks the alternate client instead of the shared one.
            OkHttpClient client = (OkHttpClient) (z ? alternateClientLazy : clientLazy).getValue();
            Response result = client.newCall(request).execute();
            // A failed status stops here only when onError is present; without it, an error page
            // body still reaches the consumer.
            if (!result.isSuccessful() && onError != null) {
                onError.invoke(result.code(), null);
                result.close();
                return;
            }
            ResponseBody responseBody = result.body();
            if (responseBody == null) {
                return;
            }
            BufferedSource source = responseBody.source();
            if (source == null) {
                return;
            }
            InputStream stream = source.inputStream();
            try {
                InputStreamReader reader = new InputStreamReader(stream, UTF8);
                try {
                    // response.request() is the last request OkHttp sent after following
                    // redirects, so its host differs from host when a redirect changed servers.
                    String finalHost = result.request().url().host();
                    // the body is skipped when the filter rejects a redirect to another host
                    boolean rejected = false;
                    if (!Objects.equals(finalHost, host)) {
                        Lazy lazy = AppGlobals.mainHandler;
                        // The filter is asked only on a host change and when the original URL had
                        // a host; it gets the original and final hosts, and true means skip.
                        rejected = host != null && redirectFilter != null && (Boolean) redirectFilter.invoke(host, finalHost);
                    }
                    if (!rejected) {
                        if (cookieReceiver != null) {
                            // Cookies reach the receiver before the consumer runs;
                            // HttpCookie.parse can yield several cookies from one header and
                            // throws IllegalArgumentException on a malformed one, which propagates
                            // to the caller.
                            for (String cookieHeader : (List<String>) result.headers("Set-Cookie")) {
                                Iterator<HttpCookie> iterator = HttpCookie.parse(cookieHeader).iterator();
                                while (iterator.hasNext()) {
                                    cookieReceiver.invoke(iterator.next());
                                }
                            }
                        }
                        readerConsumer.invoke(reader);
                    }
                } catch (Throwable t) {
                    MiscUtils.closeSafely(reader, t);
                    throw t;
                }
                MiscUtils.closeSafely(reader, null);
            } catch (Throwable t) {
                MiscUtils.closeSafely(stream, t);
                throw t;
            }
            MiscUtils.closeSafely(stream, null);
        } catch (IOException e) {
            if (onError != null) {
                onError.invoke(null, e);
            }
        }
    }

    /**
     * Prefers userAgentProvider's result; a missing provider or a null result falls back to
     * buildUserAgent with flags 3, whose bit 1 adds the default locale.
     */
    public final String getUserAgent() {
        String str;
        Function0<String> provider = userAgentProvider;
        return (provider == null || (str = provider.invoke()) == null) ? buildUserAgent(this, 3) : str;
    }

    /**
     * Reads a URL through URLConnection into options.builder and returns its text, after setting
     * timeouts, User-Agent, Basic credentials from the userinfo, and Accept when options carries
     * one. An IOException, a bad URL included, is rethrown unchecked.
     */
    public final String readUrl(String str, FetchOptions options) {
        try {
            Lazy lazy = AppGlobals.mainHandler;
            System.currentTimeMillis();
            URL url = new URL(str);
            String accept = options.accept;
            char[] buffer = options.buffer;
            URLConnection connection = url.openConnection();
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(15000);
            connection.setRequestProperty("User-Agent", getUserAgent());
            if (connection instanceof HttpURLConnection) {
                // The userinfo is percent-decoded, then sent as UTF-8 bytes in Base64 with no line
                // breaks.
                String userInfo = url.getUserInfo();
                if (userInfo != null && !StringsKt.isBlank(userInfo)) {
                    String decoded = URLDecoder.decode(url.getUserInfo(), "UTF-8");
                    Charset charset = Charsets.UTF_8;
                    byte[] encoded = Base64.encode(decoded.getBytes(charset), Base64.NO_WRAP);
                    String credentials = new String(encoded, charset);
                    ((HttpURLConnection) connection).setRequestProperty("Authorization", "Basic ".concat(credentials));
                }
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                if (accept != null) {
                    connection.setRequestProperty("Accept", accept);
                }
                // Follows at most two 301, 302 or 303 hops by hand, so a third redirect response
                // is read as the body; after a non-redirect code the remaining pass only reads
                // that code again.
                for (int i = 0; i < 2; i++) {
                    int responseCode = httpConnection.getResponseCode();
                    if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
                        String location = connection.getHeaderField("Location");
                        Lazy redirectLazy = AppGlobals.mainHandler;
                        if (location != null && !StringsKt.isBlank(location)) {
                            // The cookie is taken from the redirect response, and getHeaderField
                            // keeps only one Set-Cookie value.
                            String cookie = connection.getHeaderField("Set-Cookie");
                            httpConnection.disconnect();
                            httpConnection = (HttpURLConnection) openConnection2(location);
                            connection = httpConnection;
                            // Host and scheme are compared with the first URL, not the previous
                            // hop, so a second hop back to the first host again gets the latest
                            // cookie and the first URL's credentials.
                            boolean sameHost = url.getHost().equalsIgnoreCase(httpConnection.getURL().getHost());
                            // Neither is forwarded when the hop leaves https for plain http.
                            if ("https".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(httpConnection.getURL().getProtocol())) {
                                sameHost = false;
                            }
                            if (sameHost) {
                                connection.setRequestProperty("Cookie", cookie);
                            }
                            connection.setReadTimeout(30000);
                            connection.setConnectTimeout(15000);
                            connection.setRequestProperty("User-Agent", getUserAgent());
                            // Referer is always the first URL, whichever hop this is.
                            connection.setRequestProperty("Referer", url.toString());
                            if (accept != null) {
                                connection.setRequestProperty("Accept", accept);
                            }
                            String redirectUserInfo = url.getUserInfo();
                            if (sameHost && redirectUserInfo != null && !StringsKt.isBlank(redirectUserInfo)) {
                                String decoded = URLDecoder.decode(url.getUserInfo(), "UTF-8");
                                Charset charset = Charsets.UTF_8;
                                byte[] encoded = Base64.encode(decoded.getBytes(charset), Base64.NO_WRAP);
                                connection.setRequestProperty("Authorization", "Basic ".concat(new String(encoded, charset)));
                            }
                        }
                    }
                }
            }
            InputStream inputStream = connection.getInputStream();
            StringBuilder sb = options.builder;
            // A reused builder is cleared; a new one is sized from the declared length clamped to
            // 8192..1000000, so -1 gives 8192 and 5000000 gives 1000000. It is stored back in
            // options, and with the shared buffer this means one FetchOptions serves one read at a
            // time.
            if (sb == null) {
                sb = new StringBuilder(Math.min(1000000, Math.max(connection.getContentLength(), 8192)));
            } else {
                sb.delete(0, sb.length());
            }
            options.builder = sb;
            Reader reader = new InputStreamReader(inputStream, UTF8);
            try {
                while (true) {
                    int read = reader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                    // A positive limitMb stops reading once the text reaches limitMb × 1048576
                    // chars, checked per chunk, so it may overshoot by up to 8191; zero or
                    // negative reads to the end.
                    int limitMb = options.limitMb;
                    if (limitMb > 0 && sb.length() >= limitMb * 1048576) {
                        Lazy limitLazy = AppGlobals.mainHandler;
                        break;
                    }
                }
            } catch (Throwable t) {
                MiscUtils.closeSafely(reader, t);
                throw t;
            }
            MiscUtils.closeSafely(reader, null);
            Lazy doneLazy = AppGlobals.mainHandler;
            System.currentTimeMillis();
            sb.length();
            return sb.toString();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Per-call settings and scratch space for readUrl: accept stays null, buffer is the 8192-char
     * read buffer, builder keeps the last result for reuse, and limitMb caps the read.
     */
    public static final class FetchOptions {
        public final String accept = null;
        public final char[] buffer = new char[8192];
        public StringBuilder builder = null;
        public final int limitMb;

        public FetchOptions(int contentLengthLimitMb, int i) {
            // Bit 4 of i replaces the given limit with 10 MB; fetchString passes 11, which leaves
            // that bit clear.
            if ((i & 4) != 0) {
                contentLengthLimitMb = 10;
            }
            this.limitMb = contentLengthLimitMb;
        }
    }

    /*
     * The same calls under the names other callers use. INSTANCE is declared after the static
     * block, so it is set once instance is.
     */
    public static final WebFetcher INSTANCE = instance;
    /**
     * Same list object as clientConfigurators, so additions through either name are seen by both.
     */
    public static final CopyOnWriteArrayList<Function1<OkHttpClient.Builder, Unit>> listeners = clientConfigurators;

    /**
     * Forwards arguments and flags unchanged, so defaults are applied once, inside fetchString.
     */
    public static String fetchString$default(String url, Map headers, Integer limitMb, Integer capacity, int flags) {
        return fetchString(url, headers, limitMb, capacity, flags);
    }

    public static String fetch(String url, Map headers, Integer limitMb, Integer capacity, int flags) {
        return fetchString(url, headers, limitMb, capacity, flags);
    }

    public static String getString(String url, Map headers, Integer limitMb, Integer capacity, int flags) {
        return fetchString(url, headers, limitMb, capacity, flags);
    }

    /**
     * An overload of fetch with a different parameter list; it streams to a consumer instead of
     * returning text.
     */
    public static void fetch(String url, Map headers, boolean alternate, Function2 onError, CookieReceiver cookieReceiver, RedirectFilter redirectFilter, Function1 readerConsumer, int flags) {
        streamContent(url, headers, alternate, onError, cookieReceiver, redirectFilter, readerConsumer, flags);
    }

    public static String postJson(String url, String contentType, String body, Map headers, boolean returnCodeOnFailure, int flags) {
        return post(url, contentType, body, headers, returnCodeOnFailure, flags);
    }

    /**
     * Although it shares a name with the GET fetcher, this overload is chosen by its String
     * content-type and body parameters and posts through post.
     */
    public static String fetchString(String url, String contentType, String body, Map headers, boolean returnCodeOnFailure, int flags) {
        return post(url, contentType, body, headers, returnCodeOnFailure, flags);
    }
}
