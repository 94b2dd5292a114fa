package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Account setup from the home screen, via login and password: the provider (its host setting pointed at
 * 127.0.0.1) answers the account's playlist, and the saved entry's channels are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {
    static final String LOGIN = "alice", PASSWORD = "secret";
    static final String M3U = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",First News\nhttp://127.0.0.1/one.ts\n"
            + "#EXTINF:-1,Second News\nhttp://127.0.0.1/two.ts\n";

    static void idle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the window out as a screen would and clicks the view (or its clickable row) with that text. */
    static void click(View decor, String text) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1920, 1080);
        View view = withText(decor, text);
        if (view == null) throw new AssertionError("no " + text + " in\n" + AppStart.dump(decor));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static void type(String title, String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) input.findViewById(R.id.dialog_title)).getText().toString());
        ((EditText) input.findViewById(R.id.input_edit)).setText(text);
        input.findViewById(R.id.input_ok).performClick();
        idle();
    }

    @Test
    public void loginAndPasswordSetUpTheAccountAndLoadItsChannels() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/" + LOGIN + "-" + PASSWORD);
            byte[] bytes = known ? M3U.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(known ? 200 : 403, known ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            MainActivity activity = AppStart.start(1);
            LocalDataStore.putSetting("host", "http://127.0.0.1:" + server.getAddress().getPort());
            click(activity.getWindow().getDecorView(), "Account Setup");
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "via LOGIN + PASSWORD");
            Dialog sheet = ShadowDialog.getLatestDialog();
            click(sheet.getWindow().getDecorView(), "Login");
            type("Login", LOGIN);
            click(sheet.getWindow().getDecorView(), "Password");
            type("Password", PASSWORD);
            click(sheet.getWindow().getDecorView(), "Save");

            assertEquals(1, PlaylistStore.entries.size());
            assertEquals(PlaylistStore.entries, PlaylistStore.activeEntries);
            assertEquals(LOGIN + "-" + PASSWORD, PlaylistStore.entries.get(0).login + "-" + PlaylistStore.entries.get(0).pass);
            // The channels load on the app's background executor.
            for (int i = 0; i < 50 && Dispatcher.fetchTask.items.isEmpty(); i++) {
                Thread.sleep(100);
                idle();
            }
            assertEquals(List.of("First News", "Second News"), Dispatcher.fetchTask.items.stream().map(Channel::getDisplayName).toList());
        } finally {
            server.stop(0);
        }
    }
}
