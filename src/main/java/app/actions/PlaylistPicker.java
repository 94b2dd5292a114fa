package app.actions;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import app.dialog.ActionSheet;
import studio.daldefen.ottnavigator.R;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lets the user pick a local playlist file: from the shared Downloads, from a scan of the storage
 * roots (PlaylistScanTask) or through the system document picker (request code 1014). Each found
 * file is a Triple of display name, content uri (or null) and file (or null), handed to onPicked.
 */
public final class PlaylistPicker {
    public final Activity activity;
    public final Function1<Triple, Unit> onPicked;
    public final Controller controller = new Controller(this);

    public PlaylistPicker(Activity activity, Function1<Triple, Unit> onPicked) {
        this.activity = activity;
        this.onPicked = onPicked;
    }

    /** Shows the found files; choosing one hands it to onPicked. */
    public final void showFiles(List files) {
        ActionSheet sheet = new ActionSheet(6, null, null, false);
        for (Object item : files) {
            Triple file = (Triple) item;
            addItem(sheet, (String) file.getFirst(), new Pick(this, file));
        }
        sheet.show(this.activity);
    }

    /** A plain row of the sheet: only the text and what picking it runs. */
    private static void addItem(ActionSheet sheet, String text, Function0 callback) {
        ActionSheet.addItem$default(sheet, text, null, null, false, false, null, null, null, null, null, false, null, null, null, false, callback, 65534);
    }

    /** The picker's opening sheet: the Downloads list or a storage scan. */
    public static final class Controller {
        public final PlaylistPicker picker;

        public Controller(PlaylistPicker picker) {
            this.picker = picker;
        }

        public final void open(Activity activity, String title) {
            ActionSheet sheet = new ActionSheet(6, null, title, false);
            Activity host = this.picker.activity;
            // Downloads (RefreshTask 1), a storage scan (StoragePermissionTask 1), the document picker (StoragePermissionTask 0).
            addItem(sheet, host.getString(R.string.local_files), new RefreshTask(this.picker, 1));
            addItem(sheet, host.getString(R.string.storage), new StoragePermissionTask(this.picker, 1));
            addItem(sheet, host.getString(R.string.file), new StoragePermissionTask(this.picker, 0));
            sheet.show(activity);
        }
    }

    public static final class Pick implements Function0 {
        public final PlaylistPicker picker;
        public final Triple file;

        public Pick(PlaylistPicker picker, Triple file) {
            this.picker = picker;
            this.file = file;
        }

        @Override
        public final Object invoke() {
            return this.picker.onPicked.invoke(this.file);
        }
    }

    public static class ShowDownloads implements Runnable {
        public final PlaylistPicker picker;
        public final List files;

        public ShowDownloads(PlaylistPicker picker, List files) {
            this.picker = picker;
            this.files = files;
        }

        @Override
        public final void run() {
            this.picker.showFiles(this.files);
        }
    }

    public static final class ShowFiles extends ShowDownloads {
        public ShowFiles(PlaylistPicker picker, List files) {
            super(picker, files);
        }
    }

    /** Opens the system document picker; the result comes back under request code 1014. */
    public static final class DelayedStart implements Runnable {
        public final PlaylistPicker picker;

        public DelayedStart(PlaylistPicker picker) {
            this.picker = picker;
        }

        @Override
        public final void run() {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            this.picker.activity.startActivityForResult(intent, 1014);
        }
    }
}
