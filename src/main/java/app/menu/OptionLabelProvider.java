/*
 * Supplies menu values on demand, with each call picking one of 30 branches by the kind code given
 * at construction. A branch returns a string resource, an IconRes, the player actions for the
 * passed MenuContext, a Boolean, or a key-to-label map for a choice list. Nothing is cached:
 * strings are looked up through the application instance on every call, and each icon request
 * builds a new IconRes. The argument is always cast to MenuContext, even in branches that ignore
 * it.
 */
package app.menu;

import android.content.Context;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionLabelProvider implements Function1
{
    /**
     * Fixed per instance, so an instance always yields the same sort of value.
     */
    public final int kind;

    public OptionLabelProvider(int kind)
    {
        this.kind = kind;
    }

    /**
     * Returns Object because the branches differ in type; a caller must know which kind it built
     * to cast the result.
     */
    @Override
    public final Object invoke(Object _accept)
    {
        Context _context;
        final MenuContext context = (MenuContext)_accept;
        switch (this.kind) {
            case 0:
                // Strings are read through the application instance at call time, not through the
                // MenuContext.
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String syncLabel = _context.getString(2131952534);
                return syncLabel;
            case 1:
                // Hands the MenuContext to MenuBuilder; kinds 1, 4, 7, 12, 13, 20, 22, 23 and 25
                // all return this same call.
                return MenuBuilder.getPlayerActions(context);
            case 2:
                // Kinds 2, 6, 10 and 24 return IconRes(49), kind 8 returns IconRes(50), and kinds
                // 14 and 16 return IconRes(51).
                return new IconRes(49);

            case 3:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String timeLabel = _context.getString(2131952533);
                return timeLabel;
            case 4:
                return MenuBuilder.getPlayerActions(context);
            case 5:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String timelineLabel = _context.getString(2131952604);
                return timelineLabel;
            case 6:
                return new IconRes(49);

            case 7:
                return MenuBuilder.getPlayerActions(context);
            case 8:
                return new IconRes(50);

            case 9:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String fontSizeLabel = _context.getString(2131952416);
                return fontSizeLabel;
            case 10:
                return new IconRes(49);

            case 11:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String strokeLabel = _context.getString(2131952605);
                return strokeLabel;
            case 12:
                return MenuBuilder.getPlayerActions(context);
            case 13:
                return MenuBuilder.getPlayerActions(context);
            case 14:
                return new IconRes(51);

            case 15:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String bufferLabel = _context.getString(2131952419);
                return bufferLabel;
            case 16:
                return new IconRes(51);

            case 17:
                Context _context2 = BaseApplication.instance;
                if (_context2 == null) {
                    _context2 = null;
                }
                final String keepAliveLabel = _context2.getString(2131951890);
                return keepAliveLabel;
            case 18:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String reconnectLabel = _context.getString(2131952420);
                return reconnectLabel;
            case 19:
                // True only when the context is locked and MenuBuilder.Defaults.isAllowFilter is
                // set; if either is false, the result is false.
                boolean allowed = false;
                if ((context.isLocked)
                        && (MenuBuilder.Defaults.isAllowFilter)) {
                    allowed = true;
                }
                // Boxed so it can be returned as the Object result.
                final Boolean allowedValue = allowed;
                return allowedValue;
            case 20:
                return MenuBuilder.getPlayerActions(context);
            case 21:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String backgroundLabel = _context.getString(2131952417);
                return backgroundLabel;
            case 22:
                return MenuBuilder.getPlayerActions(context);
            case 23:
                return MenuBuilder.getPlayerActions(context);
            case 24:
                return new IconRes(49);

            case 25:
                return MenuBuilder.getPlayerActions(context);
            case 26:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String positionLabel = _context.getString(2131952240);
                return positionLabel;
            case 27:
                // Eleven values from 0 to 100 in steps of ten.
                final Iterable<Integer> percents = ArraysKt.toList(new Integer[] {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100});
                // collectionSizeOrDefault gives 11 here, and mapCapacity scales that up for the
                // load factor but stays below 16 for 11 entries. The floor of 16 then applies,
                // which holds all 11 entries without resizing.
                final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(percents, 10));
                final int initialCapacity = capacity < 16 ? 16 : capacity;
                final Map<String, String> percentMap = new LinkedHashMap<>(initialCapacity);
                // LinkedHashMap keeps insertion order, so the choices run from 0 to 100; keys are
                // the bare numbers and values add a percent sign, so 30 maps "30" to "30%".
                for (Integer percent : percents) {
                    int value = percent;
                    percentMap.put(String.valueOf(value), value + "%");
                }
                return percentMap;
            case 28:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String noLabel = _context.getString(2131951973);
                // The keys "no", "top" and "bottom" are fixed literals, and only the labels come
                // from resources; mapOf keeps the pairs in this order.
                final Pair noPair = new Pair("no", noLabel);
                final Context _context3 = BaseApplication.instance;
                _context = _context3 == null ? null : _context3;
                final String topLabel = _context.getString(2131952348);
                final Pair topPair = new Pair("top", topLabel);
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                final String bottomLabel = _context.getString(2131952347);
                final Pair bottomPair = new Pair("bottom", bottomLabel);
                final Map _ofPairs_ = MapsKt.mapOf(new Pair[] {noPair, topPair, bottomPair});
                return _ofPairs_;
            default:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                // Any kind not matched above, including 29, returns this string.
                final String proxyLabel = _context.getString(2131951893);
                return proxyLabel;
        }
    }
}
