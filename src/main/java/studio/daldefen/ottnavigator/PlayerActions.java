/*
 * Groups the VOD option kinds with the context they act on. PlayerActions only forwards the
 * activity and controller to VodPlayerContext. Each option kind is an Option subclass that passes
 * its five arguments straight up, so the kinds differ by class alone.
 */
package studio.daldefen.ottnavigator;

import kotlin.jvm.functions.Function0;

/**
 * The VOD controller's option menu: the activity and controller that the menu actions act on
 * (VodPlayerContext), and the six options VodPlaybackController.showOptionsMenu lists.
 */
public final class PlayerActions extends VodPlayerContext {

    /**
     * Nothing is kept here; VodPlayerContext holds the activity and controller.
     */
    public PlayerActions(VodPlayActivity activity, VodPlaybackController controller) {
        super(activity, controller);
    }

    /**
     * One option row: label and icon are read when the row is bound; restricted rows are struck
     * through for an unpaid install.
     */
    public static class Option extends VodPlayerContext.ActionConfig {
        public final Function0<String> label;
        public final Function0<Integer> icon;
        public final boolean restricted;

        public Option(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
            // These lines run after super, which has already set title, number and hidden on the
            // base config. label, icon and restricted are those same values under the names the
            // option rows read.
            this.label = title;
            this.icon = number;
            this.restricted = hidden;
        }
    }

    /**
     * None of the option subclasses has state or behaviour of its own, so code can tell the kinds
     * apart only by their class.
     */
    public static final class InfoOption extends Option {
        public InfoOption(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
        }
    }

    public static final class ExternalPlayerOption extends Option {
        public ExternalPlayerOption(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
        }
    }

    public static final class CastOption extends Option {
        public CastOption(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
        }
    }

    public static final class TrackOption extends Option {
        public TrackOption(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
        }
    }

    public static final class DescriptionOption extends Option {
        public DescriptionOption(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
        }
    }

    public static final class ViewOption extends Option {
        public ViewOption(Function0 label, Function0 icon, Function0 action, Function0 enabledCheck, int mask) {
            super(label, icon, action, enabledCheck, mask);
        }
    }
}
