package studio.daldefen.ottnavigator;

import app.epg.Dispatcher;
import app.epg.MediaNode;
import app.playlist3.VodItem;

import base.Lazy;
import base.Unit;

import functions.Callback;

import core.AppGlobals;

public final class SaveAndPlayAction implements Callback {
   public final VodItem item;
   public final VodPlaybackController player;

   public SaveAndPlayAction(VodItem item, VodPlaybackController player) {
      this.item = item;
      this.player = player;
   }

   /**
    * Writes the item to history before replaying it from the start of the flow, with both flags
    * set.
    */
   @Override
   public final Object invoke() {
      Lazy handlerLazy = AppGlobals.mainHandler;
      MediaNode history = Dispatcher.historyTask;
      VodItem current = this.item;
      history.addHistoryEntry(current);
      this.player.playItem(current, true, true);
      return Unit.INSTANCE;
   }
}
