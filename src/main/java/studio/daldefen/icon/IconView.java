package studio.daldefen.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import widget.ToggleHandler;

import icons.IconRes;

public final class IconView extends ToggleHandler {

    public IconView(Context ctx, AttributeSet attrs) {
        // A mask of 4 has bit 2 clear, so this constructor passes attrs through to the
        // three-argument one.
        this(ctx, attrs, 4);
    }

    // Maps the icon id to its drawable resource.
    public final void setIcon(IconRes icon) {
        // Tests flag numbers 1 to 104 in ascending order and uses the first one for which hasFlag
        // is true. If an icon reports several flags, the lowest number wins, so reordering
        // branches changes which drawable appears.
        int i;
        // A null icon fails every positive test here and falls through to the check on flag 36.
        if (icon == null ? false : IconRes.hasFlag(icon.flags, 1)) {
            i = 2131231033;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 2)) {
            i = 2131231038;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 3)) {
            i = 2131231274;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 4)) {
            i = 2131231276;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 5)) {
            i = 2131231277;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 6)) {
            i = 2131231278;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 7)) {
            i = 2131231279;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 8)) {
            i = 2131231280;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 9)) {
            i = 2131231281;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 10)) {
            i = 2131231282;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 11)) {
            i = 2131231283;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 12)) {
            i = 2131231275;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 13)) {
            i = 2131231061;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 14)) {
            i = 2131231109;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 15)) {
            i = 2131231313;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 16)) {
            i = 2131231291;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 17)) {
            i = 2131231123;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 18)) {
            i = 2131231039;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 19)) {
            i = 2131231048;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 20)) {
            i = 2131231050;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 21)) {
            i = 2131231125;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 22)) {
            i = 2131231055;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 23)) {
            i = 2131231053;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 24)) {
            i = 2131231056;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 25)) {
            i = 2131231126;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 26)) {
            i = 2131231052;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 27)) {
            i = 2131231119;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 28)) {
            i = 2131231120;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 29)) {
            i = 2131231121;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 30)) {
            i = 2131231028;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 31)) {
            i = 2131231070;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 32)) {
            i = 2131231311;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 33)) {
            i = 2131231312;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 34)) {
            i = 2131231284;
        } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 35)) {
            i = 2131231328;
        } else if (icon == null ? true : !IconRes.hasFlag(icon.flags, 36)) {
            // Flags 37 to 104 are only consulted when flag 36 is not reported, so moving them
            // above the flag-36 test changes the result for icons that carry both.
            if (icon == null ? false : IconRes.hasFlag(icon.flags, 37)) {
                i = 2131231292;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 38)) {
                i = 2131231113;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 39)) {
                i = 2131231065;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 40)) {
                i = 2131231035;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 41)) {
                i = 2131231067;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 42)) {
                i = 2131231289;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 43)) {
                i = 2131231066;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 44)) {
                i = 2131231115;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 45)) {
                i = 2131231122;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 46)) {
                i = 2131231293;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 47)) {
                i = 2131231116;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 48)) {
                i = 2131231104;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 49)) {
                i = 2131231107;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 50)) {
                i = 2131231105;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 51)) {
                i = 2131231106;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 52)) {
                i = 2131231037;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 53)) {
                i = 2131231036;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 54)) {
                i = 2131231071;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 55)) {
                i = 2131231114;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 56)) {
                i = 2131231069;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 57)) {
                i = 2131231288;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 58)) {
                i = 2131231137;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 59)) {
                i = 2131231330;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 60)) {
                i = 2131231287;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 61)) {
                i = 2131231294;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 62)) {
                i = 2131231329;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 63)) {
                i = 2131231034;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 64)) {
                i = 2131231060;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 65)) {
                i = 2131231286;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 66)) {
                i = 2131231110;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 67)) {
                i = 2131231298;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 68)) {
                i = 2131231040;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 69)) {
                i = 2131231300;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 70)) {
                i = 2131231285;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 71)) {
                i = 2131231062;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 72)) {
                i = 2131231302;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 73)) {
                i = 2131231305;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 74)) {
                i = 2131231303;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 75)) {
                i = 2131231304;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 76)) {
                i = 2131231290;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 77)) {
                i = 2131231310;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 78)) {
                i = 2131231309;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 79)) {
                i = 2131231297;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 80)) {
                i = 2131231272;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 81)) {
                i = 2131231295;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 82)) {
                i = 2131231317;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 83)) {
                i = 2131231318;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 84)) {
                i = 2131231319;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 85)) {
                i = 2131231296;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 86)) {
                i = 2131231027;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 87)) {
                i = 2131231049;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 88)) {
                i = 2131231054;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 89)) {
                i = 2131231138;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 90)) {
                i = 2131231301;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 91)) {
                i = 2131231130;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 92)) {
                i = 2131231315;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 93)) {
                i = 2131231314;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 94)) {
                i = 2131231059;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 95)) {
                i = 2131231118;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 96)) {
                i = 2131231273;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 97)) {
                i = 2131231111;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 98)) {
                i = 2131231112;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 99)) {
                i = 2131231308;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 100)) {
                i = 2131231307;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 101)) {
                i = 2131231124;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 102)) {
                i = 2131231306;
            } else if (icon == null ? false : IconRes.hasFlag(icon.flags, 103)) {
                i = 2131231068;
            } else if (icon != null ? IconRes.hasFlag(icon.flags, 104) : false) {
                i = 2131231108;
            } else {
                i = 2131231047;
            }
        } else {
            i = 2131231047;
        }
        // Always reached with i assigned, since every path above sets it, so a drawable is applied
        // on each call, including for null.
        setImageResource(i);
    }

    /**
     * Bit 2 of defaultsMask drops the XML attributes so the superclass sees null. The third
     * argument is always 0, whatever the mask.
     */
    public IconView(Context ctx, AttributeSet attrs, int defaultsMask) {
        super(ctx, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Set after super returns, so this scale type overrides any scale type the attributes
        // supplied.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

}
