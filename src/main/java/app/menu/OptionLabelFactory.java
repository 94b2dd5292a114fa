/*
 * Supplies the values behind menu options through one Function1 class whose constructor argument
 * picks what invoke returns. Each call casts its argument to MenuContext and switches on that
 * selector. Some variants return boxed Integer constants or localized strings read through the
 * static BaseApplication.instance, and several build ordered maps from stored option values to
 * display labels. Others return booleans, and one moves the player's clock overlay and returns
 * Unit. Only variants 17 and 24 read the MenuContext, and any selector outside 0 to 28 falls
 * through to the default position map.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

public final class OptionLabelFactory implements Function1 {
    /**
     * Fixed at construction, so each instance always answers with the same kind of value; invoke
     * compares it against 0 through 28, and any other number takes the default branch.
     */
    public final int variant;

    public OptionLabelFactory(int i) {
        this.variant = i;
    }

	@Override
	public final Object invoke(Object m) {
		// The cast runs before the switch for every variant, so an argument of another type throws
		// ClassCastException even for variants that never use it.
		MenuContext menuContext = (MenuContext) m;

		switch (this.variant) {
            case 0:
				// Returned as a boxed Integer; variants 4, 12 and 18 do the same with their own
				// constants.
				return 1201;
            case 1:
				// Every string lookup in this class goes through the static
				// BaseApplication.instance, so these variants need that instance to be set before
				// invoke is called.
				Context context = BaseApplication.instance;
				if (context == null) {
					context = null;
				}
				return context.getString(2131951894);
            case 2:
				// Keys and labels are identical here: the values 0 to 64 in steps of 8 as decimal
				// strings, so 24 maps "24" to "24". LinkedHashMap keeps them in this ascending
				// order.
				Iterable<Integer> stepValues = ArraysKt.asIterable(new Integer[]{0, 8, 16, 24, 32, 40, 48, 56, 64});
				// The capacity hint follows the same pattern as the other map-building branches,
				// with a floor of 16 so small lists still get the usual default table size.
				int stepCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(stepValues, 10));
				Map stepMap = new LinkedHashMap(stepCapacity < 16 ? 16 : stepCapacity);
				for (Integer value : stepValues) {
					stepMap.put(String.valueOf(value.intValue()), String.valueOf(value.intValue()));
				}
				return stepMap;
            case 3:
				Context context2 = BaseApplication.instance;
				if (context2 == null) {
					context2 = null;
				}
				return context2.getString(2131952220);
            case 4:
				return 748;
            case 5:
				Context context3 = BaseApplication.instance;
				if (context3 == null) {
					context3 = null;
				}
				Pair pair = new Pair("100", context3.getString(2131952608));
				Context context5 = BaseApplication.instance;
				if (context5 == null) {
					context5 = null;
				}
				// The "500" entry's label is "0.5", a space, and the same unit string that the
				// loop below appends, so it reads like the whole-number entries.
				StringBuilder sb = new StringBuilder("0.5");
				sb.append(' ');
				sb.append(context5.getString(2131952492));
				Pair pair2 = new Pair("500", sb.toString());
				Map mapOf = MapsKt.mapOf(pair, pair2);
				// IntRange is inclusive, so this yields 30 entries from 1 to 30; with the two
				// fixed pairs the result holds 32 entries, because no generated key matches "100"
				// or "500".
				IntProgression until = new IntRange(1, 30);
				ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(until, 10));
				Iterator it = until.iterator();
				while (((IntProgressionIterator) it).hasNext()) {
					int nextInt = ((IntIterator) it).nextInt();
					// The key is the number times 1000, while the label shows the number itself: 7
					// becomes key "7000" with label "7 " plus the unit string.
					String valueOf = String.valueOf(nextInt * 1000);
					Context context6 = BaseApplication.instance;
					if (context6 == null) {
						context6 = null;
					}
					arrayList.add(new Pair(valueOf, nextInt + " " + context6.getString(2131952492)));
				}
				// plus copies the fixed pairs first and then the generated ones, so "100" and
				// "500" come before "1000" in iteration order.
				return MapsKt.plus(mapOf, arrayList);
            case 6:
				Context context7 = BaseApplication.instance;
				if (context7 == null) {
					context7 = null;
				}
				// Three entries keyed "-1", "0" and "1", which mapOf keeps in that order.
				Pair pair3 = new Pair("-1", context7.getString(2131952335));
				Context context8 = BaseApplication.instance;
				if (context8 == null) {
					context8 = null;
				}
				Pair pair4 = new Pair("0", context8.getString(2131951928));
				Context context9 = BaseApplication.instance;
				if (context9 == null) {
					context9 = null;
				}
				return MapsKt.mapOf(pair3, pair4, new Pair("1", context9.getString(2131951658)));
            case 7:
				Context context10 = BaseApplication.instance;
				if (context10 == null) {
					context10 = null;
				}
				// Produces two lines joined by a newline. The first is a localized title followed
				// by the literal " (IETF BCP 47 / ISO3)", and the second is the current MediaLang
				// setting converted by StringUtils.toDisplayString. The limit of -1 means neither
				// part is ever replaced by the "..." marker.
				return CollectionsKt.joinToString(ArraysKt.asList(new String[]{context10.getString(2131952624).concat(" (IETF BCP 47 / ISO3)"), app.upnp.StringUtils.toDisplayString(Settings2.MediaLang.getString(true))}), "\n", "", "", -1, "...", null);
            case 8:
				Context context11 = BaseApplication.instance;
				if (context11 == null) {
					context11 = null;
				}
				String languageTitle = context11.getString(2131952623);
				Context context30 = BaseApplication.instance;
				if (context30 == null) {
					context30 = null;
				}
				// The result has the form title + " (" + second string + ")".
				return languageTitle + " (" + context30.getString(2131952222) + ")";
            case 9:
				return new v6.IconRes(95);
            case 10:
				Context context31 = BaseApplication.instance;
				if (context31 == null) {
					context31 = null;
				}
				return context31.getString(2131952387);
            case 11:
				Context context12 = BaseApplication.instance;
				if (context12 == null) {
					context12 = null;
				}
				// Eight entries in a fixed order. The four scaling modes and shrink use localized
				// labels, while the three conversion keys to169, to219 and to189 carry literal
				// ratio labels with an arrow that are not localized.
				Pair pair5 = new Pair("Fit", context12.getString(2131952538));
				Context context13 = BaseApplication.instance;
				if (context13 == null) {
					context13 = null;
				}
				Pair pair6 = new Pair("Fill", context13.getString(2131952537));
				Context context14 = BaseApplication.instance;
				if (context14 == null) {
					context14 = null;
				}
				Pair pair7 = new Pair("Zoom", context14.getString(2131952539));
				Context context15 = BaseApplication.instance;
				if (context15 == null) {
					context15 = null;
				}
				Pair pair8 = new Pair("ZoomIn", context15.getString(2131952540));
				Pair pair9 = new Pair("to169", "4:3\u219216:9");
				Pair pair10 = new Pair("to219", "21:9\u219216:9");
				Pair pair11 = new Pair("to189", "16:9\u219218:9");
				Context context16 = BaseApplication.instance;
				if (context16 == null) {
					context16 = null;
				}
				return MapsKt.mapOf(pair5, pair6, pair7, pair8, pair9, pair10, pair11, new Pair("shrink", context16.getString(2131951899)));
            case 12:
				return 1771;
            case 13:
				Context context17 = BaseApplication.instance;
				if (context17 == null) {
					context17 = null;
				}
				return context17.getString(2131952503);
            case 14:
				boolean filterAllowed = false;
				// Both conditions must hold, and the result is false otherwise.
				// FeatureFlags.isFlagFour is only queried when isAllowFilter is already true.
				if (MenuBuilder.Defaults.isAllowFilter) {
					Lazy flags = app.channel.actions.FeatureFlags.flags;
					if (app.channel.actions.FeatureFlags.isFlagFour()) {
						filterAllowed = true;
					}
				}
				return filterAllowed;
            case 15:
				Context context18 = BaseApplication.instance;
				if (context18 == null) {
					context18 = null;
				}
				return context18.getString(2131952518);
            case 16:
				Context context19 = BaseApplication.instance;
				if (context19 == null) {
					context19 = null;
				}
				Pair pair12 = new Pair("4", context19.getString(2131951708));
				Context context20 = BaseApplication.instance;
				if (context20 == null) {
					context20 = null;
				}
				Pair pair13 = new Pair("0", context20.getString(2131951713));
				Context context21 = BaseApplication.instance;
				if (context21 == null) {
					context21 = null;
				}
				Pair pair14 = new Pair("1", context21.getString(2131951709));
				Context context22 = BaseApplication.instance;
				if (context22 == null) {
					context22 = null;
				}
				Pair pair15 = new Pair("2", context22.getString(2131951710));
				Context context23 = BaseApplication.instance;
				if (context23 == null) {
					context23 = null;
				}
				return MapsKt.mapOf(pair12, pair13, pair14, pair15, new Pair("3", context23.getString(2131951711)));
            case 17:
				// This is the only branch besides 24 that reads the argument; isHighLevel comes
				// back as a boxed Boolean.
				return menuContext.isHighLevel;
            case 18:
				return 2076;
            case 19:
				// Sixteen values, keyed by their plain decimal string without scaling; for
				// example, 15 gives key "15" with label "15 " plus the unit string.
				Iterable<Integer> amountValues = ArraysKt.asIterable(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20, 25, 30, 999});
				int amountCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(amountValues, 10));
				Map amountMap = new LinkedHashMap(amountCapacity < 16 ? 16 : amountCapacity);
				for (Integer value : amountValues) {
					int amount = value.intValue();
					String label;
					// 0 and 999 have their own labels, the rest are shown with the unit
					if (amount != 0) {
						// The 999 label uses the same resource as the "-1" entry of variant 26.
						// Every other nonzero amount is formatted as the number, a space, and the
						// unit.
						if (amount != 999) {
							Context labelContext = BaseApplication.instance;
							if (labelContext == null) {
								labelContext = null;
							}
							label = amount + " " + labelContext.getString(2131952492);
						} else {
							Context labelContext = BaseApplication.instance;
							if (labelContext == null) {
								labelContext = null;
							}
							label = labelContext.getString(2131952332);
						}
					} else {
						Context labelContext = BaseApplication.instance;
						if (labelContext == null) {
							labelContext = null;
						}
						label = labelContext.getString(2131951973);
					}
					amountMap.put(String.valueOf(amount), label);
				}
				return amountMap;
            case 20:
				Context context24 = BaseApplication.instance;
				if (context24 == null) {
					context24 = null;
				}
				return context24.getString(2131951884);
            case 21:
				Context context32 = BaseApplication.instance;
				if (context32 == null) {
					context32 = null;
				}
				// Variants 21 and 22 return the same localized string.
				return context32.getString(2131952367);
            case 22:
				Context context33 = BaseApplication.instance;
				if (context33 == null) {
					context33 = null;
				}
				return context33.getString(2131952367);
            case 23:
				// Each preset Triple contributes its first element as key and the result of
				// calling its third element as label, so labels are computed fresh on every
				// invoke; the second element is not read. A repeated key keeps its first position
				// but takes the later label.
				Iterable presets = app.dialog.PresetTable.presets;
				int presetCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(presets, 10));
				Map presetMap = new LinkedHashMap(presetCapacity < 16 ? 16 : presetCapacity);
				for (kotlin.Triple preset : (Iterable<kotlin.Triple>) presets) {
					presetMap.put(preset.getFirst(), ((Function0) preset.getThird()).invoke());
				}
				return presetMap;
            case 24:
				// Only a PlayerActivity has the overlay; for any other activity the branch does
				// nothing and still returns Unit.
				Activity activity = menuContext.activity;
				if (activity instanceof PlayerActivity) {
					PlayerActivity playerActivity = (PlayerActivity) activity;
					PlayerLayerOverlayView playerLayerOverlayView = playerActivity.overlayView;
					if (playerLayerOverlayView == null) {
						playerLayerOverlayView = null;
					}
					TextView clockOverlay = playerLayerOverlayView.getCurrent_time_overlay();
					Settings2 setting = Settings2.ShowClockInPlayer;
					// The stored ShowClockInPlayer value is looked up in the LAZY_POSITIONS map,
					// and the first element of the matching pair becomes the position. A value
					// with no entry falls back to position 0.
					Pair pair16 = (Pair) ((Map) Settings2.LAZY_POSITIONS.getValue()).get(setting.getString(true));
					app.description.LayoutUtils.applyOverlayPosition(clockOverlay, pair16 != null ? ((Number) pair16.getFirst()).intValue() : 0);
				}
				return Unit.INSTANCE;
            case 25:
				Context context34 = BaseApplication.instance;
				if (context34 == null) {
					context34 = null;
				}
				return context34.getString(2131952565);
            case 26:
				Context context25 = BaseApplication.instance;
				if (context25 == null) {
					context25 = null;
				}
				// The "-1" entry comes first and uses the same label resource as the 999 entry of
				// variant 19. singletonMap is immutable, but plus builds a new map, so the result
				// can hold all 13 entries.
				Map offMap = Collections.singletonMap("-1", context25.getString(2131952332));
				Iterable<Integer> asIterable = ArraysKt.asIterable(new Integer[]{2, 3, 5, 7, 10, 15, 20, 30, 60, 90, 120, 150});
				ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(asIterable, 10));
				for (Integer intValue : asIterable) {
					int intValue2 = intValue.intValue();
					// As in variant 5, the key is the number times 1000 while the label shows the
					// plain number, so 90 gives "90000" with label "90 " plus the unit string.
					String valueOf2 = String.valueOf(intValue2 * 1000);
					Context context26 = BaseApplication.instance;
					if (context26 == null) {
						context26 = null;
					}
					arrayList2.add(new Pair(valueOf2, intValue2 + " " + context26.getString(2131952492)));
				}
				return MapsKt.plus(offMap, arrayList2);
            case 27:
				Context context35 = BaseApplication.instance;
				if (context35 == null) {
					context35 = null;
				}
				return context35.getString(2131952384);
            case 28:
				Context context36 = BaseApplication.instance;
				if (context36 == null) {
					context36 = null;
				}
				String pathStart = context36.getString(2131952411);
				Context context37 = BaseApplication.instance;
				if (context37 == null) {
					context37 = null;
				}
				// Joins two localized strings as first + "/" + second + "/…", ending with a
				// Unicode ellipsis character.
				return pathStart + "/" + context37.getString(2131952105) + "/\u2026";
            default:
				Context context27 = BaseApplication.instance;
				if (context27 == null) {
					context27 = null;
				}
				// Any variant not matched above, including negatives and numbers above 28, returns
				// this three-entry map with keys top, ctr and btm in that order.
				Pair pair18 = new Pair("top", context27.getString(2131952348));
				Context context28 = BaseApplication.instance;
				if (context28 == null) {
					context28 = null;
				}
				Pair pair19 = new Pair("ctr", context28.getString(2131952417));
				Context context29 = BaseApplication.instance;
				if (context29 == null) {
					context29 = null;
				}
				return MapsKt.mapOf(pair18, pair19, new Pair("btm", context29.getString(2131952347)));
		}
	}
}
