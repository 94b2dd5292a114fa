/*
 * Disposer callback that closes each object it receives as a Resource. The class also holds a
 * small static string-joining helper.
 */
package app.ui.actions;

import app.dispose.Disposer;
import app.resource.Resource;

public final class CloseAction implements Disposer.Callback {
    /**
     * Appends str and then str2 from index i on, returning the builder's whole contents: ("a",
     * "xyz", 1) gives "ayz".
     */
    public static String appendSuffix(StringBuilder sb, String str, String str2, int i) {
        sb.append(str);
        sb.append(str2.substring(i));
        return sb.toString();
    }

    @Override
    public void accept(Object obj) {
        ((Resource) obj).close();
    }
}
