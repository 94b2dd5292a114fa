package app.dialog;

import kotlin.jvm.functions.Function0;

/** The menu a picture-in-picture option sheet returns to when it closes (run on close). */
public interface ParentMenu extends Function0 {
}
