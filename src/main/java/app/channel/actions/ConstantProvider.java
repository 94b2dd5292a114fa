/*
 * Supplies a constant or freshly built value chosen by an integer code, so one Function0 type can
 * back many lazily computed values. Codes 0 to 15 return fixed strings. The other codes build or
 * fetch objects such as a typeface, a main-thread handler, a disk cache, a date formatter or lists
 * of generated names. Each call to invoke evaluates the chosen case again, so the cases that
 * construct objects return a new instance every time.
 */
package app.channel.actions;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import app.core.LazyHolder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.http.WebFetcher;
import app.menu.Settings2;
import app.storage.DbCache;
import app.storage.DiskCache;
import app.ui.actions.CaseHelper;
import app.ui.actions.Suppliers;
import app.upnp.AppUtils;
import okhttp3.OkHttpClient;
import studio.daldefen.ottnavigator.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public final class ConstantProvider implements Function0 {
    /**
     * Picks the switch case in invoke. It is fixed at construction, and any value outside 0 to 28
     * falls to the default case.
     */
    public final int kind;

    public ConstantProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Lazy lazy = Endpoints.digestAlgorithm;

                return "get_series_categories";

            case 1:
                Lazy lazy2 = Endpoints.digestAlgorithm;

                return "get_vod_info";

            case 2:
                Lazy lazy3 = Endpoints.digestAlgorithm;

                return "vod_player";

            case 3:
                Lazy lazy4 = Endpoints.digestAlgorithm;

                return "main";

            case 4:
                Lazy lazy5 = Endpoints.digestAlgorithm;

                return "http://iptv.local/playlist.m3u";

            case 5:
                Lazy lazy6 = Endpoints.digestAlgorithm;

                return "get_live_streams";

            case 6:
                Lazy lazy7 = Endpoints.digestAlgorithm;

                return "Premium";

            case 7:
                Lazy lazy8 = Endpoints.digestAlgorithm;

                return "ads disabled";

            case 8:
                Lazy lazy9 = Endpoints.digestAlgorithm;

                return "portal.example";

            case 9:
                Lazy lazy10 = Endpoints.digestAlgorithm;

                return "Xtream Codes";

            case 10:
                Lazy lazy11 = Endpoints.digestAlgorithm;

                return "MAC Portal";

            case 11:
                Lazy lazy12 = Endpoints.digestAlgorithm;

                return "API version";

            case 12:
                Lazy lazy13 = Endpoints.digestAlgorithm;

                return "player_api.php";

            case 13:
                Lazy lazy14 = Endpoints.digestAlgorithm;

                return "xmltv.php";

            case 14:
                Lazy lazy15 = Endpoints.digestAlgorithm;

                return "get_series_info";

            case 15:
                Lazy lazy16 = Endpoints.digestAlgorithm;

                return "get_live_categories";

            case 16:
                // Style 0 is Typeface.NORMAL, so this is the regular weight of the condensed
                // sans-serif family.
                return Typeface.create("sans-serif-condensed", 0);

            case 17:
                // Text values treated as true; this list differs from the one in case 21 by also
                // holding "yes".
                return CollectionsKt.listOf(new String[]{"1", "true", "on", "yes"});

            case 18:
                // The handler is bound to the main looper, so runnables posted to it run on the UI
                // thread.
                return new Handler(Looper.getMainLooper());

            case 19:
                // Returns the client held by WebFetcher's Kotlin Lazy instead of building one, so
                // every call yields the same OkHttpClient instance.
                return (OkHttpClient) WebFetcher.clientLazy.getValue();

            case 20:
                // The cache lives in the "blob" folder under the app's files directory. mkdirs
                // creates the folder when it is absent, its result is not checked, and an existing
                // folder is reused as is.
                File file = new File(DbCache.appContext.getFilesDir(), "blob");
                file.mkdirs();

                return new DiskCache(file);

            case 21:
                return CollectionsKt.listOf(new String[]{"1", "on", "true"});

            case 22:
                return new LazyHolder<>(new ConfigProvider(12));

            case 23:
                // Formats a date as six digits, two each for year, month and day. The fixed GMT
                // zone and root locale keep the text independent of device settings.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd", Locale.ROOT);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                return simpleDateFormat;

            case 24:
                return CollectionsKt.listOf(new String[]{"c++_shared", "vlc", "vlcjni"});

            case 25:
                // Builds 1000 random names, with i running from 1 to 1000. Each name joins the
                // words from DeviceIdHelper.randomWords(3, 2), and only a non-empty name gets its
                // first character upper-cased.
                ArrayList arrayList = new ArrayList(1000);
                for (int i = 1; i < 1001; i++) {
                    Lazy lazy17 = DeviceIdHelper.words;
                    String name = DeviceIdHelper.joinWords(DeviceIdHelper.randomWords(3, 2));
                    if (name.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char charAt = name.charAt(0);
                        // upper-case the first letter
                        name = CaseHelper.appendRest(builder,
                                Character.isLowerCase(charAt) ? AppUtils.capitalizeChar(charAt, Locale.getDefault())
                                : String.valueOf(charAt), name, 1);
                    }
                    arrayList.add(name);
                }

                return arrayList;

            case 26:
                // Follows the same scheme as case 25 but yields 100 names, with i running from 1
                // to 100. It uses randomWords(2, 2) and removes every space, so the words run
                // together before the first letter is capitalised.
                ArrayList arrayList2 = new ArrayList(1000);
                for (int i = 1; i < 101; i++) {
                    Lazy lazy18 = DeviceIdHelper.words;
                    String name = StringsKt.replace(DeviceIdHelper.joinWords(DeviceIdHelper.randomWords(2, 2)), " ", "", false);
                    if (name.length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        char charAt = name.charAt(0);
                        name = CaseHelper.appendRest(builder,
                                Character.isLowerCase(charAt) ? AppUtils.capitalizeChar(charAt, Locale.getDefault())
                                : String.valueOf(charAt), name, 1);
                    }
                    arrayList2.add(name);
                }

                return arrayList2;

            case 27:
                boolean enabled = Suppliers.enabled;

                return "55555";

            case 28:
                return "https://drive.google.com/uc?export=download&id=FILE_ID_PLACEHOLDER";

            default:
                boolean portrait = MainActivity.isPortrait;

                // Every code not handled above, including negative values and values over 28,
                // returns the PhoneVert setting read through getBoolean(true).
                return Settings2.PhoneVert.getBoolean(true);
        }
    }
}
