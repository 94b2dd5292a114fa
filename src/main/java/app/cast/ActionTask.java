/*
 * Runs one of six callbacks behind a single Function1, picked by the kind value fixed at
 * construction and fed by the four untyped slots first to fourth. Kind 0 saves an update download
 * from an HTTP response and queues its install. Kind 1 routes a "data" array to a channel reader.
 * Kind 2 hands a JSON array to a portal parser. Kind 3 maps one playlist JSON key onto channel
 * tags. Kind 4 checks a URL before scheduling work, and any other kind sets a POST body on a
 * request builder.
 */
package app.cast;

import app.actions.BrowseScreen2;
import app.channel.actions.UiUtils;
import app.channels.sync.PlaylistReader;
import app.epg.Dispatcher;
import app.epg2.EpgRunContext;
import app.extras.M3uTags.M3uTag;
import app.playlist2.BackgroundTask;
import app.playlist2.ChannelJsonReader;
import app.playlist2.StalkerPortalSource;
import app.playlist2.TopoGraph;
import app.playlist3.VodItem;
import app.upnp.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okio.ByteString;
import app.core.AppGlobals;
import app.util.JsonHelper;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is a closure whose argument type depends on kind: a Response for 0, a key String
 * for 1, 3 and 4, a JSONArray for 2 and a Request.Builder otherwise. A wrong pairing fails with a
 * ClassCastException inside invoke.
 */
public final class ActionTask implements Function1 {
    /**
     * Selects the branch of invoke; 0 to 4 have their own cases and every other value falls to the
     * POST-body branch.
     */
    public final int kind;
    /**
     * Untyped captured values whose meaning is set per kind; invoke casts them back to the types
     * each branch expects.
     */
    public final Object first, second, third, fourth;

