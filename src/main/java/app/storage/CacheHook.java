package app.storage;

import events.EntryListener;

/**
 * It declares nothing beyond implementing EntryListener.
 */
public final class CacheHook implements EntryListener {
}
