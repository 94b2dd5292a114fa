/*
 * Stand-in for com.tencent.mmkv.MMKVHandler (see MMKV.java: the served MMKV is native and cannot
 * load under Robolectric): the callbacks the app's handler implements.
 */
package com.tencent.mmkv;

public interface MMKVHandler {
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
