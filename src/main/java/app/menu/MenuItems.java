package app.menu;

import app.storage.Flag;

/**
 * A menu entry as the entry builder's click task names it (MultiTask kind 4); every ActionSheet entry
 * is one. source is the entry's flag, set by ActionSheet's constructor with its own source.
 */
public abstract class MenuItems {
    public Flag source;
}
