package app.channel.actions;

import java.util.Set;

import kotlin.collections.ArraysKt;

/**
 * The key code sets of KeyCodeSets under the names the key guards use, and the media keys
 * (play/pause, stop, next, previous, rewind, fast forward, play, pause).
 */
public final class KeyCodes {
    public static final Set<Integer> selectKeys = KeyCodeSets.selectKeys;
    public static final Set<Integer> navigationKeys = KeyCodeSets.navigationKeys;
    public static final Set<Integer> mediaKeys = ArraysKt.toSet(new Integer[]{85, 86, 87, 88, 89, 90, 126, 127});

    private KeyCodes() {
    }
}
