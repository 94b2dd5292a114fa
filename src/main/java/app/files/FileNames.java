package app.files;

/** Names of the files the app keeps in its files directory. */
public final class FileNames {
    private FileNames() {
    }

    /**
     * name with the suffix appended, as a file name: characters a file name cannot hold ('/',
     * '\\', ':' and the like) become '_'. For example "my:list" and ".playlist" give
     * "my_list.playlist".
     */
    public static String withSuffix(String name, String suffix) {
        String base = name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|]", "_");
        return base + suffix;
    }
}
