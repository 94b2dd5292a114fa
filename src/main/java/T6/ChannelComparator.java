package T6;

import kotlin.jvm.functions.Function2;

/**
 * app.playlist3.ChannelComparator under the package the provider settings sheet imports;
 * delegates to it. add(title, key) adds one user-value row (kind 4).
 */
public final class ChannelComparator implements Function2 {
    public final app.playlist3.ChannelComparator delegate;

    public ChannelComparator(Object context, int kind, Object argument) {
        this.delegate = new app.playlist3.ChannelComparator(context, kind, argument);
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return delegate.invoke(obj1, obj2);
    }

    public final void add(String title, String key) {
        invoke(title, key);
    }
}
