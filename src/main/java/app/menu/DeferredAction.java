/*
 * Runs a menu item's deferred action as a no-argument callback, with the branch chosen by the kind
 * code given at construction. Kinds 0 and 2 always store a SuspendLambda as the holder's callback
 * and then call the sheet's long-click handler. Kind 1 and every other value do the same only when
 * that handler exists. Without a handler, they open a TextInputDialog labelled with the
 * capitalised title and seeded with the setting's current value. That dialog's confirm action is a
 * SettingTextAction built from the same holder, config and fallback config. Every path returns
 * Unit.INSTANCE.
 */
package app.menu;

import app.dialog.TextInputDialog;
import app.storage.Flag;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

import java.util.Locale;

public final class DeferredAction implements Function0
{
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own branches, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Sheet whose onLongClick, title, category and source fields drive each branch.
     */
    public final ActionSheet config;
    public final MenuContext holder;
    /**
     * Only passed on to the SuspendLambda or SettingTextAction built in invoke; never read
     * directly here.
     */
    public final ActionSheet fallbackConfig;
    /**
     * Only handed to the SuspendLambda in the long-click paths; the dialog paths do not pass it
     * on.
     */
    public final ActionSheet defaultConfig;

    /**
     * Takes the holder first; the constructor at the end of the class takes the config first and
     * fills the same five fields.
     */
    public DeferredAction(MenuContext holder, ActionSheet config, ActionSheet fallbackConfig, ActionSheet defaultConfig, int kind)
    {
        this.kind = kind;
        this.holder = holder;
        this.config = config;
        this.fallbackConfig = fallbackConfig;
        this.defaultConfig = defaultConfig;
    }

    /**
     * Builds no result of its own: it either hands control to the sheet's handler or shows a
     * dialog, and returns Unit.
     */
    @Override
    public final Object invoke()
    {
        // Dialog label; stays empty when neither a title nor a fallback label yields a string, so
        // the dialog never gets a null label.
        String _accept = "";

        switch (this.kind) {
            case 0:
                final MenuContext holder0 = holder;
                // The callback is stored on the holder before the handler runs, so the handler can
                // reach it through the holder; this branch expects onLongClick to be set, since it
                // is not checked.
                holder0.callback = new SuspendLambda(2, holder0, fallbackConfig, defaultConfig);
                config.onLongClick.invoke(holder0);
                return Unit.INSTANCE;
            case 1:
                final Function1<MenuContext, Unit> onLongClick_ = config.onLongClick;
                // A long-click handler takes priority; the text dialog is shown only when the
                // sheet has none.
                if (onLongClick_ != null) {
                    final MenuContext holder1 = holder;
                    holder1.callback = new SuspendLambda(3,
                            holder1, fallbackConfig,
                            defaultConfig);
                    onLongClick_.invoke(holder1);
                } else {

                    final Function1<MenuContext, String> title_ = config.title;
                    if (title_ != null) {
                        final MenuContext _finalholder = holder;
                        String titleText = title_.invoke(_finalholder);
                        // A null title result leaves the label empty.
                        if (titleText != null) {
                            if (titleText.length() > 0) {
                                // Upper-case the first character, keep the rest
                                final char first = titleText.charAt(0);
                                // Only a lower-case first character is title-cased, using the
                                // default locale; for example "volume" becomes "Volume", while
                                // "Volume" or "9 items" pass through unchanged.
                                titleText = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                        : String.valueOf(first)).append(titleText.substring(1)).toString();
                            }

                            if (titleText != null) {
                                _accept = titleText;
                            }
                        }
                    }
                    final ActionSheet _finalconfig = config;
                    // Kind 1 always passes false as the third argument, while the default branch
                    // passes the source's readonly flag instead.
                    final TextInputDialog inputDialog = new TextInputDialog(6, _accept, false);
                    final Settings2.PrefsWriter companion = Settings2.prefsWriter;
                    // Seeds the dialog with the category's current value, read with true as the
                    // argument.
                    TextInputDialog.configure$default(inputDialog, _finalconfig.category.read(true), null, 2);
                    final MenuContext _finalholder4 = holder;
                    // The confirm action carries the holder, the config and the fallback config;
                    // defaultConfig is not passed on here.
                    inputDialog.showDialog(_finalholder4.activity, null, new SettingTextAction(0, _finalholder4, _finalconfig, fallbackConfig));
                }
                return Unit.INSTANCE;
            case 2:
                final MenuContext holder2 = holder;
                holder2.callback = new SuspendLambda(1,
                        holder2, fallbackConfig, defaultConfig);
                config.onLongClick.invoke(holder2);
                return Unit.INSTANCE;
            default:
                final Function1<MenuContext, Unit> onLongClick3 = config.onLongClick;
                if (onLongClick3 != null) {
                    final MenuContext holder3 = holder;
                    holder3.callback = new SuspendLambda(
                            4, holder3, fallbackConfig,
                            defaultConfig);
                    onLongClick3.invoke(holder3);
                    return Unit.INSTANCE;
                } else {
                    // The default branch edits a Flag source rather than a category, and that
                    // Flag's fallbackValue and readonly settings shape the dialog.
                    final Flag source = config.source;
                    final Function1<MenuContext, String> title_3 = config.title;
                    // Labelled block: a usable title breaks out early; otherwise control falls
                    // through to the source's fallbackValue.
                    resolveTitle:
                    {
                        String titleText3;
                        if (title_3 != null) {
                            final MenuContext _finalholder5 = holder;
                            titleText3 = title_3.invoke(_finalholder5);
                            if (titleText3 != null) {
                                if (titleText3.length() > 0) {
                                    final char first = titleText3.charAt(0);
                                    titleText3 = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                            : String.valueOf(first)).append(titleText3.substring(1)).toString();
                                }
                                if (titleText3 != null) {
                                    _accept = titleText3;
                                    break resolveTitle;
                                }
                            }
                        }
                        // No title: fall back to the setting's own label
                        final Function0<String> fallbackValue = source.fallbackValue;
                        if (fallbackValue != null) {
                            titleText3 = fallbackValue.invoke();
                            if (titleText3 != null) {
                                if (titleText3.length() > 0) {
                                    final char first = titleText3.charAt(0);
                                    // Same capitalisation as the title path, so "buffer size"
                                    // becomes "Buffer size"; an empty fallback string is used as
                                    // it is.
                                    _accept = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                            : String.valueOf(first)).append(titleText3.substring(1)).toString();
                                } else {
                                    _accept = titleText3;
                                }
                            }
                        }
                    }
                    // The source's readonly flag is forwarded to the dialog, and the dialog is
                    // seeded from source.getValue() rather than from a category.
                    final boolean readonly = source.readonly;
                    final TextInputDialog textDialog = new TextInputDialog(4, _accept, readonly);
                    TextInputDialog.configure$default(textDialog, source.getValue(), null, 2);

                    // Code 1 here, against code 0 in kind 1; both receive the same holder, config
                    // and fallback config.
                    textDialog.showDialog(holder.activity, null, new SettingTextAction(1, holder, config, fallbackConfig));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The same five fields as the first constructor, taking config before holder.
     */
    public DeferredAction(ActionSheet config, MenuContext holder, ActionSheet fallbackConfig, ActionSheet defaultConfig, int kind)
    {
        this.kind = kind;
        this.config = config;
        this.holder = holder;
        this.fallbackConfig = fallbackConfig;
        this.defaultConfig = defaultConfig;
    }
}
