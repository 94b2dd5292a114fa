/*
 * Another kind-coded callback taking a MenuContext. Most branches return a value for a settings
 * menu: a resource string, an IconRes, a joined label, a Boolean or a key-to-label map. Other
 * branches perform an action and return Unit. They run the holder's stored callback, reapply the
 * font or theme style to the activity and show a confirmation message, or open a PaletteDialog
 * bound to Settings2.ColorT1. Strings are read through the application instance on each call. The
 * MenuContext is used only where a branch needs its activity, callback, enabled flag or player
 * actions.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import app.activity.BaseActivity;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.dialog.PaletteDialog;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsTextProvider implements Function1
{
    /**
     * Chooses the branch in invoke, and is fixed for the life of the instance.
     */
    public final int kind;

    public SettingsTextProvider(int kind)
    {
        this.kind = kind;
    }

    /**
     * Returns Object because the branches yield a String, IconRes, Boolean, Map or Unit.
     */
    @Override
    public final Object invoke(Object _menucontext)
    {
        Context _context;
        String _l1_String;
        Object _thumb;
        MenuContext menuContext = (MenuContext) _menucontext;
        int kind_ = this.kind;
        switch (kind_) {
            case 0:
                Context _context2 = BaseApplication.instance;
                if (_context2 == null) {
                    _context2 = null;
                }
                final String firstLabel = _context2
                        .getString(2131951975);
                _context2 = BaseApplication.instance;
                if (_context2 == null) {
                    _context2 = null;
                }
                final String secondLabel = _context2
                        .getString(2131952604);
                _context2 = BaseApplication.instance;
                if (_context2 == null) {
                    _context2 = null;
                }
                final String thirdLabel = _context2
                        .getString(2131952605);
                // Joins the three labels with a comma and a space, so labels A, B and C give "A,
                // B, C".
                Object joinToString = firstLabel + ", " + secondLabel + ", " + thirdLabel;
                return joinToString;
            case 1:

                // Kinds 1 and 8 return IconRes(48); kinds 2, 4 and 5 return IconRes(49).
                _thumb = new IconRes( 48);

                return _thumb;
            case 2:

                _thumb = new IconRes( 49);

                return _thumb;
            case 3:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                _l1_String = _context.getString(
                        2131952535);
                return _l1_String;
            case 4:

                _thumb = new IconRes( 49);

                return _thumb;
            case 5:

                _thumb = new IconRes( 49);

                return _thumb;
            case 6:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                _l1_String = _context.getString(2131952419);
                return _l1_String;
            case 7:
                return MenuBuilder.getPlayerActions(menuContext);
            case 8:
                _thumb = new IconRes( 48);

                return _thumb;
            case 9:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                _l1_String = _context.getString(2131951892);
                return _l1_String;
            case 10:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                _l1_String = _context.getString(2131951880);
                return _l1_String;
            case 11:

                // Reuses the parameter variable to hold the negated enabled flag, autoboxed to
                // Boolean, so the result is true when the context is not enabled.
                _menucontext = !menuContext.isEnabled;

                return _menucontext;
            case 12:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                _l1_String = _context.getString(2131951681);
                return _l1_String;
            case 13:
                _thumb = new IconRes( 93);

                return _thumb;
            case 14:
                // Runs whatever callback an earlier step stored on the holder, such as the
                // SuspendLambda that DeferredAction installs; when none is stored, this branch
                // only returns Unit.
                final Function0<Unit> callback14 = menuContext.callback;
                if (callback14 != null)
                    callback14.invoke();

                return Unit.INSTANCE;
            case 15:
                _thumb = new IconRes( 29);
                return _thumb;
            case 16:
            {
                Context _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String smallLabel = _context3.getString(2131952077);
                // Keys are fixed size names stored as written, and only the displayed labels come
                // from resources; mapOf keeps the Small to Giant order.
                final Pair smallPair = new Pair("Small", smallLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                // The Normal label reads the same resource as the "0" entry of kind 22, and the
                // Huge label reads the same resource as the "2" entry.
                final String normalLabel = _context3.getString(2131952613);
                final Pair normalPair = new Pair("Normal", normalLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String largeLabel = _context3.getString(2131952076);
                final Pair largePair = new Pair("Large", largeLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String hugeLabel = _context3.getString(2131952075);
                final Pair hugePair = new Pair("Huge", hugeLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String giantLabel = _context3.getString(2131952074);
                return MapsKt.mapOf(new Pair[]{smallPair,
                        normalPair, largePair, hugePair,
                        new Pair("Giant", giantLabel)
                        });
            }
            case 17:
            {
                // Applies the current font style over the activity theme with force set to true,
                // then clears the cached attribute dimensions so later lookups read sizes from the
                // new style rather than stale ones.
                menuContext.activity.getTheme().applyStyle(Settings2.FontStyle.getResId(), true);
                final UiUtils uiUtils = UiUtils.INSTANCE;
                UiUtils.attrDimensionCache.evictAll();

                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                // The same confirmation text as kind 23.
                final String message = _context.getString(2131952065);

                UiUtils.showMessageSafely(menuContext.activity, message, null);
                return Unit.INSTANCE;
            }
            case 18:
                _thumb = new IconRes( 28);
                return _thumb;
            case 19:
            {
                final Lazy lazy = FeatureFlags.lazyInstance;
                // Reading the Lazy computes the flag on first use; the result is true when that
                // flag is false.
                return !(Boolean) FeatureFlags.hasInternetLazy.getValue();
            }
            case 20:
                // The icon follows the TimeAmPm setting, read with true as the argument: 97 when
                // it is true, 98 otherwise.
                int _idres = Settings2.TimeAmPm.getBoolean(true) ? 97 : 98;
                _thumb = new IconRes( _idres);
                return _thumb;
            case 21:
                _thumb = new IconRes( 27);
                return _thumb;
            case 22:
            {
                Context _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String minusLabel = _context3.getString(2131952612);
                // Keys are the strings "-1" to "2", not numbers, so stored values must match these
                // exact texts.
                final Pair minusPair = new Pair("-1", minusLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String zeroLabel = _context3.getString(2131952613);
                final Pair zeroPair = new Pair("0", zeroLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String oneLabel = _context3.getString(2131952609);
                final Pair onePair = new Pair("1", oneLabel);
                _context3 = BaseApplication.instance;
                if (_context3 == null) {
                    _context3 = null;
                }
                final String twoLabel = _context3.getString(2131952075);
                return MapsKt.mapOf(new Pair[]{minusPair,
                        zeroPair, onePair, new Pair("2", twoLabel)});
            }
            case 23:
            {
                final Activity activity = menuContext.activity;
                BaseActivity baseActivity;
                // Only a BaseActivity can reapply its theme style; for any other activity the
                // restyle is skipped, but the message still shows.
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;
                } else {
                    baseActivity = null;
                }

                if (baseActivity != null)
                    baseActivity.applyThemeStyle();

                final UiUtils uiUtils = UiUtils.INSTANCE;
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }

                final String message = _context.getString(2131952065);
                UiUtils.showMessageSafely(menuContext.activity, message, null);
                return Unit.INSTANCE;
            }
            case 24:
                _thumb = new IconRes( 70);
                return _thumb;
            case 25:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }

                _l1_String = _context.getString(
                        2131951645);
                return _l1_String;
            case 26:

                _thumb = new IconRes( 71);

                return _thumb;
            case 27:
                _context = BaseApplication.instance;
                if (_context == null) {
                    _context = null;
                }
                _l1_String = _context.getString(2131952069);
                return _l1_String;

            case 28:

                // A literal value, with no resource lookup.
                return "#1";


            default:
                // Opens a palette for Settings2.ColorT1 on the holder's activity and passes it an
                // ActionTask with code 8 for the same MenuContext.
                final PaletteDialog paletteDialog = new PaletteDialog(false, false, false, Settings2.ColorT1, new ActionTask(menuContext, 8), 7);
                paletteDialog.show(menuContext.activity);
                return Unit.INSTANCE;
        }
    }
}
