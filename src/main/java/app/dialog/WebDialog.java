package app.dialog;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Opens a web page inside the app (UiUtils.openUrl, where the feature flag asks for it rather
 * than a browser tab): an optional title above a full-screen WebView that follows links itself.
 * With javaScript set the page may run scripts.
 */
public final class WebDialog extends BaseDialog {
    public final String title;
    public final String url;
    public final boolean javaScript;
    public WebView webView;

    public WebDialog(String title, String url, boolean javaScript) {
        super(6);
        this.title = title;
        this.url = url;
        this.javaScript = javaScript;
    }

    /** The content is built in code, so there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void show2(Activity activity) {
        createDialog(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        if (this.title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(this.title);
            column.addView(titleView);
        }
        this.webView = new WebView(activity);
        this.webView.getSettings().setJavaScriptEnabled(this.javaScript);
        this.webView.setWebViewClient(new WebViewClient());
        column.addView(this.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        this.dialog.setContentView(column);
        attachDialogView(activity);
        this.webView.loadUrl(this.url);
        this.dialog.show();
    }
}
