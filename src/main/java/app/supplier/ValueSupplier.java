package app.supplier;

import java.util.Collections;
import java.util.HashMap;

import app.api.ApiClient;
import app.epg.Dispatcher;
import app.menu.PrefKeys;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/** One value or step, picked by kind; most are the first value of a lazy. */
public final class ValueSupplier implements Function0 {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // PremiumProvider's client for the app's API.
                return new ApiClient();
            case 2:
                // HintProvider: a paid install sees no promotion hints.
                return BaseApplication.instance.isFullVersion();
            case 4:
                // LicenseChecker's key prefixes and the ids they give. The maker's prefixes are not
                // part of this build, so no key is known and none unlocks anything.
                return Collections.emptyMap();
            case 5:
                // ChannelUpdater: quality words dropped from the end of a name when duplicates fold.
                return CollectionsKt.listOf(new String[]{"sd", "hd", "hd+", "fhd", "full hd", "uhd", "4k"});
            case 7:
                // EpgBatchCollector: scratch map for one batch.
                return new HashMap();
            case 8:
                // XmltvParser: channel id to the channels that carry it.
                return new HashMap();
            case 9:
                // XmltvParser: channel id to its icon url.
                return new HashMap();
            case 12:
            case 28:
                // Opening the live screen needs nothing more.
                return Unit.INSTANCE;
            case 26:
                // GridBridge's scroll mode: the animation setting (-1 off, 0 plain, else smooth).
                return PrefKeys.uiAnimation.getInt();
            case 29:
                // Brings back the suggestions the user hid.
                Dispatcher.historyTask.hiddenItems.clear();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no value for kind " + this.kind);
        }
    }
}
