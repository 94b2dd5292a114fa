/*
 * NullPointerException whose fillInStackTrace returns itself without capturing the call stack.
 */
package app.epg;

public final class StacklessNullPointerException extends NullPointerException {
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        return this;
    }
}
