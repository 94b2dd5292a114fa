package app.compat;

import java.util.Locale;

/**
 * The locale list behind a LocaleListCompat: the platform LocaleList (LocaleListAdapter) or, before
 * API 24, a plain array (LocaleListFallback).
 */
public interface RetryHandler {
    Locale get(int index);

    boolean isEmpty();

    int size();

    String toLanguageTags();

    /** The platform object behind the list (a LocaleList), or null when there is none. */
    Object unwrap();
}
