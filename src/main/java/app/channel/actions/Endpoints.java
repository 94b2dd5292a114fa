package app.channel.actions;

import app.core.UrlBuilder;
import app.dialog.SettingsValueSupplier;

import android.net.Uri;

/**
 * Each field wraps a supplier picked by a kind number. The number alone decides the value, so it
 * must stay in step with the switch in the provider class it is passed to.
 */
public final class Endpoints {
    public static final T4.f_2 digestAlgorithm;
    public static final T4.f_2 imageHostSetting;
    public static final T4.f_2 constant9;
    public static final T4.f_2 streamerName;
    public static final T4.f_2 constant10;
    public static final T4.f_2 constant11;
    public static final T4.f_2 inactiveStatuses;
    public static final T4.f_2 constant12;
    public static final T4.f_2 constant5;
    public static final T4.f_2 simpleDataTableAction;
    public static final T4.f_2 timeshiftPath;
    public static final T4.f_2 constant13;
    public static final T4.f_2 seriesPath;
    public static final T4.f_2 constant14;
    public static final T4.f_2 vodStreamPath;
    public static final T4.f_2 constant15;
    public static final T4.f_2 vodCategoryPath;
    public static final T4.f_2 constant0;
    public static final T4.f_2 rootSetting;
    public static final T4.f_2 hostSetting;
    public static final T4.f_2 authPath;
    public static final T4.f_2 sessionLabel;
    public static final T4.f_2 playerPath;
    public static final T4.f_2 setting24;
    public static final T4.f_2 sourceLabel;
    public static final T4.f_2 liveLabel;
    public static final T4.f_2 setting26;
    public static final T4.f_2 userAgent;
    public static final T4.f_2 setting28;
    public static final T4.f_2 effectHost;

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
        digestAlgorithm = new T4.f_2<>(new SettingsValueSupplier(20));
        imageHostSetting = new T4.f_2<>(new SettingsValueSupplier(21));
        new T4.f_2<>(new SettingsValueSupplier(27));
        new T4.f_2<>(new SettingsValueSupplier(29));
        constant9 = new T4.f_2<>(new ConstantProvider(9));
        streamerName = new T4.f_2<>(new ConfigProvider(0));
        constant10 = new T4.f_2<>(new ConstantProvider(10));
        constant11 = new T4.f_2<>(new ConstantProvider(11));
        inactiveStatuses = new T4.f_2<>(new ConfigProvider(2));
        constant12 = new T4.f_2<>(new ConstantProvider(12));
        constant5 = new T4.f_2<>(new ConstantProvider(5));
        simpleDataTableAction = new T4.f_2<>(new ConfigProvider(1));
        timeshiftPath = new T4.f_2<>(new ConfigProvider(3));
        constant13 = new T4.f_2<>(new ConstantProvider(13));
        seriesPath = new T4.f_2<>(new ConfigProvider(4));
        constant14 = new T4.f_2<>(new ConstantProvider(14));
        vodStreamPath = new T4.f_2<>(new ConfigProvider(5));
        constant15 = new T4.f_2<>(new ConstantProvider(15));
        vodCategoryPath = new T4.f_2<>(new ConfigProvider(6));
        constant0 = new T4.f_2<>(new ConstantProvider(0));
        rootSetting = new T4.f_2<>(new ConstantProvider(1));
        hostSetting = new T4.f_2<>(new SettingsValueSupplier(22));
        authPath = new T4.f_2<>(new ConstantProvider(2));
        sessionLabel = new T4.f_2<>(new SettingsValueSupplier(23));
        playerPath = new T4.f_2<>(new ConstantProvider(3));
        setting24 = new T4.f_2<>(new SettingsValueSupplier(24));
        sourceLabel = new T4.f_2<>(new ConstantProvider(4));
        liveLabel = new T4.f_2<>(new SettingsValueSupplier(25));
        setting26 = new T4.f_2<>(new SettingsValueSupplier(26));
        userAgent = new T4.f_2<>(new ConstantProvider(6));
        new T4.f_2<>(new ConstantProvider(7));
        setting28 = new T4.f_2<>(new SettingsValueSupplier(28));
        effectHost = new T4.f_2<>(new ConstantProvider(8));
    }
}
