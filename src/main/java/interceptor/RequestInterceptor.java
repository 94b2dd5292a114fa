package interceptor;

import app.errors.ErrorCallback;

/** A playlist source's interceptor (PlaylistSource.getInterceptor), handed to the readers. */
public interface RequestInterceptor extends ErrorCallback {
}
