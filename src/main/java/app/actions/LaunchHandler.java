/*
 * Two-argument callback with two behaviours chosen by the constructor. Kind 0 takes hours and
 * minutes and turns them into a signed offset in seconds. It then applies a matching time offset
 * to the activity's resources and opens a multi-select dialog over a lazily loaded list. Kind 1
 * takes an IP address and a region and stores them as the cached location record. When the IP
 * differs from the one given at construction, kind 1 also posts a location task and sends an EPG
 * update event.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.Map;

import app.activity.ActionDispatcher;
import app.activity.MultiSelectDialog;
import app.channel.actions.DateUtils;
import app.channel.actions.LocationTask;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.core.TimeOffset;
import app.dialog.PrefixStripper;
import app.epg.EpgEvents;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.ActionHandler;
import app.upnp.StringUtils;
import app.time.TimeZones;
import studio.daldefen.ottnavigator.BaseApplication;

public final class LaunchHandler implements Function2 {
   public final int kind;
   public final Object target;
   public final Function0 callback;
   public final Object extra;

   /**
    * Sets up kind 0; extra is a Lazy whose value is the list shown in the dialog.
    */
   public LaunchHandler(Activity target, SelectionCallback callback, Lazy extra) {
      this.kind = 0;
      this.target = target;
      this.callback = callback;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Function0 callback = this.callback;
      Object extra = this.extra;
      Object target = this.target;
      switch (kind) {
         case 0: {
            Integer hours = (Integer) first;
            int hoursValue = hours;
            Integer minutes = (Integer) second;
            int minutesValue = minutes;
            Integer offset;
            // A pair of zero hours and zero minutes means no offset, so offset stays null. When
            // hours are negative the minutes are subtracted so both parts pull the same way: hours
            // -3 with minutes 30 gives a more negative total than hours -3 alone. With hours 0 the
            // minutes are always added, so the result is positive.
            if (hoursValue == 0 && minutesValue == 0) {
               offset = null;
            } else if (hoursValue < 0) {
               offset = (int) ((StringUtils.hoursToMillis(hours) - StringUtils.minutesToMillis(minutes)) / 1000L);
            } else {
               long hoursMillis = StringUtils.hoursToMillis(hours);
               offset = (int) ((StringUtils.minutesToMillis(minutes) + hoursMillis) / 1000L);
            }
            TimeOffset timeOffset = TimeZones.forOffset(offset);
            Activity activity = (Activity) target;
            // forOffset can yield null, and then the resources are left unchanged.
            if (timeOffset != null) {
               DateUtils.applyOffset(activity.getResources(), (int) (timeOffset.millis / 1000L));
            }
            List value = (List) ((Lazy) extra).getValue();
            Context context = BaseApplication.instance;
            context.getString(2131951889);
            ActionDispatcher dispatcher = new ActionDispatcher(7);
            // The computed offset, possibly null, goes to the dialog's selection handler.
            new MultiSelectDialog<>(activity, value, callback, dispatcher).selectAndShow(null, new ActionHandler(4, offset));
            return Unit.INSTANCE;
         }
         default: {
            String ip = (String) first;
            String region = (String) second;
            Map map = MapsKt.mutableMapOf(new Pair<>("ip", ip));
            // A null region falls back to the region extra of the record given at construction, if
            // there is one.
            if (region == null) {
               CacheRecord record = (CacheRecord) target;
               if (record != null) {
                  Map<String, String> extras = record.extras;
                  if (extras != null) {
                     region = extras.get("region");
                  } else {
                     region = null;
                  }
               } else {
                  region = null;
               }
            }
            if (region != null) {
               map.put("region", region);
            }
            DbCache.storeRecord(CacheRequest.Location, new CacheRecord(null, map, null, 11), null);
            // Only a changed IP triggers the follow-up work; delay is -1, so the LocationTask is
            // always posted to the main handler without delay.
            if (!Intrinsics.areEqual(ip, (String) extra)) {
               long delay = Integer.valueOf(-1).longValue();
               LocationTask task = new LocationTask(callback);
               if (delay <= 0L) {
                  AppGlobals.mainHandler.getValue().post(task);
               } else {
                  AppGlobals.mainHandler.getValue().postDelayed(task, delay);
               }
               EpgEvents.notifyUpdate(new PrefixStripper(ip, region));
            }
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Sets up kind 1; target supplies the fallback region and extra is the IP that the new one is
    * compared with.
    */
   public LaunchHandler(CacheRecord target, String extra, Function0 callback) {
      this.kind = 1;
      this.target = target;
      this.extra = extra;
      this.callback = callback;
   }
}
