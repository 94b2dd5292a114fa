package app.nullvalue;

/** A keyed setting value: its text and whether it is switched on. */
public interface Setting {
    boolean isEnabled();

    String getValue();
}
