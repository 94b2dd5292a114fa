package predicates;

import kotlin.jvm.functions.Function2;

/**
 * Decides on a redirect to another host: invoked with the requested host and the final host, it
 * answers true to drop the response.
 */
public interface RedirectFilter extends Function2<String, String, Boolean> {
}
