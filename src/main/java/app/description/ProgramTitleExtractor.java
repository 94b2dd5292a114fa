/*
 * Maps a VodItem to its info.title; it is used as the label function when joining VoD ancestor
 * paths, and anything that is not a VodItem throws ClassCastException.
 */
package app.description;

import app.playlist3.VodItem;

import kotlin.jvm.functions.Function1;

public final class ProgramTitleExtractor implements Function1 {
    public static final ProgramTitleExtractor INSTANCE = new ProgramTitleExtractor();

    public ProgramTitleExtractor() {
    }

    @Override
    public final Object invoke(Object vodItem) {
        return ((VodItem)vodItem).info.title;
    }
}
