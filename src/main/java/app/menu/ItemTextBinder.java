package app.menu;

import app.dialog.ItemListDialog;
import app.storage.Flag;
import base.Unit;
import builders.StringBuilders;
import functions.Callback;
import functions.Consumer;
import strings.TextCase;

import java.util.Locale;

/**
 * Fills an ItemListDialog.ActionItem from config: text, checked state and sub text. Kind 0 takes
 * the checked state from config.category. Every other kind uses config.source, which also supplies
 * a fallback label.
 */
public final class ItemTextBinder implements Consumer
{
    public final int kind;
    public final ActionSheet config;
    public final MenuContext holder;

    public ItemTextBinder(ActionSheet config, MenuContext holder, int kind)
    {
        this.kind = kind;
        this.config = config;
        this.holder = holder;
    }

    @Override
    public final Object accept(Object configitem)
    {
        final MenuContext holder2 = holder;
        // The argument must be an ActionItem. It is cast before the kind is checked.
        final ItemListDialog.ActionItem configitem2 = (ItemListDialog.ActionItem) configitem;
        switch (kind)
        {
            case 0:
                final Consumer<MenuContext, String> title = this.config.title;
                String _string;
                if (title != null && (_string = title.accept(holder2)) != null)
                {
                    if (_string.length() > 0)
                    {
                        // Upper-case the first character, keep the rest
                        final char first = _string.charAt(0);
                        _string = StringBuilders.appendSuffix(new StringBuilder(),
                                Character.isLowerCase(first) ? TextCase.titlecase(first, Locale.getDefault())
                                : String.valueOf(first), _string, 1);
                    }
                } else
                {
                    // With no title function, or a null result, the item text is set to null.
                    _string = null;
                }

                configitem2.text = _string;

                final Settings2.Companion companion = Settings2.Companion;
                // The checked state is read regardless of whether a title resolved.
                final boolean checked = this.config.category.resolve(true);
                configitem2.setChecked(checked);

                final Consumer<MenuContext, CharSequence> _summary2_ = this.config.summary;
                CharSequence _subText = null;
                // Without a summary function, the sub text is cleared to null rather than left as
                // it was.
                if (_summary2_ != null)
                    _subText = _summary2_.accept(holder2);

                configitem2.subText = _subText;
                return Unit.INSTANCE;

            default:
                final Consumer<MenuContext, String> title2 = this.config.title;
                final Flag source = this.config.source;
                String _finalstr;
                resolveText:
                {
                    if (title2 != null)
                    {
                        _finalstr = title2.accept(holder2);
                        if (_finalstr != null)
                        {
                            if (_finalstr.length() > 0)
                            {
                                final char first = _finalstr.charAt(0);
                                _finalstr = StringBuilders.appendSuffix(new StringBuilder(),
                                        Character.isLowerCase(first) ? TextCase.titlecase(first, Locale.getDefault())
                                        : String.valueOf(first), _finalstr, 1);
                            }

                            // Any non-null title, even an empty one, skips the fallback.
                            if (_finalstr != null)
                                break resolveText;
                        }
                    }
                    // No title: fall back to the setting's own label
                    final Callback<String> mFallbackValue = source.fallbackValue;
                    if (mFallbackValue != null && (_finalstr = mFallbackValue.call()) != null)
                    {
                        if (_finalstr.length() > 0)
                        {
                            final char first = _finalstr.charAt(0);
                            _finalstr = StringBuilders.appendSuffix(new StringBuilder(),
                                    Character.isLowerCase(first) ? TextCase.titlecase(first, Locale.getDefault())
                                    : String.valueOf(first), _finalstr, 1);
                        }
                    } else
                    {
                        // Neither a title nor a fallback resolved, so the item text is null.
                        _finalstr = null;
                    }
                }

                configitem2.text = _finalstr;
                // Here the checked state follows the source's enabled flag, not config.category.
                final boolean _enabled = source.isEnabled();
                configitem2.setChecked(_enabled);
                final Consumer<MenuContext, CharSequence> summary = this.config.summary;
                CharSequence _subText2 = null;
                if (summary != null)
                    _subText2 = summary.accept(holder2);

                configitem2.subText = _subText2;
                return Unit.INSTANCE;
        }
    }
}
