package app.playlist3;

import app.epg.ConstantProvider;

import T4.f_2;

/** Names of the query parameters carried over from a playlist URL. */
public final class SettingsHolder {
    public static final f_2 settings = new f_2<>(new ConstantProvider(19));
}
