package studio.daldefen.ottnavigator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.playlist2.LocalProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: Robolectric is the host. It creates the Application named in the manifest (WL),
 * starts the launcher activity MainActivity, lets the main looper run, then prints the view tree and writes
 * target/home.png. Run it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppStart {

    /** Starts the app as Android would and lets the main looper run for the given time. */
    static MainActivity start(long seconds) {
        // Each start is a new process on a device, with a new executor; the build check of an earlier test in this JVM
        // may have shut the last one down.
        if (app.epg.Dispatcher.executor.isShutdown()) app.epg.Dispatcher.createExecutor();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (long i = 0; i < seconds * 10; i++) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lays the window out as a 1920x1080 screen would and clicks the view (or its clickable row) with that text. */
    public static void click(View decor, String text) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1920, 1080);
        View view = withText(decor, text);
        if (view == null) throw new AssertionError("no " + text + " in\n" + dump(decor));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        LocalProvider.idle();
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

    /** One line a view: its class, id name, visibility and text. */
    static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view.getVisibility() != View.VISIBLE) out.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }

    static void writePng(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = start(5);
        View root = activity.getWindow().getDecorView();
        System.out.println(dump(root));
        writePng(root, new File("target/home.png"));
        System.out.println("screen written to target/home.png");
    }
    /**
     * The start's launch steps run on the app's executor, later on a loaded machine: they check the build code, which
     * shuts the executor down 10 to 25 s later, post the second check, which the main looper runs 10 to 120 s later, and
     * then LaunchTask 1, which sets flag 0x40. Once the main looper has run past both checks and the executor is shut
     * down, the test starts a new one, again if a check's shutdown still came after it.
     */
    public static void awaitBuildCheck() throws InterruptedException {
        for (int i = 0; i < 1200 && (app.ui.actions.FlagsState.flags & 0x40) == 0; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper(120, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 600 && !app.epg.Dispatcher.executor.isShutdown(); i++) Thread.sleep(100);
        app.epg.Dispatcher.executor.awaitTermination(30, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 10 && app.epg.Dispatcher.executor.isShutdown(); i++) {
            app.epg.Dispatcher.createExecutor();
            Thread.sleep(1000);
        }
    }

    /** Starts the app and sets up the account (as AccountSetupTest) on provider, which serves m3u; waits for the channels. */
    public static MainActivity setUpAccount(LocalProvider provider, String m3u) throws Exception {
        provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, m3u);
        MainActivity activity = start(1);
        awaitBuildCheck();
        LocalDataStore.putSetting("host", provider.base);
        click(activity.getWindow().getDecorView(), "Account Setup");
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "via LOGIN + PASSWORD");
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, "Login");
        AccountSetupTest.type("Login", AccountSetupTest.LOGIN);
        click(sheet, "Password");
        AccountSetupTest.type("Password", AccountSetupTest.PASSWORD);
        click(sheet, "Save");
        for (int i = 0; i < 150 && app.epg.Dispatcher.fetchTask.items.isEmpty(); i++) {
            Thread.sleep(100);
            LocalProvider.idle();
        }
        return activity;
    }

    /** The view tree as dump gives it, for tests in other packages. */
    public static String screen(View view) {
        return dump(view);
    }
}
