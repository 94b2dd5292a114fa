package app.tasks;

/**
 * The guide parser factory of one source load (TaskDispatcher kind 4): open() makes a new XMLTV
 * parser for the load state, channel index, batch collector and source it was built with.
 */
public final class XzMethod {
    public final TaskDispatcher task;

    public XzMethod(Object state, Object channelIndex, Object collector, Object source, int kind) {
        this.task = new TaskDispatcher(state, channelIndex, collector, source, kind);
    }

    /** A new parser (TaskDispatcher kind 4 returns one per call). */
    public Object open() {
        return task.invoke();
    }
}
