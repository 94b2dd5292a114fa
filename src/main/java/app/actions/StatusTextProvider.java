/*
 * Shared stateless provider that builds a status label by joining "[↑] (", one resource string, ")
 * : " and a second resource string, with both strings read from the application context on each
 * call.
 */
package app.actions;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import app.player.SwitchDispatcher;
import studio.daldefen.ottnavigator.BaseApplication;

public final class StatusTextProvider implements Function0 {
   public static final StatusTextProvider INSTANCE = new StatusTextProvider();

   @Override
   public final Object invoke() {
      Context context = BaseApplication.instance;
      String string = context.getString(2131952170);
      Context secondContext = BaseApplication.instance;
      return SwitchDispatcher.concatFour("[↑] (", string, ") : ", secondContext.getString(2131951773));
   }
}
