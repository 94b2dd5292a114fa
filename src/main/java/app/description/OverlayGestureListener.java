/*
 * Maps touch gestures on the player overlay to configurable actions by screen zone. Each callback
 * asks the overlay which zone a point falls in. Taps and double taps read the action setting for
 * that zone and run it through the activity's KeyHandler. A fling that starts and ends in the same
 * zone goes to the overlay's handleFling together with its direction. Zones are short strings such
 * as "tl", "c" or "br", matched by hash code and then by equals.
 */
package app.description;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerLayerOverlayView overlay;

    public OverlayGestureListener(PlayerLayerOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Float x = Float.valueOf(e.getX());
        Float y = Float.valueOf(e.getY());
        PlayerLayerOverlayView playerLayerOverlayView = this.overlay;
        // The overlay must have a session with an activity by this point, since both are used
        // directly.
        String zone = PlayerLayerOverlayView.zoneAt(playerLayerOverlayView, x, y);
        PlaybackSession session = playerLayerOverlayView.session;
        if (session == null) {
            session = null;
        }
        PlayerActivity activity = session.activity;
        activity.getClass();
        // The hash code narrows the choice and equals confirms it. For example, "bl" hashes to 98
        // × 31 + 108 = 3146. Nine zones have double-tap settings; any other zone returns false.
        switch (zone.hashCode()) {
            case 98:
                if (zone.equals("b")) {
                    KeyHandler keyHandler = activity.keyHandler;
                    if (keyHandler == null) {
                        keyHandler = null;
                    }
                    // runAction's result is returned as whether the double tap was consumed.
                    return keyHandler.runAction(Settings2.DTapBC.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 99:
                if (zone.equals("c")) {
                    KeyHandler keyHandler2 = activity.keyHandler;
                    if (keyHandler2 == null) {
                        keyHandler2 = null;
                    }
                    return keyHandler2.runAction(Settings2.DTapCC.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 108:
                if (zone.equals("l")) {
                    KeyHandler keyHandler3 = activity.keyHandler;
                    if (keyHandler3 == null) {
                        keyHandler3 = null;
                    }
                    return keyHandler3.runAction(Settings2.DTapCL.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 114:
                if (zone.equals("r")) {
                    KeyHandler keyHandler4 = activity.keyHandler;
                    if (keyHandler4 == null) {
                        keyHandler4 = null;
                    }
                    return keyHandler4.runAction(Settings2.DTapCR.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 116:
                if (zone.equals("t")) {
                    KeyHandler keyHandler5 = activity.keyHandler;
                    if (keyHandler5 == null) {
                        keyHandler5 = null;
                    }
                    return keyHandler5.runAction(Settings2.DTapTC.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 3146:
                if (zone.equals("bl")) {
                    KeyHandler keyHandler6 = activity.keyHandler;
                    if (keyHandler6 == null) {
                        keyHandler6 = null;
                    }
                    return keyHandler6.runAction(Settings2.DTapBL.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 3152:
                if (zone.equals("br")) {
                    KeyHandler keyHandler7 = activity.keyHandler;
                    if (keyHandler7 == null) {
                        keyHandler7 = null;
                    }
                    return keyHandler7.runAction(Settings2.DTapBR.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 3704:
                if (zone.equals("tl")) {
                    KeyHandler keyHandler8 = activity.keyHandler;
                    if (keyHandler8 == null) {
                        keyHandler8 = null;
                    }
                    return keyHandler8.runAction(Settings2.DTapTL.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            case 3710:
                if (zone.equals("tr")) {
                    KeyHandler keyHandler9 = activity.keyHandler;
                    if (keyHandler9 == null) {
                        keyHandler9 = null;
                    }
                    return keyHandler9.runAction(Settings2.DTapTR.currentValue(), PlayerActivity.gravityForName(zone));
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // A fling without a start event is ignored.
        if (motionEvent == null) {
            return false;
        }
        Float x = Float.valueOf(motionEvent.getX());
        Float y = Float.valueOf(motionEvent.getY());
        PlayerLayerOverlayView playerLayerOverlayView = this.overlay;
        String startZone = PlayerLayerOverlayView.zoneAt(playerLayerOverlayView, x, y);
        String endZone = PlayerLayerOverlayView.zoneAt(playerLayerOverlayView, Float.valueOf(motionEvent2.getX()), Float.valueOf(motionEvent2.getY()));
        // A swipe that stays within the left or right column counts as a single zone
        if (!startZone.equals(endZone)) {
            // For example, "tl" to "bl" becomes "l" at both ends. "tl" to "tr" stays different and
            // is rejected below.
            boolean startLeft = startZone.equals("tl") || startZone.equals("l") || startZone.equals("bl");
            boolean endLeft = endZone.equals("tl") || endZone.equals("l") || endZone.equals("bl");
            if (startLeft && endLeft) {
                startZone = "l";
                endZone = startZone;
            }
            boolean startRight = startZone.equals("tr") || startZone.equals("r") || startZone.equals("br");
            boolean endRight = endZone.equals("tr") || endZone.equals("r") || endZone.equals("br");
            if (startRight && endRight) {
                startZone = "r";
                endZone = startZone;
            }
        }
        // Flings that cross into another zone are ignored.
        if (!startZone.equals(endZone)) {
            return false;
        }
        float abs = Math.abs(motionEvent.getX() - motionEvent2.getX());
        float abs2 = Math.abs(motionEvent.getY() - motionEvent2.getY());
        float max = Math.max(motionEvent.getX(), motionEvent2.getX());
        float max2 = Math.max(motionEvent.getY(), motionEvent2.getY());
        float divisor = 10;
        // Short moves are ignored: one axis must travel at least a tenth of the larger end
        // coordinate on that axis. With ends near x 1000 and y 500, moving 90 across and 20 down
        // is dropped, since 90 < 100 and 20 < 50.
        if (abs < max / divisor && abs2 < max2 / divisor) {
            return false;
        }
        // Dividing both deltas by the same 10 keeps their order. The larger one decides the
        // direction passed to handleFling, true meaning horizontal.
        float scaledX = abs / divisor;
        float scaledY = abs2 / divisor;
        int minVelocity = playerLayerOverlayView.minFlingVelocity;
        if (scaledX > scaledY) {
            // Velocity along the chosen axis must reach 80% of minFlingVelocity. With a minimum of
            // 100, anything under 80 is dropped.
            if (Math.abs(velocityX) < minVelocity * 0.8d) {
                return false;
            }
            PlayerLayerOverlayView.handleFling(playerLayerOverlayView, startZone, true);
            // Every path returns false, so the fling is reported as not consumed even after
            // handleFling runs. An exact tie between the axes does nothing.
            return false;
        }
        if (scaledY > scaledX) {
            if (Math.abs(velocityY) < minVelocity * 0.8d) {
                return false;
            }
            PlayerLayerOverlayView.handleFling(playerLayerOverlayView, startZone, false);
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Float x = Float.valueOf(e.getX());
        Float y = Float.valueOf(e.getY());
        PlayerLayerOverlayView playerLayerOverlayView = this.overlay;
        // Seven zones have tap settings. "l" and "r" have none here, so taps there reach the
        // default case and return false.
        String zone = PlayerLayerOverlayView.zoneAt(playerLayerOverlayView, x, y);
        PlaybackSession session = playerLayerOverlayView.session;
        if (session == null) {
            session = null;
        }
        PlayerActivity activity = session.activity;
        activity.getClass();
        switch (zone.hashCode()) {
            case 98:
                if (zone.equals("b")) {
                    KeyHandler keyHandler = activity.keyHandler;
                    if (keyHandler == null) {
                        keyHandler = null;
                    }
                    // When runAction reports no action for the zone, the HUD timers are reset
                    // instead. Either way the tap counts as consumed.
                    if (!keyHandler.runAction(Settings2.TapBC.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            case 99:
                if (zone.equals("c")) {
                    KeyHandler keyHandler2 = activity.keyHandler;
                    if (keyHandler2 == null) {
                        keyHandler2 = null;
                    }
                    if (!keyHandler2.runAction(Settings2.TapCC.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            case 116:
                if (zone.equals("t")) {
                    KeyHandler keyHandler3 = activity.keyHandler;
                    if (keyHandler3 == null) {
                        keyHandler3 = null;
                    }
                    if (!keyHandler3.runAction(Settings2.TapTC.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            case 3146:
                if (zone.equals("bl")) {
                    KeyHandler keyHandler4 = activity.keyHandler;
                    if (keyHandler4 == null) {
                        keyHandler4 = null;
                    }
                    if (!keyHandler4.runAction(Settings2.TapBL.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            case 3152:
                if (zone.equals("br")) {
                    KeyHandler keyHandler5 = activity.keyHandler;
                    if (keyHandler5 == null) {
                        keyHandler5 = null;
                    }
                    if (!keyHandler5.runAction(Settings2.TapBR.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            case 3704:
                if (zone.equals("tl")) {
                    KeyHandler keyHandler6 = activity.keyHandler;
                    if (keyHandler6 == null) {
                        keyHandler6 = null;
                    }
                    if (!keyHandler6.runAction(Settings2.TapTL.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            case 3710:
                if (zone.equals("tr")) {
                    KeyHandler keyHandler7 = activity.keyHandler;
                    if (keyHandler7 == null) {
                        keyHandler7 = null;
                    }
                    if (!keyHandler7.runAction(Settings2.TapTR.currentValue(), PlayerActivity.gravityForName(zone))) {
                        activity.resetHudTimers(true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
