/*
 * Runs on the main handler after a playback error and decides how to restart the stream. It infers
 * a stream type from the error. It then either retries at once and seeks back to the saved watch
 * position, or shows an error message and retries two seconds later through DelayedPlayTask. The
 * per-URL attempt count lives in the controller's retryState, which this task reads and updates.
 * savedPosition is stamped here for PlaybackStateListener's end-of-stream check.
 */
package studio.daldefen.ottnavigator;

import app.channel.actions.PlayerUtils;
import app.channel.actions.UiUtils;
import app.epg.WatchHistoryUtils;
import app.playlist3.VodItem;
import app.upnp.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException;

import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidContentTypeException;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;



import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.Semaphore;

import com.google.android.exoplayer2.ParserException;


import app.core.AppGlobals;

public final class ErrorReportTask implements Runnable {
   /**
    * Null when the controller had no overlay container; the attachment check below is then
    * skipped.
    */
   public final WeakReference viewRef;
   public final Exception error;
   public final VodPlaybackController controller;

   public ErrorReportTask(WeakReference viewRef, Exception error, VodPlaybackController controller) {
      this.viewRef = viewRef;
      this.error = error;
      this.controller = controller;
   }

   @Override
   public final void run() {
      Throwable failure = error;
      VodPlaybackController owner = controller;
      try {
         Reference reference = viewRef;
         // If the overlay view was collected or detached from its window, the whole report is
         // dropped, including the retry.
         if (reference != null) {
            View view = (View) reference.get();
            if (view == null) {
               return;
            }
            if (!view.isAttachedToWindow()) {
               return;
            }
         }
         // A ParserException whose message contains "EXTM3U" (case-sensitive) is retried as "ts";
         // every other error falls through to the content-type check below.
         boolean inputError = failure instanceof ParserException;
         int resumeSeconds = 0;
         int showError = 1;
         String message;
         String streamType;
         int typeUnknown;
         // Guess the stream type from the error so that playback can be retried with it
         if (!inputError || (message = failure.getMessage()) == null
               || !StringsKt.contains(message, "EXTM3U", false)) {
            // An InvalidContentTypeException whose message names an HLS MIME type is retried as "hls".
            if (failure instanceof InvalidContentTypeException) {
               Semaphore lock = PlayerUtils.refreshLock;
               String contentMessage = failure.getMessage();
               if (contentMessage != null && (StringsKt.contains(contentMessage, "/x-mpegURL", true)
                     || StringsKt.contains(contentMessage, "/vnd.apple.mpegurl", true))) {
                  Lazy handlerLazy = AppGlobals.mainHandler;
                  streamType = "hls";
                  typeUnknown = 0;
               } else {
                  streamType = "?";
                  typeUnknown = 1;
               }
            } else {
               // Any other exception leaves the type unknown, which always leads to the
               // error-message path.
               streamType = "?";
               typeUnknown = 1;
            }
         } else {
            Lazy handlerLazy = AppGlobals.mainHandler;
            streamType = "ts";
            typeUnknown = 0;
         }
         // Built before the branch so both the silent path and the delayed path replay the same
         // media source with the chosen type.
         PlayStreamTask retry = new PlayStreamTask(owner, streamType);
         // A known type is retried silently, except on the second failure for the same URL
         if (typeUnknown == 0) {
            Pair retryState = owner.retryState;
            // retryState pairs the last URL with its attempt count; when it is null or names
            // another URL, the retry is silent and retryState is left unchanged.
            String lastUrl = retryState != null ? (String) retryState.getFirst() : null;
            if (Intrinsics.areEqual(lastUrl, owner.vodInfo.url)) {
               String url = owner.vodInfo.url;
               Pair previous = owner.retryState;
               // Example: retryState (url, 1) gives attempts 2, so the error is shown; (url, 2)
               // gives 3, so the retry is silent again.
               Integer attempts = (previous != null ? ((Number) previous.getSecond()).intValue() : 0) + 1;
               owner.retryState = new Pair<>(url, attempts);
               if (((Number) attempts).intValue() != 2) {
                  showError = typeUnknown;
               }
            } else {
               showError = typeUnknown;
            }
         } else {
            showError = typeUnknown;
         }
         // The message is a string resource line, then the error message (empty if null), plus the
         // response message of an InvalidResponseCodeException.
         if (showError != 0) {
            Context context = BaseApplication.instance;
            // The first line of the message comes from a string resource of the application
            // context.
            Collection lines = CollectionsKt.mutableListOf(new String[]{context.getString(2131951997)});
            if (failure instanceof InvalidResponseCodeException && ((InvalidResponseCodeException) failure).responseMessage != null) {
               CollectionsKt.addAll(lines,
                     ArraysKt.asList(new String[]{StringUtils.orEmpty(failure.getMessage()), String.valueOf(((InvalidResponseCodeException) failure).responseMessage)}));
            } else {
               lines.add(StringUtils.orEmpty(failure.getMessage()));
            }
            UiUtils ui = UiUtils.INSTANCE;
            // Lines are joined with newlines; a limit of -1 means no truncation.
            UiUtils.showMessageSafely(owner.activity, CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null), null);
            Lazy handlerLazy = AppGlobals.mainHandler;
            // 2 seconds become 2000 ms, so the positive-delay branch below is the one that runs.
            long delay = (long) (Integer.valueOf(2).doubleValue() * 1000L);
            DelayedPlayTask delayed = new DelayedPlayTask(retry);
            if (delay <= 0L) {
               ((Handler) AppGlobals.mainHandler.getValue()).post(delayed);
            } else {
               ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(delayed, delay);
            }
         } else {
            // Silent path: replays at once on the current thread, then restores the watch
            // position.
            retry.invoke();
            VodItem item = owner.vodInfo.item;
            if (item != null) {
               Integer saved = WatchHistoryUtils.getWatchedSeconds(item, null, 2);
               if (saved != null) {
                  resumeSeconds = saved;
               }
               // Only positions over 30 seconds are restored; a missing value stays 0 and skips
               // the seek.
               if (resumeSeconds > 30) {
                  Lazy handlerLazy = AppGlobals.mainHandler;
                  // Stamped on the same clock that PlaybackStateListener compares against, so an
                  // end within 10 s of this point replays the item.
                  owner.savedPosition = System.currentTimeMillis() + AppGlobals.timeOffset;
                  // A delay of -1 takes the post branch, which queues the seek without delay.
                  long delay = Integer.valueOf(-1).longValue();
                  ResumeSeekTask seek = new ResumeSeekTask(owner, resumeSeconds);
                  if (delay <= 0L) {
                     ((Handler) AppGlobals.mainHandler.getValue()).post(seek);
                  } else {
                     ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(seek, delay);
                  }
               }
            }
         }
      } catch (Exception e) {
         AppGlobals.logError(e, null);
      }
   }
}
