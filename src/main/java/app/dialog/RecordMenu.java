package app.dialog;

import android.app.Activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * The menu of a programme record (RemoteAction): its details, and playing it on its channel.
 * Written from that one caller: the details item runs onDetails, the play item hands the record's
 * programme and channel to onPlay (offered only while the channel is found).
 */
public final class RecordMenu {
    private RecordMenu() {
    }

    public static final class Launcher {
        @SuppressWarnings("unchecked")
        public static void show(Activity activity, EpgRecord record, Function0 onDetails, Function2 onPlay) {
            ActionSheet sheet = new ActionSheet(6, null, record.title, false);
            ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.record_details), null, null, false, false, null, null, null, null, null, false, null, null, null, false, (Function0<Unit>) onDetails, 65534);
            Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, record.separator);
            if (channel != null) {
                TvProgram program = new TvProgram(record);
                ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.Play), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onPlay.invoke(program, channel);
                        return Unit.INSTANCE;
                    }
                }, 65534);
            }
            sheet.show(activity);
        }
    }
}
