package app.storage;

import java.util.List;

import app.util.KeyedMap;
import kotlin.jvm.functions.Function1;

/**
 * A stored preference section, as the menus bind one and a backup restore (SettingsTask kind 0)
 * walks them: Flag is this type. perProfile: kept apart per profile (Flag.perSource).
 */
public abstract class StoreSection {
    /** The sections by key (Flag.registry). */
    @SuppressWarnings("unchecked")
    public static final KeyedMap<String, StoreSection> BY_KEY = (KeyedMap) Flag.registry;
    public static final Companion Companion = new Companion();

    public boolean perProfile;

    public static final class Companion {
        private Companion() {
        }

        /** The registered sections the filter accepts (Flag.Query.select). */
        public List select(Function1 filter) {
            return Flag.Query.select(filter);
        }
    }
}
