package studio.daldefen.ottnavigator;

/**
 * The application under the name the VOD player reads it by: its statics (instance) are
 * BaseApplication's; WL is the application that runs.
 */
public abstract class MainApplication extends BaseApplication {
}
