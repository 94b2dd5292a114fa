/*
 * Handles MMKV callbacks. On a CRC check failure or a file length error it tells MMKV to discard
 * the damaged data. It declines log redirecting, and mmkvLog ignores any message it receives.
 */
package app.storage;

import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public final class CacheHook implements MMKVHandler {
    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        return MMKVRecoverStrategic.OnErrorDiscard;
    }

    @Override
    public boolean wantLogRedirecting() {
        return false;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
    }
}
