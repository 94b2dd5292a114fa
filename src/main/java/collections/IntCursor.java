package collections;

/**
 * Kotlin's IntIterator under the name the menu's number-range options import; the range walk itself
 * goes through kotlin.ranges.IntProgressionIterator.
 */
public abstract class IntCursor extends kotlin.collections.IntIterator {
}
