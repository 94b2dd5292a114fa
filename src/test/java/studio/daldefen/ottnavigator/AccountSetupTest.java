package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static app.playlist2.LocalProvider.idle;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.playlist2.LocalProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account setup from the home screen, via login and password: the provider (its host setting pointed at
 * 127.0.0.1) answers the account's playlist, and the saved entry's channels are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {
    static final String LOGIN = "alice", PASSWORD = "secret";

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
        // The provider serves the account's playlist under its login and password.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/" + LOGIN + "-" + PASSWORD, LocalProvider.NEWS_M3U);
            MainActivity activity = AppStart.start(1);
            LocalDataStore.putSetting("host", provider.base);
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
        }
    }
}
