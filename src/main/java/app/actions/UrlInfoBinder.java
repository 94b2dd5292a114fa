/*
 * Fills the info text views from a playlist URL, working as a one-argument callback whose
 * behaviour is fixed by which constructor built it. Mode 0 reads the auth key from the URL passed
 * at call time and shows the stored URL with "/playlist" appended. Mode 1 ignores its argument and
 * splits the stored URL into a get.php address plus its username and password query parameters.
 */
package app.actions;

import android.net.Uri;
import android.widget.TextView;
import app.channel.actions.NetworkHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.text.StringUtils2;

public final class UrlInfoBinder implements Function1 {
    // 0: address from the stored URL, auth key from the URL passed in; 1: address, login and password from the stored URL
    public final int mode;
    public final InfoViews views;
    public final String url;

    /**
     * Passing the URL first selects mode 1; the reversed argument order in the second constructor
     * selects mode 0.
     */
    public UrlInfoBinder(String str, InfoViews infoViews) {
        this.mode = 1;
        this.url = str;
        this.views = infoViews;
    }

    @Override // app.functions.Consumer
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                Uri parse = Uri.parse(NetworkHelper.withScheme(NetworkHelper.INSTANCE, str));
                InfoViews infoViews = this.views;
                TextView textView = infoViews.commentValue;
                textView.setText(StringUtils2.trimSlashes(StringUtils2.appendPath(this.url, "/playlist")).toString());
                TextView textView2 = infoViews.macValue;
                // getQueryParameter returns null when the parameter is absent, and a TextView
                // shows null as empty text.
                textView2.setText(parse.getQueryParameter("auth"));
                return Unit.INSTANCE;
            default:
                String str2 = this.url;
                Uri parse2 = Uri.parse(str2);
                InfoViews infoViews2 = this.views;
                TextView textView3 = infoViews2.commentValue;
                textView3.setText(StringUtils2.appendPath(str2, "get.php"));
                TextView textView4 = infoViews2.loginValue;
                textView4.setText(parse2.getQueryParameter("username"));
                TextView textView5 = infoViews2.passwordValue;
                textView5.setText(parse2.getQueryParameter("password"));
                return Unit.INSTANCE;
        }
    }

    public UrlInfoBinder(InfoViews infoViews, String str) {
        this.mode = 0;
        this.views = infoViews;
        this.url = str;
    }
}
