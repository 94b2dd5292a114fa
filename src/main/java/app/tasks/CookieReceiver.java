package app.tasks;

import java.net.HttpCookie;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Receives each cookie a response sets, before its body is read (WebFetcher.streamContent). */
public interface CookieReceiver extends Function1<HttpCookie, Unit> {
}
