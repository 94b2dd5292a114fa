package studio.daldefen.ottnavigator;

/**
 * A settings sheet that edits a set of user values (params.extras): the value rows write into it
 * and call save after each change. ProviderDialog is one.
 */
public abstract class ParamsEditor {
    /** The edited settings. */
    public ProviderDialog.Settings params;

    /** Keeps the change: the sheet shows the values again. */
    public abstract void save(boolean firstLoad);
}
