/*
 * Wraps a platform LocaleList behind the RetryHandler interface, forwarding each query to that
 * list and handing it back through unwrap.
 */
package app.compat;

import android.os.LocaleList;

import app.support.LocaleSupport;

import java.util.Locale;

public final class LocaleListAdapter implements RetryHandler {
    public final LocaleList list;

    public LocaleListAdapter(Object obj) {
        // The constructor casts, so any argument other than a LocaleList throws
        // ClassCastException.
        this.list = (LocaleList) obj;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the other handler's unwrapped object with this list through LocaleSupport; a
        // non-RetryHandler argument throws ClassCastException rather than returning false.
        return LocaleSupport.sameLocales(((RetryHandler) obj).unwrap(), this.list);
    }

    @Override
    public Locale get(int i) {
        return this.list.get(i);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public String toLanguageTags() {
        return this.list.toLanguageTags();
    }

    @Override
    public String toString() {
        return this.list.toString();
    }

    @Override
    public Object unwrap() {
        return this.list;
    }
}
