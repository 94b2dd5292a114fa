package lang;

/** A value computed once on first use, as the group menus hand it on (a kotlin Lazy). */
public interface ValueHolder<T> extends kotlin.Lazy<T> {
}
