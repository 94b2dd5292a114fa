package app.jsonlist;

/** A category of a JSON playlist ("categories": {id: name, ...}). */
public final class CategoryInfo {
    public final String id;
    public final String name;

    public CategoryInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
