package app.vod;

import app.playlist3.VodItem;
import kotlin.jvm.functions.Function1;

/** Applies an item action to a VOD item; BackgroundTask's kind 3 calls it. */
public final class VodHelper {
    private VodHelper() {
    }

    /** Runs the action on the item and returns what the action returns. */
    public static Object apply(VodItem item, Function1 action) {
        return action.invoke(item);
    }
}
