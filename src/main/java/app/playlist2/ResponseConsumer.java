/*
 * Adapts callback inputs before passing them to the next function. Kind 0 forwards a Reader
 * unchanged and kind 3 forwards a String unchanged. The default kind takes a MenuContext and
 * forwards its activity. Kind 1 parses a Reader as a JSON object through TaskAction into an
 * ItemCollector, and kind 2 turns an HTTP response body into an ApiClient.Result. Exceptions,
 * checked ones included, propagate unwrapped.
 */
package app.playlist2;

import android.util.JsonReader;

import java.io.Reader;

import org.json.JSONObject;

import app.api.ApiClient;
import app.media.MiscUtils;
import app.tasks.TaskAction;
import okhttp3.ResponseBody;
import okhttp3.Response;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.menu.MenuContext;
import app.util.JsonHelper;

public final class ResponseConsumer implements Function1 {
    public final int kind;
    public final Function1 next;
    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    this.next.invoke((Reader) obj);
                    return Unit.INSTANCE;
                }

                case 1: {
                    Reader reader = (Reader) obj;
                    Lazy lazy = JsonHelper.lazyInstance;
                    JsonReader jsonReaderE = JsonHelper.newReader(reader);
                    try {
                        // For kind 1, next must be an ItemCollector, or this cast fails before any
                        // parsing starts.
                        JsonHelper.readObject(jsonReaderE, new TaskAction(jsonReaderE, 5, (ItemCollector) this.next));
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            // On failure, the reader is closed with the original throwable so that
                            // this throwable is what propagates. The success path closes the
                            // reader below with null.
                            MiscUtils.closeSafely(jsonReaderE, th);
                        }
                    }
                    MiscUtils.closeSafely(jsonReaderE, null);
                    return Unit.INSTANCE;
                }

                case 2: {
                    Response result = (Response) obj;
                    ResponseBody responseBody = result.body();
                    // string() reads the whole body. A missing body becomes an empty object, so
                    // status falls back to false and code to an empty string.
                    String strL = responseBody != null ? responseBody.string() : null;
                    if (strL == null) {
                        strL = "{}";
                    }
                    JSONObject jSONObject = new JSONObject(strL);
                    boolean zOptBoolean = jSONObject.optBoolean("status");
                    String strOptString = jSONObject.optString("code");
                    // Example: a body with status true and code X yields Result("X", true).
                    this.next.invoke(new ApiClient.Result(strOptString, zOptBoolean));
                    return Unit.INSTANCE;
                }

                case 3: {
                    String username = (String) obj;
                    this.next.invoke(username);
                    return Unit.INSTANCE;
                }

                default: {
                    MenuContext menuContext = (MenuContext) obj;
                    this.next.invoke(menuContext.activity);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public ResponseConsumer(Function1 consumer, int i) {
        this.kind = i;
        this.next = consumer;
    }

}
