/*
 * Fixed sets of key codes shared by key handling. selectKeys and navigationKeys are the same Set
 * instances as confirmKeys and dpadKeys, not copies.
 */
package app.channel.actions;

import java.util.Set;
import kotlin.collections.ArraysKt;

public final class KeyCodeSets {
    /**
     * ChannelRepository.mapKeyCode checks this set and also lists the same five codes in its HUD
     * check, so the two must change together.
     */
    public static final Set<Integer> confirmKeys = ArraysKt.toSet(new Integer[]{109, 96, 66, 23, 160});
    public static final Set<Integer> dpadKeys = ArraysKt.toSet(new Integer[]{21, 22, 19, 20});
    public static final Set<Integer> backKeys = ArraysKt.toSet(new Integer[]{97, 4, 111});
    /** confirmKeys and dpadKeys under the names the dialogs' key listeners use. */
    public static final Set<Integer> selectKeys = confirmKeys;
    public static final Set<Integer> navigationKeys = dpadKeys;
}
