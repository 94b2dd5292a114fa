/*
 * Bundles the VOD activity with its playback controller and defines menu-action configs.
 * ActionConfig holds title, number, action, enabled and visible suppliers. Six inner subclasses
 * forward their arguments to its constructor unchanged.
 */
package studio.daldefen.ottnavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import app.ui.actions.DefaultValueProvider;
import app.ui.actions.ValueSupplier;

public class VodPlayerContext {
   public final VodPlayActivity activity;
   public final VodPlaybackController player;
   /** The controller under the name the VOD menu actions read it by. */
   public final VodPlaybackController controller;

   public VodPlayerContext(VodPlayActivity activity, VodPlaybackController player) {
      this.activity = activity;
      this.player = player;
      this.controller = player;
   }

   /**
    * Inner (non-static) classes, so each instance needs an enclosing VodPlayerContext.
    */
   public final class PrimaryOption extends ActionConfig {
      public PrimaryOption(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         super(title, number, action, enabledCheck, mask);
      }
   }

   public final class SecondaryOption extends ActionConfig {
      public SecondaryOption(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         super(title, number, action, enabledCheck, mask);
      }
   }

   /**
    * Fields hold Function0 suppliers, so their values are computed when invoked, not when the
    * config is built.
    */
   public static class ActionConfig {
      public final Function0<String> title;
      public final boolean hidden;
      public final Function0<Integer> number;
      public final Function0<Unit> action;
      public final Function0<Boolean> enabledCheck;
      public final Function0<Boolean> visible;

      public ActionConfig(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         // Bit 0x10 of the mask selects the default enabled check
         Function0 check = (mask & 0x10) != 0 ? new DefaultValueProvider(4) : enabledCheck;
         // visible is always a new ValueSupplier(19) and hidden is always false, whatever the
         // arguments.
         ValueSupplier visibleCheck = new ValueSupplier(19);
         this.title = title;
         this.hidden = false;
         this.number = number;
         this.action = action;
         this.enabledCheck = check;
         this.visible = visibleCheck;
      }

      public ActionConfig() {
         // throw null raises a NullPointerException, so this constructor never yields an instance.
         throw null;
      }
   }

   /**
    * Like the other option subclasses, it adds nothing beyond the mask handling in ActionConfig.
    */
   public final class TertiaryOption extends ActionConfig {
      public TertiaryOption(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         super(title, number, action, enabledCheck, mask);
      }
   }

   public final class QuaternaryOption extends ActionConfig {
      public QuaternaryOption(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         super(title, number, action, enabledCheck, mask);
      }
   }

   public final class QuinaryOption extends ActionConfig {
      public QuinaryOption(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         super(title, number, action, enabledCheck, mask);
      }
   }

   public final class SenaryOption extends ActionConfig {
      public SenaryOption(Function0 title, Function0 number, Function0 action, Function0 enabledCheck, int mask) {
         super(title, number, action, enabledCheck, mask);
      }
   }
}
