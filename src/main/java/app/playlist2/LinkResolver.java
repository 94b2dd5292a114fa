/*
 * Turns a VOD item into a playable http URL through the portal, offering four Resolver strategies
 * that share the same checks on create_link replies. Three of them start from the item's JSON info
 * read by parseItemInfo, and the direct one starts from the item's description. Each asks
 * PortalClient.createLink for a link and accepts only commands that are, or contain, an http URL.
 * A missing field, reply or command gives null, while malformed JSON still raises JSONException.
 */
package app.playlist2;

import app.playlist3.VodItem;
import app.upnp.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class LinkResolver {

    /**
     * Returns a playable URL for the item, or null when this strategy cannot produce one.
     */
    public interface Resolver {

        String resolve(PortalClient client, VodItem item) throws JSONException;
    }

    public static final class MediaLinkResolver implements Resolver {

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            TopoGraph info;
            String mediaUrl;
            String requestData;
            JSONObject js;
            String cmd;
            info = parseItemInfo(item);
            if (info == null) {
                return null;
            }
            // For info id "42" the requested path is /media/42.mpg.
            mediaUrl = "/media/" + (String) info.id + ".mpg";
            requestData = client.createLink(item, mediaUrl);
            // A blank reply, or one whose cmd is an empty string, means the portal produced no
            // link.
            if (StringsKt.isBlank(requestData) || StringsKt.contains(requestData, "cmd\":\"\"", false)) {
                return null;
            }
            js = new JSONObject(requestData).optJSONObject("js");
            if (js == null) {
                return null;
            }
            cmd = js.optString("cmd");
            if (cmd == null) {
                return null;
            }
            // Only a command that is itself an http URL is accepted here; a prefixed command
            // yields null.
            if (StringsKt.startsWith(cmd, "http", false)) {
                return cmd;
            }
            return null;
        }
    }

    public static final class FileLinkResolver implements Resolver {

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            TopoGraph info;
            String mediaName;
            String episode;
            String season;
            JSONObject response;
            JSONArray ordered;
            String fileUrl;
            String requestData;
            JSONObject js;
            String cmd;
            info = parseItemInfo(item);
            if (info == null) {
                return null;
            }
            mediaName = (String) info.mediaName;
            if (mediaName == null) {
                return null;
            }
            episode = (String) info.episode;
            if (episode == null) {
                return null;
            }
            season = (String) info.season;
            if (season == null) {
                return null;
            }
            // The episode is looked up by media name, season and episode, and the first entry's id
            // names the file: id 7 gives /media/file_7.mpg.
            response = LinkResolver.parseJs(client.getOrderedList(mediaName, season, episode));
            ordered = response.optJSONArray("data");
            if (ordered == null) {
                return null;
            }
            if (ordered.length() < 1) {
                return null;
            }
            fileUrl = "/media/file_" + ordered.optJSONObject(0).getString("id") + ".mpg";
            requestData = client.createLink(item, fileUrl);
            if (StringsKt.isBlank(requestData) || StringsKt.contains(requestData, "cmd\":\"\"", false)) {
                return null;
            }
            js = new JSONObject(requestData).optJSONObject("js");
            if (js == null) {
                return null;
            }
            cmd = js.optString("cmd");
            if (cmd == null) {
                return null;
            }
            if (StringsKt.startsWith(cmd, "http", false)) {
                return cmd;
            }
            if (StringsKt.contains(cmd, ' ', false)
                    && StringsKt.startsWith(StringsKt.substringAfter(cmd, ' ', cmd), "http", false)
                    && StringsKt.contains(cmd, '?', false)) {
                return StringsKt.substringAfter(cmd, ' ', cmd);
            }
            return null;
        }
    }

    public static final class DirectLinkResolver implements Resolver {

        public final boolean allowLocalhost;

        public DirectLinkResolver(boolean allowLocalhost) {
            this.allowLocalhost = allowLocalhost;
        }

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            String description;
            String requestData;
            JSONObject js;
            String cmd;
            description = item.description;
            if (description == null) {
                return null;
            }
            requestData = client.createLink(item, description);
            if (StringsKt.isBlank(requestData) || StringsKt.contains(requestData, "cmd\":\"\"", false)) {
                return null;
            }
            js = new JSONObject(requestData).optJSONObject("js");
            if (js == null) {
                return null;
            }
            cmd = js.optString("cmd");
            if (cmd == null) {
                return null;
            }
            if (StringsKt.startsWith(cmd, "http", false)) {
                return cmd;
            }
            // When allowLocalhost is set, only commands that already start with http are returned.
            if (allowLocalhost) {
                return null;
            }
            if (StringsKt.contains(cmd, "://localhost", false)) {
                return null;
            }
            if (!StringsKt.contains(cmd, " http", false)) {
                return null;
            }
            return StringsKt.substringAfter(cmd, ' ', cmd);
        }
    }

    public static final class VodLinkResolver implements Resolver {

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            TopoGraph info;
            String orderedList;
            JSONObject response;
            JSONArray data;
            String cmd;
            String link;
            String mediaUrl;
            String requestData;
            String cmd2;
            info = parseItemInfo(item);
            if (info == null) {
                return null;
            }
            orderedList = client.getOrderedList((String) info.id, null, null);
            response = LinkResolver.parseJs(orderedList);
            data = response.optJSONArray("data");
            if (data == null) {
                return null;
            }
            // Takes the first entry whose cmd holds "://"; entries without it are skipped, and
            // null is returned if no entry has one.
            for (int i = 0, length = data.length(); i < length; i++) {
                JSONObject files;
                files = data.getJSONObject(i);
                cmd = files.optString("cmd");
                if (cmd != null && StringsKt.contains(cmd, "://", false)) {
                    link = StringsKt.substringAfter(cmd, ' ', cmd);
                    // A link without a query string is replaced by a freshly created link for that
                    // file, but only when the new command, after its prefix, starts with http;
                    // otherwise the listed link is kept.
                    if (!StringsKt.contains(cmd, '?', false)) {
                        mediaUrl = "/media/file_" + files.getInt("id") + ".mpg";
                        requestData = client.createLink(item, mediaUrl);
                        // A reply without a cmd field is parsed as empty, so cmd2 carries no http
                        // URL and the listed link stays.
                        cmd2 = LinkResolver.parseJs(StringsKt.contains(requestData, "cmd\":\"", false) ? requestData
                                : null).optString("cmd");
                        if (cmd2 != null && StringsKt.startsWith(StringsKt.substringAfter(cmd2, ' ', cmd2), "http", false)) {
                            link = StringsKt.substringAfter(cmd2, ' ', cmd2);
                        }
                    }
                    // The chosen link is also written back into the item's description.
                    item.description = link;
                    return link;
                }
            }
            return null;
        }
    }

    /**
     * Extracts the js object from a portal reply. Null or blank text is read as {}, and an absent
     * or non-object js gives an empty object, so callers get a non-null object unless the text is
     * malformed.
     */
    public static JSONObject parseJs(String payload) throws JSONException {
        JSONObject root;
        Object js;
        String text;
        text = StringUtils.trimToNull(payload);
        root = new JSONObject(text == null ? "{}" : text);
        js = root.opt("js");
        if (js == null) {
            return new JSONObject();
        }
        if (!(js instanceof JSONObject)) {

            return new JSONObject();
        }
        return (JSONObject) js;
    }

    // Reads the item's JSON info (id, media name, season, episode); null when the item has none.
    private static TopoGraph parseItemInfo(VodItem item) throws JSONException {
        String infoJson;
        // Only info text starting with '{' is parsed. id is kept as read, while m, sn and ep
        // become null when blank, which is what FileLinkResolver checks for.
        if (item != null && (infoJson = item.infoJson) != null && StringsKt.startsWith(infoJson, '{', false)) {
            JSONObject object = new JSONObject(infoJson);
            return new TopoGraph(object.optString("id"), StringUtils.trimToNull(object.optString("m")),
                    StringUtils.trimToNull(object.optString("sn")), StringUtils.trimToNull(object.optString("ep")));
        }
        return null;
    }
}
