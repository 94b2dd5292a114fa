/*
 * Stand-in for com.tencent.mmkv.MMKVLogLevel (see MMKV.java: the served MMKV is native).
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