    /**
     * General constructor that stores the slots in order, so the caller must place values where
     * the chosen kind's branch reads them.
     */
    public ActionTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Saves a downloaded update and schedules its installation
    public ActionTask(UpdateChecker.VersionInfo first, UpdateChecker second, String third, String fourth, UpdateChecker.Installer fifth) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        // The installer goes into the fourth slot, which is where case 0 reads it back when it
        // builds the install task.
        this.fourth = fifth;
    }

    // Sets a POST body from the given body, text content or form fields
    public ActionTask(RequestBody first, String third, String second, Map fourth) {
        // Fixes kind to 5, which is not a numbered case, so invoke runs its default POST-body
        // branch; the body, content type, text and form keep the slots that branch reads.
        kind = 5;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o) {
        // Every branch returns Unit.INSTANCE, and any Throwable, checked ones included, is passed
        // on unchanged through rethrow.
        try {
            // Stays empty unless the version carries a positive code, so the message then has no
            // age suffix.
            String str = "";
            switch (kind) {
                case 0: {
                    Response response = (Response) o;
                    // An unsuccessful response writes no file and shows no message; the callback
                    // still returns normally.
                    if (response.isSuccessful()) {
                        UpdateChecker.VersionInfo versionInfo = (UpdateChecker.VersionInfo) first;
                        if (versionInfo.versionCode > 0) {
                            // The version code is taken as seconds since the epoch and compared
                            // with the offset-corrected clock in seconds. The absolute gap is
                            // integer-divided by daysToMillis(1)/1000. If that divisor is 86400, a
                            // gap of 200000 seconds gives 2 and the suffix " 2 days ago".
                            str = " " + (Math.abs((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000) - versionInfo.versionCode)
                                    / (int) (StringUtils.daysToMillis(1) / 1000L)) + " days ago";
                        }
                        UpdateChecker updateChecker = (UpdateChecker) second;
                        Activity activity = updateChecker.activity;
                        // The label comes from the application instance rather than the activity;
                        // the activity is used only to show the message and to locate the files
                        // directory.
                        Context companion = BaseApplication.instance;
                        StringBuilder builder = new StringBuilder().append(companion.getString(R.string.update_is_available)).append(" v");
                        builder.append((String) third);
                        builder.append(" -> v");
                        builder.append(versionInfo.versionName);
                        builder.append("(");
                        builder.append(versionInfo.buildNumber);
                        builder.append(str);
                        builder.append(")");
                        String sb = builder.toString();

                        Number seconds = 5;
                        // Five seconds become 5000 milliseconds for the message duration.
                        UiUtils.showMessageSafely(activity, sb, (long) (seconds.doubleValue() * 1000.0d));
                        Activity context = activity;
                        // A fixed name in the app's private files directory, so each download
                        // replaces the previous one.
                        File file = new File(context.getFilesDir(), "update.apk");
                        // Opening the stream truncates any existing update.apk before the body is
                        // copied.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        Throwable outputError = null;
                        try {
                            // A null body leaves a zero-length file, and the size check below then
                            // skips installation.
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                InputStream inputStream = responseBody.source().inputStream();
                                try {
                                    // Copies the body in 64 KiB chunks until read returns -1 at
                                    // end of stream.
                                    byte[] buffer = new byte[65536];
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                } catch (Throwable th) {
                                    // Closes the input stream while keeping the copy failure as
                                    // the primary exception, then rethrows it.
                                    CloseableKt.closeFinally(inputStream, th);
                                    throw th;
                                }
                                CloseableKt.closeFinally(inputStream, null);
                            }
                        } catch (Throwable th2) {
                            outputError = th2;
                            throw th2;
                        } finally {
                            // The output stream is closed on every path; if closing fails after an
                            // earlier error, that error stays the primary one.
                            CloseableKt.closeFinally(fileOutputStream, outputError);
                        }
                        // Only a non-empty file is handed on, so a failed or empty download never
                        // triggers an install.
                        if (file.exists() && file.length() > 0) {
                            // Asks the JVM to delete the file on exit, after the installer has had
                            // its chance to use it.
                            file.deleteOnExit();
                            // The delay is always -1, so the immediate post branch below is the
                            // only one taken.
                            long delay = Integer.valueOf(-1).longValue();
                            // A weak reference does not keep the activity from being garbage
                            // collected while the task waits in the main handler's queue.
                            WeakReference reference = new WeakReference(context);
                            InstallTask installTask = new InstallTask(reference, (UpdateChecker.Installer) fourth, updateChecker, file);
                            if (delay <= 0) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(installTask);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(installTask, delay);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Only the "data" member is read, as an array whose elements go to
                    // BackgroundTask with the same reader, list, channel reader and map. Any other
                    // member's value is skipped so the reader stays aligned for the next name.
                    if (Intrinsics.areEqual((String) o, "data")) {
                        JsonHelper.readArray((JsonReader) first, new BackgroundTask((JsonReader) first, (ArrayList) second, (ChannelJsonReader) third, (HashMap) fourth, 0));
                    } else {
                        ((JsonReader) first).skipValue();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ((StalkerPortalSource) first).parseItems((JSONArray) o, (VodItem) second, (ArrayList) third, (TopoGraph) fourth);
                    return Unit.INSTANCE;
                }
                case 3: {
                    PlaylistReader playlistReader = (PlaylistReader) first;
                    // parseKey turns the raw JSON name into a known key; the reader has already
                    // consumed that name, and the value is read below.
                    String parseKey = PlaylistReader.parseKey((String) o, (JsonReader) second);
                    // On a null key the branch returns without reading or skipping the pending
                    // value, so the caller has to handle that value.
                    if (parseKey == null) {
                        return Unit.INSTANCE;
                    }
                    JsonReader jsonReader = (JsonReader) second;
                    // Switching on the hash and then checking equals lets a string that shares a
                    // listed hash but differs in text fall through to skipValue. Every path reads
                    // or skips exactly one value, which keeps the JsonReader in step.
                    switch (parseKey.hashCode()) {
                        case -1684475468:
                            if (parseKey.equals("archive_days")) {
                                ((HashMap) third).put(M3uTag.ARCHIVE_DAYS, String.valueOf(jsonReader.nextInt()));
                                break;
                            }
                            jsonReader.skipValue();
                            break;
                        case -1296825570:
                            if (!parseKey.equals("epg_id")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.EPG_ID;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case -1181867352:
                            if (!parseKey.equals("runtime_attr_url")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.RUNTIME_ATTR_URL;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case -1034364087:
                            if (parseKey.equals("number")) {
                                ((HashMap) third).put(M3uTag.NUMBER, String.valueOf(jsonReader.nextInt()));
                                break;
                            }
                            jsonReader.skipValue();
                            break;
                        case -722568161:
                            if (!parseKey.equals("referrer")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.REFERRER;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case -708707378:
                            if (!parseKey.equals("epg_name")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.EPG_NAME;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case -505033142:
                            if (!parseKey.equals("drm_data")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.DRM_DATA;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case -504533542:
                            if (!parseKey.equals("drm_type")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.DRM_TYPE;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case -490269793:
                            if (parseKey.equals("epg_shift")) {
                                ((HashMap) third).put(M3uTag.EPG_SHIFT, String.valueOf(jsonReader.nextInt()));
                                break;
                            }
                            jsonReader.skipValue();
                            break;
                        case -130398053:
                            if (!parseKey.equals("source_format")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.SOURCE_FORMAT;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 116079:
                            if (parseKey.equals("url")) {
                                ((Ref.ObjectRef) fourth).element = StringUtils.trimToNull(JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                            jsonReader.skipValue();
                            break;
                        case 3226745:
                            if (!parseKey.equals("icon")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.ICON;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 3373707:
                            if (!parseKey.equals("name")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.NAME;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 50511102:
                            if (!parseKey.equals("category")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.CATEGORY;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 94834710:
                            if (!parseKey.equals("codec")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.CODEC;
                                // Codec may hold several values, which readJoined combines with
                                // commas into one tag string.
                                tags.put(tag, JsonHelper.readJoined(jsonReader, ",", parseKey, playlistReader.keys));
                                break;
                            }
                        case 785856418:
                            if (!parseKey.equals("audio_track")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.AUDIO_TRACK;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 795307910:
                            if (!parseKey.equals("headers")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                // An object value is turned into a JSON header map; any other
                                // value is read as one string below.
                                JsonToken peek = jsonReader.peek();
                                if (peek != null && peek == JsonToken.BEGIN_OBJECT) {
                                    HashMap<String, String> headerMap = new HashMap<>();
                                    if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
                                        jsonReader.skipValue();
                                    } else {
                                        jsonReader.beginObject();
                                        while (jsonReader.hasNext()) {
                                            String nextName = jsonReader.nextName();
                                            // Null header values are consumed and dropped, so
                                            // {"A":null,"B":"x"} keeps only B.
                                            if (jsonReader.peek() == JsonToken.NULL) {
                                                jsonReader.nextNull();
                                            } else {
                                                String readValue = JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys);
                                                headerMap.put(nextName, readValue);
                                            }
                                        }
                                        jsonReader.endObject();
                                    }
                                    M3uTag tag = M3uTag.HEADERS_JSON;
                                    // Sized to the map so each header becomes one quoted
                                    // "name":"value" pair.
                                    ArrayList entries = new ArrayList(headerMap.size());
                                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                                        // JSONObject.quote escapes quotes and control characters,
                                        // so the joined result is a valid JSON object.
                                        // {"User-Agent":"x"} is stored as {"User-Agent":"x"}, with
                                        // pair order following HashMap iteration.
                                        entries.add(JSONObject.quote(entry.getKey()) + ':' + JSONObject.quote(entry.getValue()));
                                    }
                                    ((HashMap) third).put(tag, '{' + CollectionsKt.joinToString(entries, ",", "", "", -1, "...", null) + '}');
                                    break;
                                }
                                // A plain header value is trimmed, and a blank result adds no
                                // HEADERS tag at all.
                                String trimOrNull = StringUtils.trimToNull(JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                if (trimOrNull != null) {
                                    ((HashMap) third).put(M3uTag.HEADERS, trimOrNull);
                                }
                                break;
                            }
                        case 863995448:
                            if (!parseKey.equals("archive_source")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.ARCHIVE_SOURCE;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 1386471559:
                            if (!parseKey.equals("video_track")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.VIDEO_TRACK;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 1917799825:
                            if (!parseKey.equals("user_agent")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.USER_AGENT;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 1923378111:
                            if (!parseKey.equals("drm_key")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.DRM_KEY;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        case 1923388111:
                            if (!parseKey.equals("drm_url")) {
                                jsonReader.skipValue();
                                break;
                            } else {
                                HashMap tags = (HashMap) third;
                                M3uTag tag = M3uTag.DRM_URL;
                                tags.put(tag, JsonHelper.readValue(jsonReader, parseKey, playlistReader.keys));
                                break;
                            }
                        // Names with no listed hash are skipped whole, including nested objects or
                        // arrays.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    String str2 = (String) o;
                    // A blank or whitespace-only URL shows an error message with a null duration
                    // instead of scheduling anything.
                    if (StringsKt.isBlank(str2)) {
                        Activity hostActivity = ((BrowseScreen2) first).getActivity();
                        Context companion2 = BaseApplication.instance;
                        UiUtils.showMessageSafely(hostActivity, companion2.getString(R.string.empty_url), null);
                    } else {
                        // EpgRunContext gets kind 3 along with both items, the URL, the third
                        // string and the screen, and Dispatcher runs it on its default scheduler.
                        Dispatcher.scheduleDefault(new EpgRunContext((VodItem) second, str2, (String) third, (BrowseScreen2) first, (VodItem) fourth, 3));
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Default branch for any kind besides 0 to 4: it chooses the POST body in
                    // order of given body, then text content, then form fields, then an empty
                    // form.
                    Request.Builder requestBuilder = (Request.Builder) o;
                    RequestBody body = (RequestBody) first;
                    // A body supplied in the first slot is used exactly as given, and the content
                    // and form slots are ignored.
                    if (body == null) {
                        String content = (String) third;
                        if (content != null) {
                            // MediaType.get throws IllegalArgumentException when the content type
                            // string is malformed, and that exception propagates out of invoke.
                            MediaType mediaType = MediaType.Companion.get((String) second);
                            Charset contentCharset = Charsets.UTF_8;
                            // A charset declared in the content type is kept, and the text is
                            // encoded with it; "text/plain; charset=iso-8859-1" stays unchanged.
                            Charset mediaCharset = mediaType.charset(null);
                            if (mediaCharset == null) {
                                // Without a charset, "; charset=utf-8" is appended and parsed
                                // again, so "application/json" becomes "application/json;
                                // charset=utf-8". If that parse fails, the body is sent with no
                                // media type.
                                String withCharset = mediaType + "; charset=utf-8";
                                MediaType parsed = null;
                                try {
                                    parsed = MediaType.Companion.get(withCharset);
                                } catch (IllegalArgumentException ignored) {
                                }
                                mediaType = parsed;
                            } else {
                                contentCharset = mediaCharset;
                            }

                            // The text is encoded with the charset named in the final media type,
                            // UTF-8 unless one was declared.
                            byte[] bytes = content.getBytes(contentCharset);
                            int length = bytes.length;
                            Util.checkOffsetAndCount(bytes.length, 0, length);
                            body = RequestBody.create(bytes, mediaType, 0, length);

                        } else {
                            Map form = (Map) fourth;
                            if (form != null) {
                                // A random UUID serves as the multipart boundary, which makes a
                                // clash with part content unlikely.
                                String boundary = UUID.randomUUID().toString();
                                byte[] boundaryBytes = boundary.getBytes(Charsets.UTF_8);
                                ByteString boundaryString = ByteString.encodeUtf8(boundary);
                                ArrayList parts = new ArrayList();
                                MediaType formType = MultipartBody.FORM;
                                // MultipartBody.FORM has type "multipart", so this check passes
                                // and the else branch is not reached with that constant.
                                if (Intrinsics.areEqual(formType.type(), "multipart")) {
                                    for (Map.Entry entry : (Set<Map.Entry>) form.entrySet()) {
                                        String fieldName = (String) entry.getKey();
                                        // Each form value becomes a UTF-8 part with no
                                        // Content-Type of its own.
                                        byte[] valueBytes = ((String) entry.getValue()).getBytes(Charsets.UTF_8);
                                        int valueLength = valueBytes.length;
                                        Util.checkOffsetAndCount(valueBytes.length, 0, valueLength);
                                        // The map's key is the field name, and each entry adds one
                                        // part to the list.
                                        RequestBody partBody = RequestBody.create(valueBytes, null, 0, valueLength);
                                        // Quote the field name for the Content-Disposition header
                                        StringBuilder disposition = new StringBuilder("form-data; name=\"");
                                        int i = 0;
                                        int length = fieldName.length();
                                        char c;
                                        // Newline, carriage return and double quote are
                                        // percent-encoded so the name cannot end the quoted string
                                        // or the header line. A field named a"b yields form-data;
                                        // name="a%22b".
                                        while (i < length) {
                                            c = fieldName.charAt(i);
                                            if (c == '\n') {
                                                disposition.append("%0A");
                                            } else if (c == '\r') {
                                                disposition.append("%0D");
                                            } else if (c == '\"') {
                                                disposition.append("%22");
                                            } else {
                                                disposition.append(c);
                                            }

                                            i++;

                                        }
                                        disposition.append('\"');
                                        String dispositionValue = disposition.toString();
                                        Headers.Builder headersBuilder = new Headers.Builder();

                                        // Checks each of the 19 characters of the header name for
                                        // the printable range from '!' to 126. The name is a
                                        // constant made of letters and a hyphen, so the exception
                                        // is not thrown.
                                        for (int l = 0; l < 19; l++) {
                                            c = "Content-Disposition".charAt(l);
                                            if ('!' <= c && c < 127) {

                                            } else {
                                                Object[] formatArgs = new Object[]{Integer.valueOf(c), Integer.valueOf(l), "Content-Disposition"};
                                                throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in header name: %s", formatArgs).toString());
                                            }
                                        }
                                        // addUnsafeNonAscii accepts non-ASCII characters in the
                                        // value, so field names outside ASCII pass through
                                        // unescaped.
                                        headersBuilder.addUnsafeNonAscii("Content-Disposition", dispositionValue);

                                        Headers headers = headersBuilder.build();
                                        // The part headers hold only Content-Disposition, so
                                        // neither of these checks fires. Multipart parts must not
                                        // carry their own Content-Type or Content-Length headers.
                                        if (headers.get("Content-Type") != null) {
                                            throw new IllegalArgumentException("Unexpected header: Content-Type".toString());
                                        }
                                        if (headers.get("Content-Length") != null) {
                                            throw new IllegalArgumentException("Unexpected header: Content-Length".toString());
                                        }
                                        parts.add(MultipartBody.Part.create(headers, partBody));
                                    }
                                    // An empty form map leaves no parts and ends in
                                    // IllegalStateException rather than a body.
                                    if (!parts.isEmpty()) {
                                        List immutableParts = Util.toImmutableList(parts);
                                        body = new MultipartBody(boundaryString, formType, immutableParts);
                                    } else {
                                        // The exception propagates out of invoke, and no method is
                                        // set on the builder.
                                        throw new IllegalStateException("Multipart body must have at least one part.".toString());
                                    }
                                } else {
                                    throw new IllegalArgumentException(("multipart != " + formType).toString());
                                }
                            } else {
                                // With no body, content or form, a zero-length body typed as
                                // multipart/form-data is sent.
                                MediaType formType = MultipartBody.FORM;
                                Charset emptyCharset = Charsets.UTF_8;
                                if (formType != null) {
                                    Charset mediaCharset = formType.charset(null);
                                    // FORM declares no charset, so "; charset=utf-8" is appended,
                                    // and a failed parse leaves the empty body with no media type.
                                    if (mediaCharset == null) {
                                        String withCharset = formType + "; charset=utf-8";
                                        formType = null;
                                        try {
                                            formType = MediaType.Companion.get(withCharset);
                                        } catch (IllegalArgumentException ignored) {
                                        }
                                    } else {
                                        emptyCharset = mediaCharset;
                                    }
                                }
                                // The empty string encodes to zero bytes, so the request carries
                                // Content-Length 0.
                                byte[] bytes = "".getBytes(emptyCharset);
                                int length = bytes.length;
                                Util.checkOffsetAndCount(bytes.length, 0, length);
                                body = RequestBody.create(bytes, formType, 0, length);
                            }
                        }
                    }
                    // Sets the method and body together. A non-null body is required here, and
                    // every path above either produces one or throws first.
                    requestBuilder.method("POST", body);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // Passes the original Throwable on unwrapped, so callers see the same IOException or
            // runtime error that was raised.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are unchecked at runtime, so the Throwable leaves unchanged. The declared
        // RuntimeException return type lets the caller write "throw rethrow(...)" without a
        // checked-exception declaration.
        throw (T) thrown;
    }
}
