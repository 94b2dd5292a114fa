/*
 * Builds an occasional promotional hint string, or returns an empty string. getHint passes several
 * gates in order: an instance-level lazy flag, the child-mode setting, a promo-disabled flag and a
 * random draw. Only after all of these does it pick a random hint from the shared lazy list whose
 * filter accepts the given flags, avoiding the hint this instance showed last.
 */
package app.extras;

import android.content.Context;

import app.epg.ChildModeGuard;
import app.epg.ConstantProvider;
import app.epg.RowFormatter;
import app.menu.Settings2;
import app.supplier.ValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;





import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;
import java.util.List;

public final class HintProvider {
    public static final Lazy allHints;
    public Hint lastHint;
    public final Lazy childModeEnabled;
    public final Lazy promoDisabled;

    static {
        ConstantProvider provider = new ConstantProvider(8);
        allHints = LazyKt.lazy(provider);
    }

    public HintProvider() {
        ConstantProvider provider = new ConstantProvider(7);
        childModeEnabled = LazyKt.lazy(provider);
        ValueSupplier supplier = new ValueSupplier(2);
        promoDisabled = LazyKt.lazy(supplier);
    }

    /**
     * Carries the caller's two flags to each hint's filter and text function.
     */
    public static final class HintContext {
        public final boolean firstFlag;
        public final boolean secondFlag;

        public HintContext(boolean firstFlag, boolean secondFlag) {
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
        }
    }

    public static final class Hint {
        public final Function1<HintContext, String> textProvider;
        public final Function1<HintContext, Boolean> filter;

        public Hint(Function1<? super HintContext, String> textProvider, Function1<? super HintContext, Boolean> filter) {
            this.textProvider = (Function1<HintContext, String>) textProvider;
            this.filter = (Function1<HintContext, Boolean>) filter;
        }

        public Hint(Function1 textProvider) {
            this(textProvider, new RowFormatter(14));
        }
    }

    public final String getHint(Context context, boolean firstFlag, boolean secondFlag) {
        if ((Boolean) childModeEnabled.getValue()) {
            return "";
        }
        // The child-mode setting is read once, defaulting to true when unset, then cached in
        // ChildModeGuard.cached and shared; later calls use the cached value.
        Boolean cachedChildMode = ChildModeGuard.cached;
        boolean childMode;
        if (cachedChildMode != null) {
            childMode = cachedChildMode;
        } else {
            childMode = Settings2.ChildMode.getBoolean(true);
            ChildModeGuard.cached = childMode;
            ChildModeGuard.share(ChildModeGuard.cached);
        }
        if (childMode) {
            return "";
        }
        if ((Boolean) promoDisabled.getValue()) {
            return "";
        }
        // Proceeds on roughly one call in twenty, since nextDouble is uniform in [0, 1) and only
        // draws of 0.05 or below continue.
        if (kotlin.random.Random.Default.nextDouble() > 0.05d) {
            return "";
        }
        List<Hint> list = new ArrayList<>();
        HintContext hintContext = new HintContext(firstFlag, secondFlag);
        for (Object item : (Iterable) allHints.getValue()) {
            Hint hint = (Hint) item;
            // Hint does not override equals, so this skips only the very object shown last; if
            // that hint is the only one accepted, the result is an empty string.
            if (Intrinsics.areEqual(hint, lastHint)) {
                continue;
            }
            if (hint.filter.invoke(hintContext).booleanValue()) {
                list.add(hint);
            }
        }
        if (list.isEmpty()) {
            return "";
        }
        // Example: of three hints, if one is the last shown and one is rejected by its filter, the
        // remaining one is always picked.
        Hint pickedHint = CollectionsKt.random(list, kotlin.random.Random.Default);
        lastHint = pickedHint;
        StringBuilder stringBuilder = new StringBuilder();
        // The result is the localized promotion label, a colon and a newline, then the hint text
        // built from the same context.
        String str = context.getString(R.string.ott_promotion);
        stringBuilder.append(str);
        stringBuilder.append(":\n");
        stringBuilder.append(pickedHint.textProvider.invoke(hintContext));
        return stringBuilder.toString();
    }
}
