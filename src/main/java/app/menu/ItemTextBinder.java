/*
 * Fills one ItemListDialog.ActionItem in place from an ActionSheet each time it is invoked with
 * that item, setting its text, checked state and sub-text. The text is the sheet's title for the
 * holder, with its first letter title-cased. Kind 0 takes the checked state from the sheet's
 * category. Any other kind also falls back to the source Flag's fallbackValue for the text, and
 * takes the checked state from source.isEnabled(). In both branches the summary, when present,
 * becomes the sub-text, and Unit is returned.
 */
package app.menu;

import app.dialog.ItemListDialog;
import app.storage.Flag;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

import java.util.Locale;

public final class ItemTextBinder implements Function1
{
    /**
     * 0 selects the category-backed binding; every other value selects the Flag-backed binding.
     */
    public final int kind;
    public final ActionSheet config;
    public final MenuContext holder;

    public ItemTextBinder(ActionSheet config, MenuContext holder, int kind)
    {
        this.kind = kind;
        this.config = config;
        this.holder = holder;
    }

    /**
     * The argument must be an ItemListDialog.ActionItem, or the cast below throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object configitem)
    {
        final MenuContext holder2 = holder;
        final ItemListDialog.ActionItem configitem2 = (ItemListDialog.ActionItem) configitem;
        switch (kind)
        {
            case 0:
                final Function1<MenuContext, String> title = this.config.title;
                String _string;
                // The short-circuit keeps title.invoke from running when title is null; a missing
                // title or a null result sets the item's text to null, not to an empty string.
                if (title != null && (_string = title.invoke(holder2)) != null)
                {
                    if (_string.length() > 0)
                    {
                        // Upper-case the first character, keep the rest
                        final char first = _string.charAt(0);
                        // For example "wifi" becomes "Wifi"; an upper-case or non-letter first
                        // character is left as it is.
                        _string = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                : String.valueOf(first)).append(_string.substring(1)).toString();
                    }
                } else
                {
                    _string = null;
                }

                configitem2.text = _string;

                final Settings2.PrefsWriter companion = Settings2.prefsWriter;
                // The checked state comes from the category's stored boolean, read with true as
                // the argument.
                final boolean checked = this.config.category.getBoolean(true);
                configitem2.setChecked(checked);

                final Function1<MenuContext, CharSequence> _summary2_ = this.config.summary;
                // Assigned even when there is no summary, so any earlier sub-text on the item is
                // overwritten with null.
                CharSequence _subText = null;
                if (_summary2_ != null)
                    _subText = _summary2_.invoke(holder2);

                configitem2.subText = _subText;
                return Unit.INSTANCE;

            default:
                final Function1<MenuContext, String> title2 = this.config.title;
                final Flag source = this.config.source;
                String _finalstr;
                // Labelled block: a non-null title breaks out early; otherwise the fallback label
                // is tried, and if both are missing the text becomes null.
                resolveText:
                {
                    if (title2 != null)
                    {
                        _finalstr = title2.invoke(holder2);
                        if (_finalstr != null)
                        {
                            if (_finalstr.length() > 0)
                            {
                                final char first = _finalstr.charAt(0);
                                _finalstr = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                        : String.valueOf(first)).append(_finalstr.substring(1)).toString();
                            }

                            if (_finalstr != null)
                                break resolveText;
                        }
                    }
                    // No title: fall back to the setting's own label
                    final Function0<String> mFallbackValue = source.fallbackValue;
                    if (mFallbackValue != null && (_finalstr = mFallbackValue.invoke()) != null)
                    {
                        if (_finalstr.length() > 0)
                        {
                            final char first = _finalstr.charAt(0);
                            _finalstr = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                    : String.valueOf(first)).append(_finalstr.substring(1)).toString();
                        }
                    } else
                    {
                        _finalstr = null;
                    }
                }

                configitem2.text = _finalstr;
                // Here the checked state follows the Flag's isEnabled result rather than a
                // category value.
                final boolean _enabled = source.isEnabled();
                configitem2.setChecked(_enabled);
                final Function1<MenuContext, CharSequence> summary = this.config.summary;
                CharSequence _subText2 = null;
                if (summary != null)
                    _subText2 = summary.invoke(holder2);

                configitem2.subText = _subText2;
                return Unit.INSTANCE;
        }
    }
}
