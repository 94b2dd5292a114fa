package epg;

import app.epg.DelayedTaskRunner;

/**
 * The start-up runner (Dispatcher.initTask) under the name ChannelSwitchClickListener holds it by;
 * app.epg.AppStartup is the class.
 */
public abstract class InitTask extends DelayedTaskRunner {
}
