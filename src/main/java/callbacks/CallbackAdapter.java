package callbacks;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback that hands the outcome on, chosen by kind. Kind 10 (WebFetcher.fetchAsync):
 * a failure goes to onError when there is one, a response to onResponse, which reads it; the
 * response is closed afterwards.
 */
public final class CallbackAdapter implements Callback {
    public final Function1 onError;
    public final int kind;
    public final Function1 onResponse;

    public CallbackAdapter(Function1 onError, int kind, Function1 onResponse) {
        this.onError = onError;
        this.kind = kind;
        this.onResponse = onResponse;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (onError != null) {
            onError.invoke(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            onResponse.invoke(response);
        } finally {
            response.close();
        }
    }
}
