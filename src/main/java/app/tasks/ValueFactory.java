package app.tasks;

import app.epg.AppStartup;

import kotlin.jvm.functions.Function0;

/**
 * The no-argument supplier picked by kind under the name ChannelRepository uses (kind 24: all
 * channels, kind 25: the memory class in bytes). It runs the same case of app.epg.AppStartup as
 * ConfigFactory, so both names give the same value.
 */
public final class ValueFactory implements Function0 {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new AppStartup(this.kind).invoke();
    }
}
