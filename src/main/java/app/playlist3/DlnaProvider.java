/*
 * Collects media from UPnP/DLNA servers on the local network into a tree of VodItem entries.
 * loadItems creates a fresh Discoverer, which starts a control point, sends a search and waits two
 * seconds while onDiscover records each device that offers a Browse action. It then walks each
 * device's content directory from the root. browseContainer invokes Browse for one object ID,
 * reads the XML reply with a pull parser, and recurses into each container up to a fixed depth,
 * filling episode, genre, actor, duration and resource fields on the items it creates. Failures
 * end in an empty or partial list rather than an exception, and unexpected errors are sent to
 * Analytics.
 */
package app.playlist3;

import app.epg.MediaTree;

import app.channel.actions.SignatureCheck;
import app.channel.actions.DateUtils;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;

import app.menu.Settings2;
import app.cast.Analytics;
import app.upnp.StringUtils;
import app.epg.model.ItemKind;
import epg2.EpgRecord;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DlnaProvider extends PlaylistSource {

    /**
     * Returned by getTitle; set once in the constructor.
     */
    public final String name;

    /**
     * Returned by getType; the constructor fixes it at 2.
     */
    public final int order;

    @Override
    public final String getTitle() {
        return this.name;
    }

    @Override
    public final int getType() {
        return this.order;
    }

    @Override
    public final ArrayList<VodItem> loadItems(MediaTree.LoadProgress loadimpl) {
        // The MediaDLNA setting defaults to enabled when unset; when it is switched off, no
        // network activity happens.
        if (!Settings2.MediaDLNA.getBoolean(true)) {
            return new ArrayList<>();
        }
        Discoverer discoverer = new Discoverer();
        try {
            return discoverer.discoverDevices();
        } catch (Exception exc) {
            // I/O and argument errors are returned as an empty list without reporting.
            if ((exc instanceof IOException) || (exc instanceof IllegalArgumentException)) {
                return new ArrayList<>();
            }
            // Any exception type other than IllegalStateException is reported once and yields an
            // empty list.
            if (!(exc instanceof IllegalStateException)) {
                Analytics.reportError(exc);
                return new ArrayList<>();
            }
            // Only an IllegalStateException reaches this point; its message decides whether it is
            // reported.
            String message = exc.getMessage();
            // no usable network: nothing worth reporting
            if (message != null && (StringsKt.contains(message, "no valid network interface", false) || StringsKt.contains(message, "", false))) {
                return new ArrayList<>();
            }
            Analytics.reportError(exc);
            return new ArrayList<>();
        }
    }

    public DlnaProvider() {
        this.name = "";
        this.order = 2;
    }

    /**
     * Acts as the discovery callback that collects Browse-capable devices, then turns them into
     * the item tree. One instance serves one discovery run, because its device map is never
     * cleared.
     */
    public static final class Discoverer implements net.mm2d.upnp.ControlPoint.DiscoveryListener {

        /**
         * Maps each discovered device to its Browse action. Discovery callbacks write it under the
         * instance lock, and discoverDevices reads it after the wait.
         */
        public final HashMap<net.mm2d.upnp.Device, net.mm2d.upnp.Action> devices = new HashMap<>();

        /**
         * Passed to parseTitle for every title element this instance parses.
         */
        public final Set<String> excludedNames = ArraysKt.toSet(new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" });

        @Override
        public final synchronized void onDiscover(net.mm2d.upnp.Device deviceimpl) {
            net.mm2d.upnp.Action controlpointimpl = deviceimpl.findAction("Browse");
            if (controlpointimpl != null) {
                this.devices.put(deviceimpl, controlpointimpl);
            }
        }

        /**
         * Browses the direct children of object ID str through the given Browse action and returns
         * the containers and items built from the reply. Depth i starts at 0 from discoverDevices
         * and grows by one per nested container. A container's own children come from a recursive
         * call made as soon as its start tag is seen, before its metadata elements are parsed.
         */
        public final ArrayList<VodItem> browseContainer(String str, net.mm2d.upnp.Action controlpointimpl, int i) {
            ArrayList<VodItem> categories = new ArrayList<>();
            // depth limit for nested containers
            if (i >= 10) {
                return categories;
            }
            try {
                // These are the arguments of the standard ContentDirectory Browse action; a
                // StartingIndex of 0 with a RequestedCount of 0 asks the server for all children
                // in one reply.
                HashMap hashMap = new HashMap();
                hashMap.put("ObjectID", str);
                hashMap.put("BrowseFlag", "BrowseDirectChildren");
                hashMap.put("Filter", "*");
                hashMap.put("StartingIndex", "0");
                hashMap.put("RequestedCount", "0");
                hashMap.put("SortCriteria", "");
                // invokeSync waits for the server's answer, and only its Result output is used;
                // when trimToNull gives null, the browse ends with an empty list.
                String result = StringUtils.trimToNull((String) controlpointimpl.invokeSync(hashMap, false).get("Result"));
                if (result == null) {
                    return categories;
                }
                XmlPullParser createParser = SignatureCheck.createParser(new StringReader(result));
                int eventType = createParser.getEventType();
                // Collects the video resources of the current item, keyed by their resolution,
                // bitrate and duration attributes, with each res element's text as the value. It
                // is cleared whenever a new item or container starts.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The item or container whose child elements are being parsed; metadata elements
                // seen while it is null are skipped.
                VodItem playlistItem = null;
                // Text of the first res element without protocolInfo in the current entry, kept as
                // the fallback when the item has no video resource.
                String str2 = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = createParser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String name = createParser.getName();
                        if (name.length() != 0) {
                            // Tag names are compared in lower case, so elements such as
                            // albumArtURI and episodeNumber match whatever their case.
                            name = name.toLowerCase(Locale.getDefault());
                        }
                        switch (name) {
                            case "episodenumber": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                EpgRecord info = playlistItem.getInfo();
                                String nextText = createParser.nextText();
                                // The current episode number is passed to parseIntOr as its
                                // fallback value.
                                info.episodeNumber = StringUtils.parseIntOr(playlistItem.getInfo().episodeNumber, nextText);
                                info.syncAliases();
                                continue;
                            }
                            case "description":
                                if (playlistItem == null) {
                                    continue;
                                }
                                playlistItem.getInfo().description = createParser.nextText();
                                continue;
                            case "artist": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                EpgRecord info = playlistItem.getInfo();
                                List<String> list = playlistItem.getInfo().getActors();
                                info.actors = EpgRecord.appendIfMissing(createParser.nextText(), list);
                                continue;
                            }
                            case "container": {
                                // A container start tag makes the container current and
                                // immediately browses its contents one level deeper. The value
                                // read by getAttributeValue serves as both its title and the
                                // object ID of the nested Browse call, and every returned child
                                // gets this container as parent.
                                linkedHashMap.clear();
                                VodItem item = new VodItem(null, ItemKind.CONTAINER);
                                playlistItem = item;
                                CopyOnWriteArrayList<VodItem> copyOnWriteArrayList = item.children;
                                String attributeValue = createParser.getAttributeValue(null, "");
                                item.setTitle(attributeValue);
                                copyOnWriteArrayList.addAll(browseContainer(attributeValue, controlpointimpl, i + 1));
                                Iterator<VodItem> it = copyOnWriteArrayList.iterator();
                                while (it.hasNext()) {
                                    it.next().parent = item;
                                }
                                break;
                            }
                            case "albumarturi":
                                if (playlistItem == null) {
                                    continue;
                                }
                                // The album art text always overwrites category, while icon and
                                // image resources fill that field only when it is still null.
                                playlistItem.getInfo().category = createParser.nextText();
                                continue;
                            case "res": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                String attributeValue2 = createParser.getAttributeValue(null, "duration");
                                if (attributeValue2 != null && attributeValue2.length() > 0) {
                                    playlistItem.getInfo().stopTime = DateUtils.parseDuration(attributeValue2);
                                    playlistItem.getInfo().syncAliases();
                                }
                                String attributeValue3 = createParser.getAttributeValue(null, "resolution");
                                // For a resolution such as 1920x1080, the part after the first x,
                                // here 1080, is added as a genre when it parses as a positive
                                // integer.
                                if (attributeValue3 != null && StringsKt.contains(attributeValue3, 'x', false)) {
                                    String str3 = StringsKt.split(attributeValue3, new char[]{'x'}, false, 0).get(1);
                                    if (StringUtils.parseIntOr(0, str3) > 0) {
                                        EpgRecord info = playlistItem.getInfo();
                                        List<String> list2 = playlistItem.getInfo().getGenres();
                                        info.genres = EpgRecord.appendIfMissing(str3 + "", list2);
                                    }
                                }
                                String attributeValue4 = createParser.getAttributeValue(null, "bitrate");
                                String attributeValue5 = createParser.getAttributeValue(null, "protocolInfo");
                                // A res without protocolInfo is not classified; its text is stored
                                // in str2 only when no earlier such res in this entry was stored,
                                // so the first one wins.
                                if (attributeValue5 == null) {
                                    if (str2 == null) {
                                        str2 = createParser.nextText();
                                    }
                                    continue;
                                }
                                // Video resources are keyed on their attributes, so two video res
                                // elements with the same resolution, bitrate and duration keep
                                // only the later text, in the position of the first.
                                if (StringsKt.contains(attributeValue5, ":video/", false)) {
                                    linkedHashMap.put("res: " + attributeValue3 + "" + attributeValue4 + "" + attributeValue2, createParser.nextText());
                                    continue;
                                }
                                // Image resources fill category only when nothing has set it yet.
                                if (StringsKt.contains(attributeValue5, ":image/", false) && playlistItem.getInfo().category == null) {
                                    playlistItem.getInfo().category = createParser.nextText();
                                }
                                continue;
                            }
                            case "date": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                String nextText2 = createParser.nextText();
                                // Only text containing a hyphen is read as a date. The part before
                                // the first hyphen is the year, and years outside 1950 to 2050 are
                                // stored as 0: 2015-06-01 gives 2015, while 1900-01-01 gives 0.
                                // Text without a hyphen leaves year unchanged.
                                if (StringsKt.contains(nextText2, '-', false)) {
                                    EpgRecord epgRecord = playlistItem.getInfo();
                                    int year = StringUtils.parseIntOr(0, StringsKt.split(nextText2, new char[]{'-'}, false, 0).get(0));
                                    if (1950 > year || year >= 2051) {
                                        year = 0;
                                    }
                                    epgRecord.year = year;
                                }
                                continue;
                            }
                            case "icon":
                                if (playlistItem == null || playlistItem.getInfo().category != null) {
                                    continue;
                                }
                                playlistItem.getInfo().category = createParser.nextText();
                                continue;
                            case "item": {
                                // An item start tag replaces the current entry even if the
                                // previous one never reached its end tag. The value read by
                                // getAttributeValue becomes the initial title, which a later title
                                // element overwrites.
                                linkedHashMap.clear();
                                playlistItem = new VodItem(null, ItemKind.ITEM);
                                String attributeValue6 = createParser.getAttributeValue(null, "");
                                playlistItem.getInfo().title = attributeValue6;
                                playlistItem.getInfo().syncAliases();
                                break;
                            }
                            case "class": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                String nextText3 = createParser.nextText();
                                // The UPnP class prefix adds a video, audio or container genre;
                                // any other class adds nothing.
                                if (StringsKt.startsWith(nextText3, "object.item.videoItem", false)) {
                                    EpgRecord info = playlistItem.info;
                                    List<String> list3 = info.getGenres();
                                    info.genres = EpgRecord.appendIfMissing("video", list3);
                                    continue;
                                }
                                if (StringsKt.startsWith(nextText3, "object.item.audioItem", false)) {
                                    EpgRecord info = playlistItem.getInfo();
                                    List<String> list4 = playlistItem.getInfo().getGenres();
                                    info.genres = EpgRecord.appendIfMissing("audio", list4);
                                    continue;
                                }
                                if (StringsKt.startsWith(nextText3, "object.container", false)) {
                                    EpgRecord info = playlistItem.getInfo();
                                    List<String> list5 = playlistItem.getInfo().getGenres();
                                    info.genres = EpgRecord.appendIfMissing("container", list5);
                                }
                                continue;
                            }
                            case "genre": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                EpgRecord info = playlistItem.info;
                                List<String> list6 = info.getGenres();
                                info.genres = EpgRecord.appendIfMissing(createParser.nextText(), list6);
                                continue;
                            }
                            case "title":
                                if (playlistItem == null) {
                                    continue;
                                }
                                playlistItem.info.title = createParser.nextText();
                                playlistItem.info.syncAliases();
                                // Each title element re-runs parseTitle with excludedNames after
                                // the title is replaced.
                                playlistItem.parseTitle(this.excludedNames);
                                continue;
                            case "creator": {
                                if (playlistItem == null) {
                                    continue;
                                }
                                EpgRecord info = playlistItem.info;
                                List<String> list7 = info.getWriters();
                                info.writers = EpgRecord.appendIfMissing(createParser.nextText(), list7);
                                continue;
                            }
                            default:
                                continue;
                        }
                        // Reached only through break, that is after a container or item start tag,
                        // so a resource without protocolInfo is never carried from one entry into
                        // the next.
                        str2 = null;
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String name = createParser.getName();
                        if (name.length() != 0) {
                            name = name.toLowerCase(Locale.getDefault());
                        }
                        // On an item end tag, the description becomes the first video resource
                        // text in insertion order, or str2 when there is none; str2 may be null.
                        if (Intrinsics.areEqual(name, "item")) {
                            if (playlistItem == null) {
                                continue;
                            }
                            // with several video resources the first one is used
                            if (linkedHashMap.size() == 1) {
                                playlistItem.description = (String) CollectionsKt.first(linkedHashMap.values());
                            } else if (linkedHashMap.isEmpty()) {
                                playlistItem.description = str2;
                            } else {
                                playlistItem.description = (String) CollectionsKt.first(linkedHashMap.values());
                            }
                            // An item without a title is named after the last path segment of its
                            // description, so media/films/clip.mkv becomes clip.mkv; a description
                            // without a slash is used whole.
                            if (StringsKt.isBlank(playlistItem.info.title)) {
                                String description = playlistItem.description;
                                if (description != null && !StringsKt.isBlank(description)) {
                                    playlistItem.info.title = StringsKt.substringAfterLast(description, '/', description);
                                    playlistItem.info.syncAliases();
                                }
                            }
                            // Items whose title is still blank are dropped.
                            if (!StringsKt.isBlank(playlistItem.info.title)) {
                                categories.add(playlistItem);
                            }
                        } else {
                            // A container is added only when its recursive browse returned
                            // children; an empty container is neither added nor cleared as the
                            // current entry.
                            if (!Intrinsics.areEqual(name, "container") || playlistItem == null || playlistItem.children.isEmpty()) {
                                continue;
                            }
                            categories.add(playlistItem);
                        }
                        // After an item or an added container ends, metadata elements are ignored
                        // until the next item or container start tag.
                        playlistItem = null;
                    }
                }
                return categories;
            } catch (IOException ignored) {
                return categories;
            } catch (Exception analytics) {
                Analytics.reportError(analytics);
                return categories;
            }
        }

        /**
         * Runs one discovery and returns one container per Browse-capable device, titled with its
         * friendly name, with the device's content tree below it. The control point is created,
         * initialised and given this listener before it is started and the search is sent.
         */
        public final ArrayList<VodItem> discoverDevices() throws InterruptedException, MalformedURLException {
            ArrayList<VodItem> categories = new ArrayList<>();
            net.mm2d.upnp.ControlPoint controlPoint = net.mm2d.upnp.ControlPointFactory.create();

            controlPoint.initialize();
            controlPoint.addDiscoveryListener(this);
            try {
            controlPoint.start();
            controlPoint.search(null);
            // give the devices time to answer the search
            Thread.sleep(2000);
            // The listener is removed before the device map is read, so the map is iterated only
            // after the collection phase.
            controlPoint.removeDiscoveryListener(this);
            for (Map.Entry<net.mm2d.upnp.Device, net.mm2d.upnp.Action> entry : this.devices.entrySet()) {
                net.mm2d.upnp.Device key = entry.getKey();
                net.mm2d.upnp.Action value = entry.getValue();
                // Each device becomes a root container with no parent; the entries browsed from it
                // get it as their parent below.
                VodItem categoryInfo = new VodItem(null, ItemKind.CONTAINER);
                categoryInfo.setTitle(key.getFriendlyName());
                List<net.mm2d.upnp.Icon> icons = key.getIconList();
                if (!icons.isEmpty()) {
                    // icon with the largest area
                    Iterator<net.mm2d.upnp.Icon> iterator = icons.iterator();
                    net.mm2d.upnp.Icon categoryloadhelper = null;
                    if (iterator.hasNext()) {
                        categoryloadhelper = iterator.next();
                        // Ties keep the earlier icon. For example, icons of 48x48 and 120x120 give
                        // areas 2304 and 14400, so the 120x120 one is chosen.
                        int maxArea = categoryloadhelper.getWidth() * categoryloadhelper.getHeight();
                        while (iterator.hasNext()) {
                            net.mm2d.upnp.Icon target = iterator.next();
                            int area = target.getWidth() * target.getHeight();
                            if (maxArea < area) {
                                categoryloadhelper = target;
                                maxArea = area;
                            }
                        }
                    }
                    String iconUrl = categoryloadhelper != null ? categoryloadhelper.getUrl() : null;
                    // Falls back to the first icon's URL when the chosen icon has none.
                    if (iconUrl == null) {
                        iconUrl = icons.get(0).getUrl();
                    }
                    EpgRecord niMediaItem = categoryInfo.info;
                    String location = key.getLocation();
                    // The icon URL is resolved against the device's base URL and location, then
                    // stored in category, the same field that albumArtURI and icon fill for
                    // browsed entries.
                    niMediaItem.category = net.mm2d.upnp.Http.makeAbsoluteUrl(key.getBaseUrl(), location, iconUrl).toString();
                }

                categories.add(categoryInfo);
                CopyOnWriteArrayList<VodItem> children = categoryInfo.children;
                // Browsing starts at object ID 0, the ContentDirectory root, at depth 0.
                children.addAll(browseContainer("0", value, 0));
                Iterator<VodItem> it = children.iterator();
                while (it.hasNext()) {
                    it.next().parent = categoryInfo;
                }
            }

            } finally {
            // An interrupted wait or a bad icon address still stops and releases the control point.
            controlPoint.stop();
            controlPoint.terminate();
            }
            return categories;
        }

    }

}
