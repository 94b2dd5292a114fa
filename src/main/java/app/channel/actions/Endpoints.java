package app.channel.actions;

import app.util.UrlBuilder;
import app.dialog.SettingsValueSupplier;

import android.net.Uri;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Each field wraps a supplier picked by a kind number. The number alone decides the value, so it
 * must stay in step with the switch in the provider class it is passed to.
 */
public final class Endpoints {
    public static final Lazy digestAlgorithm;
    public static final Lazy imageHostSetting;
    public static final Lazy constant9;
    public static final Lazy streamerName;
    public static final Lazy constant10;
    public static final Lazy constant11;
    public static final Lazy inactiveStatuses;
    public static final Lazy constant12;
    public static final Lazy constant5;
    public static final Lazy simpleDataTableAction;
    public static final Lazy timeshiftPath;
    public static final Lazy constant13;
    public static final Lazy seriesPath;
    public static final Lazy constant14;
    public static final Lazy vodStreamPath;
    public static final Lazy constant15;
    public static final Lazy vodCategoryPath;
    public static final Lazy constant0;
    public static final Lazy rootSetting;
    public static final Lazy hostSetting;
    public static final Lazy authPath;
    public static final Lazy sessionLabel;
    public static final Lazy playerPath;
    public static final Lazy setting24;
    public static final Lazy sourceLabel;
    public static final Lazy liveLabel;
    public static final Lazy setting26;
    public static final Lazy userAgent;
    public static final Lazy setting28;
    public static final Lazy effectHost;

    /**
     * The result is the effect host followed by app/ottnav/effect/<s>. appendPath encodes s as one
     * segment, so a slash in s becomes %2F rather than a new path level.
     */
    public static Uri effectUri(String s) {
        Uri.Builder builder = UrlBuilder.Factory.forHost((String) effectHost.getValue(), null, 4, true).builder;
        builder.appendPath("app");
        builder.appendPath("ottnav");
        builder.appendPath("effect");
        builder.appendPath(s);
        return builder.build();
    }

    /**
     * ".png" is appended and the result used as one path segment. For example, "abc" yields the
     * path /abc.png on that host. A null s throws NullPointerException from concat.
     */
    public static String imgurImageUrl(String s) {
        UrlBuilder urlBuilder = UrlBuilder.Factory.forHost("i.imgur.com", null, 4, true);
        String fileName = s.concat(".png");
        Uri.Builder builder = urlBuilder.builder;
        builder.appendPath(fileName);
        return builder.toString();
    }

    static {
        // digestAlgorithm is created first. Both SignatureCheck methods read it for the digest
        // name, and several ConfigProvider cases read it too.
        digestAlgorithm = LazyKt.lazy(new SettingsValueSupplier(20));
        imageHostSetting = LazyKt.lazy(new SettingsValueSupplier(21));
        LazyKt.lazy(new SettingsValueSupplier(27));
        LazyKt.lazy(new SettingsValueSupplier(29));
        constant9 = LazyKt.lazy(new ConstantProvider(9));
        streamerName = LazyKt.lazy(new ConfigProvider(0));
        constant10 = LazyKt.lazy(new ConstantProvider(10));
        constant11 = LazyKt.lazy(new ConstantProvider(11));
        inactiveStatuses = LazyKt.lazy(new ConfigProvider(2));
        constant12 = LazyKt.lazy(new ConstantProvider(12));
        constant5 = LazyKt.lazy(new ConstantProvider(5));
        simpleDataTableAction = LazyKt.lazy(new ConfigProvider(1));
        timeshiftPath = LazyKt.lazy(new ConfigProvider(3));
        constant13 = LazyKt.lazy(new ConstantProvider(13));
        seriesPath = LazyKt.lazy(new ConfigProvider(4));
        constant14 = LazyKt.lazy(new ConstantProvider(14));
        vodStreamPath = LazyKt.lazy(new ConfigProvider(5));
        constant15 = LazyKt.lazy(new ConstantProvider(15));
        vodCategoryPath = LazyKt.lazy(new ConfigProvider(6));
        constant0 = LazyKt.lazy(new ConstantProvider(0));
        rootSetting = LazyKt.lazy(new ConstantProvider(1));
        hostSetting = LazyKt.lazy(new SettingsValueSupplier(22));
        authPath = LazyKt.lazy(new ConstantProvider(2));
        sessionLabel = LazyKt.lazy(new SettingsValueSupplier(23));
        playerPath = LazyKt.lazy(new ConstantProvider(3));
        setting24 = LazyKt.lazy(new SettingsValueSupplier(24));
        sourceLabel = LazyKt.lazy(new ConstantProvider(4));
        liveLabel = LazyKt.lazy(new SettingsValueSupplier(25));
        setting26 = LazyKt.lazy(new SettingsValueSupplier(26));
        userAgent = LazyKt.lazy(new ConstantProvider(6));
        LazyKt.lazy(new ConstantProvider(7));
        setting28 = LazyKt.lazy(new SettingsValueSupplier(28));
        effectHost = LazyKt.lazy(new ConstantProvider(8));
    }
    /*
     * The same values under the names the Xtream code reads: the API script, the live category,
     * live stream and series list actions, the XMLTV script and the account statuses that block.
     */
    public static final Lazy<String> dateFormatter = constant12;
    public static final Lazy appVersionCode = constant15;
    public static final Lazy<String> liveStreamPath = constant5;
    public static final Lazy channelList = seriesPath;
    public static final Lazy categoryList = constant13;
    public static final Lazy blockedStatuses = inactiveStatuses;
    /** The preference that holds the saved playlists (PlaylistStore): "providers". */
    public static final Lazy playlistsKey = setting28;

    /*
     * The same suppliers under the names the screens and providers read: the screen names
     * "provider" and "player", the portal providers' names, and the m3u address of the built-in
     * playlist.
     */
    public static final Lazy imageLabel = sessionLabel;
    public static final Lazy screenName = setting24;
    public static final Lazy epgLabel = hostSetting;
    public static final Lazy effectLabel = hostSetting;
    public static final Lazy deviceModel = constant10;
    public static final Lazy epgPath = sourceLabel;

    /*
     * Values the code keeps hidden and no supplier here gives. They are looked up in ResourceKeys
     * like the other hidden keys; which key each one had is not known, so each has a number of
     * its own past the known ones, and each lookup answers null while the table is empty.
     */
    /** The label of the menu entry without a case of its own. */
    public static final Lazy screenLabel = LazyKt.lazy(new HiddenKey(1001));
    /** The name of the built-in playlist's entry. */
    public static final Lazy playlistLabel = LazyKt.lazy(new HiddenKey(1002));
    /** The suffix of a TV device's header line in the device options. */
    public static final Lazy jsonPath = LazyKt.lazy(new HiddenKey(1003));
    /** The hint of the Xtream providers' "server" field. */
    public static final Lazy playlistTypes = LazyKt.lazy(new HiddenKey(1004));

    /** imgurImageUrl under the name the settings suppliers use. */
    public static String imageUrl(String s) {
        return imgurImageUrl(s);
    }

    /** Looks a hidden key up by number. */
    public static final class HiddenKey implements kotlin.jvm.functions.Function0<String> {
        public final int id;

        public HiddenKey(int id) {
            this.id = id;
        }

        @Override
        public String invoke() {
            return app.resources.ResourceKeys.get(this.id);
        }
    }
}
