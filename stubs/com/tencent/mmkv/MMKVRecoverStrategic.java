/*
 * Stand-in for com.tencent.mmkv.MMKVRecoverStrategic (see MMKV.java: the served MMKV is native).
 */
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard, OnErrorRecover
}
