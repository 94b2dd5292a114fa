package app.playlist2;

/**
 * Records of a JSON guide API as its readers fill them (SettingsTask kinds 4 to 6): channel
 * groups with their names in two languages, and programmes with start and end in seconds.
 */
public final class EpgApi {
    private EpgApi() {
    }

    public static final class Group {
        public String id;
        public String nameRu;
        public String nameEn;
    }

    public static final class Programme {
        public int start;
        public int end;
        public String text;
        public String description;
    }
}
