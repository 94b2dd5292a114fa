package app.net;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import android.net.Uri;

import app.epg2.EpgLoadState;
import app.epg2.EpgRunContext;
import app.epg2.EpgSource;
import app.epg2.XmltvParser;
import app.http.WebFetcher;
import org.tukaani.xz.XZInputStream;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The download of one XMLTV guide file: the file at url (a web address or a local path) is read,
 * unpacked when it is gzip or xz (told by its first bytes), and handed to the parser. The result
 * is the parser's code (0 success; 1 to 4 the failures XmltvParser.parse lists), which picks the
 * source's fallback list.
 */
public class HttpRequest {
    public final String url;
    /** Both callers pass false; nothing reads it. */
    public final boolean flag;

    public HttpRequest(String url, boolean flag) {
        this.url = url;
        this.flag = flag;
    }

    /** Reads the file through parser; the run context, when given, is finished afterwards. */
    public final int execute(XmltvParser parser, EpgLoadState state, EpgSource source, EpgRunContext context) throws IOException {
        try (BufferedInputStream raw = new BufferedInputStream(open(this.url));
             InputStream in = unpack(raw)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return parser.parse(reader);
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        } finally {
            if (context != null) {
                context.finish();
            }
        }
    }

    /** execute under the name the guide peek (one channel's programmes) calls. */
    public final int load(XmltvParser parser, EpgLoadState state, EpgSource source, EpgRunContext context) throws IOException {
        return execute(parser, state, source, context);
    }

    /** execute for the fallback loader, which hands the parser over untyped (it must be an XmltvParser). */
    public final int download(Object parser, EpgLoadState state, EpgSource source, EpgRunContext context) throws IOException {
        return execute((XmltvParser) parser, state, source, context);
    }

    private static InputStream open(String address) throws IOException {
        if (WebFetcher.isLocalPath(address)) {
            String path = address.startsWith("/") ? address : Uri.parse(address).getPath();
            return new FileInputStream(new File(path));
        }
        URLConnection connection = WebFetcher.openConnection2(address);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
        }
        return connection.getInputStream();
    }

    private static InputStream unpack(BufferedInputStream in) throws IOException {
        in.mark(6);
        int[] head = new int[6];
        for (int i = 0; i < 6; i++) {
            head[i] = in.read();
        }
        in.reset();
        if (head[0] == 31 && head[1] == 139) {
            return new GZIPInputStream(in);
        }
        if (head[0] == 253 && head[1] == 55 && head[2] == 122 && head[3] == 88 && head[4] == 90 && head[5] == 0) {
            return new XZInputStream(in);
        }
        return in;
    }
}
