package app.listeners;

import com.facebook.drawee.controller.ForwardingControllerListener;

/** The player's image listener for the debug drawee view: Fresco's forwarding listener, to which others can be added. */
public class ControllerListener extends ForwardingControllerListener<Object> {
}
