package app.epg;

import app.epg.model.GroupFactory;

public final class Sources {
    /**
     * Shared static holder built from GroupFactory with argument 26.
     */
    public static final T4.f_2 lazyDefault = new T4.f_2<>(new GroupFactory(26));
}
