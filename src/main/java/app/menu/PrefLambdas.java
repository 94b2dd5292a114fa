package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class PrefLambdas implements Function1 {
    public final int id;

    public PrefLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 11: // decoration of entry (MainPrefs.java:28)
                return null;
            case 12: // title of Settings2.AutoStartLastChannel (MainPrefs.java:45)
                return "Auto start last channel";
            case 13: // options of Settings2.AutoStartLastChannel (MainPrefs.java:46)
                return MenuOptions.options("", MenuOptions.text(R.string.disabled), "live", MenuOptions.text(R.string.sheet_titleLive));
            case 14: // title of entry (MainPrefs.java:52)
                return "PrefLambdas";
            case 15: // visibility of entry (MainPrefs.java:53)
                return Boolean.TRUE;
            case 16: // options of Settings2.Difficulty (MainPrefs.java:35)
                return MenuOptions.options("-1", "Simple", "0", MenuOptions.text(R.string.Default), "1", "Expert");
            case 17: // title of entry (MainPrefs.java:31)
                return "PrefLambdas";
            case 18: // onChange of entry (MainPrefs.java:58)
                return Unit.INSTANCE;
            case 19: // decoration of Settings2.ChildCode (MainPrefs.java:60)
                return null;
            case 20: // onSelect of Settings2.ChildCode (MainPrefs.java:62)
                return Unit.INSTANCE;
            case 21: // visibility of Settings2.ChildCategories (MainPrefs.java:66)
                return Boolean.TRUE;
            case 22: // title of entry (MainPrefs.java:49)
                return "Parental control";
            case 23: // title of entry (MainPrefs.java:122)
                return "PrefLambdas";
            case 24: // title of PrefKeys.uiNoHint (MainPrefs.java:123)
                return "Ui no hint";
            case 25: // visibility of Settings2.ProviderQuickSwitch (MainPrefs.java:127)
                return Boolean.TRUE;
            case 26: // decoration of entry (MainPrefs.java:143)
                return null;
            case 27: // title of entry (MainPrefs.java:38)
                return "PrefLambdas";
            case 28: // decoration of entry (MainPrefs.java:31)
                return null;
            case 29: // title of Settings2.MediaSessionNotif (MainPrefs.java:190)
                return "Media session notif";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
