package studio.daldefen.ottnavigator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import app.playlist2.LocalProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * The app on a phone of 360 by 740 dp: from the start, each step is a touch on a control by its text, at the middle of
 * where the control lies on the screen; the step fails when the control is 0 px, off the screen, or when the touch
 * lands on another view. Each screen is written to target/phone/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class PhoneScreensTest {
    static int shot;

    /** The windows on the screen (the activity's, then dialogs and popups), bottom to top. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(global)) if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow()) shown.add(view);
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View top() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    static DisplayMetrics screen() {
        return top().getResources().getDisplayMetrics();
    }

    static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the control with that text in the top window, as a finger would, and checks that the touch reached it. */
    static void tap(String text) {
        // A finger comes a moment after the screen has opened: its scrolls and animations have settled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        LocalProvider.idle();
        View root = top();
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text + " on the screen:\n" + geometry());
        DisplayMetrics metrics = screen();
        Rect box = visible(view);
        if (box.isEmpty() && view.getWidth() > 0 && view.getHeight() > 0) {
            // Below the fold of a list or a scrolling page, a finger scrolls it up first.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            LocalProvider.idle();
            box = visible(view);
        }
        assertTrue(text + " is " + view.getWidth() + "x" + view.getHeight() + " px:\n" + geometry(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(text + " at " + onScreen(view) + " is off the " + metrics.widthPixels + "x" + metrics.heightPixels + " screen:\n" + geometry(), !box.isEmpty());
        boolean[] clicked = new boolean[1];
        List<View> chain = new ArrayList<>();
        List<View.AccessibilityDelegate> delegates = new ArrayList<>();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            chain.add(v);
            delegates.add(v.getAccessibilityDelegate());
            View.AccessibilityDelegate old = v.getAccessibilityDelegate();
            v.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int type) {
                    if (type == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked[0] = true;
                    if (old != null) old.sendAccessibilityEvent(host, type); else super.sendAccessibilityEvent(host, type);
                }
            });
        }
        // The screen's input goes to the window under the finger, as the phone's would. A row that takes focus in touch
        // mode takes it with the first touch, and the second one clicks it.
        boolean focused = false;
        for (View v : chain) focused |= v.isFocused();
        for (int touch = 0; touch < 2 && !clicked[0]; touch++) {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, box.exactCenterX(), box.exactCenterY(), 0);
                event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                org.robolectric.shadows.ShadowUiAutomation.injectInputEvent(event);
            }
            LocalProvider.idle();
            boolean nowFocused = false;
            for (View v : chain) nowFocused |= v.isFocused() && v.isFocusableInTouchMode();
            if (focused || !nowFocused) break;
        }
        LocalProvider.idle();
        for (int i = 0; i < chain.size(); i++) chain.get(i).setAccessibilityDelegate(delegates.get(i));
        // A reload that comes in under the finger (the guide's, say) rebuilds the cards, and the touch goes with the old
        // control: the finger touches the new one, as a user would.
        if (!clicked[0] && !view.isAttachedToWindow()) {
            tap(text);
            return;
        }
        assertTrue("the touch on " + text + " at " + box + " reached no view of it:\n" + geometry(), clicked[0]);
        LocalProvider.idle();
    }

    /** The part of the view that the screen shows, in the screen's pixels (empty when none). */
    static Rect visible(View view) {
        Rect box = new Rect();
        if (!view.getGlobalVisibleRect(box)) return new Rect();
        int[] at = new int[2];
        view.getRootView().getLocationOnScreen(at);
        box.offset(at[0], at[1]);
        DisplayMetrics metrics = screen();
        return box.intersect(0, 0, metrics.widthPixels, metrics.heightPixels) ? box : new Rect();
    }

    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Each shown view of each window: class, id, text, place and size on the screen. */
    static String geometry() {
        StringBuilder out = new StringBuilder();
        DisplayMetrics metrics = screen();
        for (View root : windows()) geometry(root, "", out, metrics);
        return out.toString();
    }

    private static void geometry(View view, String indent, StringBuilder out, DisplayMetrics metrics) {
        if (!view.isShown()) return;
        Rect box = onScreen(view);
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append(' ').append(box.left).append(',').append(box.top).append(' ').append(box.width()).append('x').append(box.height());
        if (box.width() == 0 || box.height() == 0) out.append(" ZERO");
        else if (box.right > metrics.widthPixels || box.bottom > metrics.heightPixels || box.left < 0 || box.top < 0) out.append(" OUT");
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) geometry(((ViewGroup) view).getChildAt(i), indent + "  ", out, metrics);
        }
    }

    /** Writes the screen, every window at its place, to target/phone/NN-name.png and prints its views. */
    static void picture(String name) throws Exception {
        LocalProvider.idle();
        DisplayMetrics metrics = screen();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(String.format("target/phone/%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + file + "\n" + geometry());
    }

    /** The back key, as the phone's back button gives it to the top window. */
    static void back() {
        View root = top();
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        LocalProvider.idle();
    }

    /** Types text into the top window's text dialog, whose title is given, and touches its OK. */
    static void type(String title, String text) {
        View root = top();
        assertTrue(geometry(), find(root, title) != null);
        View field = root.findViewById(R.id.input_edit);
        assertTrue("the text field is " + field.getWidth() + " px wide:\n" + geometry(), field.isShown() && field.getWidth() >= root.getWidth() / 2);
        ((android.widget.EditText) field).setText(text);
        tap("OK");
    }

    /** Starts the app and sets the account up by touch (Account Setup, login and password, Save); waits for the channels. */
    static void signIn(LocalProvider provider, String m3u) throws Exception {
        provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, m3u);
        AppStart.start(1);
        AppStart.awaitBuildCheck();
        LocalDataStore.putSetting("host", provider.base);
        picture("home");
        tap("Account Setup");
        picture("setup");
        tap("via LOGIN + PASSWORD");
        picture("login");
        tap("Login");
        picture("login-input");
        type("Login", AccountSetupTest.LOGIN);
        tap("Password");
        type("Password", AccountSetupTest.PASSWORD);
        tap("Save");
        for (int i = 0; i < 150 && app.epg.Dispatcher.fetchTask.items.isEmpty(); i++) {
            Thread.sleep(100);
            LocalProvider.idle();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            LocalProvider.idle();
        }
    }

    /** The back key until the home screen's cards show again. */
    static void home() {
        for (int i = 0; i < 5 && (windows().size() > 1 || find(top(), "Account Setup") == null); i++) back();
    }

    /** Lets the app work until the top window shows that text. */
    static void await(String text) throws Exception {
        for (int i = 0; i < 150 && find(top(), text) == null; i++) {
            Thread.sleep(100);
            LocalProvider.idle();
        }
    }

    @Test
    public void walk() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            // The account's playlist (two channels of HLS streams), its guide (First News: three past programmes with its
            // archive, one on air, one to come) and its film list.
            String b = provider.base;
            byte[] segment = PlayerPlaysChannelTest.adts();
            provider.server.createContext("/one0.aac", exchange -> {
                exchange.sendResponseHeaders(200, segment.length);
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(segment);
                }
            });
            // The show on air (Evening Film) began half an hour ago, so that it stays on air for the whole walk, whenever it runs.
            long onAir = System.currentTimeMillis() / 1000 * 1000 - 1800_000L;
            provider.serve("/one.m3u8", PlayerPlaysChannelTest.hls("one0.aac")).serve("/two.m3u8", PlayerPlaysChannelTest.hls("one0.aac"))
                    .serve("/guide.xml", LocalProvider.xmltv(onAir - 3 * 3600_000L, "Morning Show", "Noon Report", "Live Now", "Evening Film", "Late News"));
            provider.serve("/heat.jpg", "x").serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players",
                    "{\"films\":[{\"name\":\"Heat\",\"category\":\"Action\",\"video\":\"" + b + "/heat.mp4\",\"info\":{\"plot\":\"A crew of thieves.\","
                    + "\"poster\":\"" + b + "/heat.jpg\"}}]}");
            signIn(provider, "#EXTM3U url-tvg=\"" + b + "/guide.xml\"\n"
                    + "#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-days=\"1\" catchup-source=\"" + b
                    + "/arc/one?from={utc}&to={utcend}\" group-title=\"News\",First News\n" + b + "/one.m3u8\n"
                    + "#EXTINF:-1 group-title=\"News\",Second News\n" + b + "/two.m3u8\n");
            app.epg.EpgLoader.getRefreshState(false);
            await("Movies");
            picture("home-loaded");

            tap("TV guide");
            await("Live Now");
            picture("guide");
            tap("All channels");
            picture("guide-groups");
            home();

            tap("Archive");
            await("First News");
            tap("First News");
            await("Morning Show");
            picture("archive");
            home();

            tap("Movies");
            tap("Action");
            tap("Heat");
            await("A crew of thieves.");
            picture("film");
            tap("Back");
            home();

            tap("Settings");
            tap("Interface");
            picture("settings-interface");
            home();
            tap("Playlists");
            picture("playlists");
            home();

            // A group's channel (with the show on air): the first touch shows it, the second opens the player (the playback gate opened by the
            // test's own call), whose HUD's Menu opens the player's options.
            tap("Live");
            tap("News");
            picture("live-news");
            Thread.sleep(1100);
            tap("First News \u2013 Evening Film");
            PlayerPlaysChannelTest.openGate();
            tap("First News \u2013 Evening Film");
            android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            org.robolectric.Robolectric.buildActivity(PlayerActivity.class, intent).setup();
            PlayerPlaysChannelTest.runUntil(() -> provider.requests.get("/one.m3u8").get() > 0);
            picture("player");
            tap("Menu");
            picture("player-options");
        }
    }
}
