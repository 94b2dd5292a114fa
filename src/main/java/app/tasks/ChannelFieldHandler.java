package app.tasks;

import kotlin.jvm.functions.Function1;

/**
 * The per-field reader for a stored channel settings record under the name ChannelRepository
 * uses; kind 6 of JsonFieldHandler fills the ChannelInfo and collects unknown names into extras.
 */
public final class ChannelFieldHandler implements Function1 {
    public final JsonFieldHandler handler;

    public ChannelFieldHandler(Object settings, Object reader, Object extras, int kind) {
        this.handler = new JsonFieldHandler(settings, reader, extras, kind);
    }

    @Override
    public final Object invoke(Object fieldName) {
        return this.handler.invoke(fieldName);
    }
}
