/*
 * Image view that shows one drawable resource chosen from an IconRes. setIcon tests the icon's
 * resId with IconRes.hasFlag for indexes 1 to 104 in order, takes the resource paired with the
 * first test that passes and hands it to setImageResource. A null icon, a passing index 36 or no
 * match all give the same fallback resource. Both constructors go through the three-argument one,
 * which can drop the XML attributes and always sets centered fit scaling.
 */
package studio.daldefen.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.icons.IconRes;

public final class IconView extends AppCompatImageView {

    /**
     * Passes mask 4, whose bit 2 is clear, so the three-argument constructor keeps attrs.
     */
    public IconView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 4);
    }

    // The name the callers use for setIcon (IconRes is passed as a value class).
    public final void setIcon_gaSuzFI(IconRes icon) {
        // Delegates directly, so both names show the same resource for the same icon.
        setIcon(icon);
    }

    // Maps the icon id to its drawable resource.
    public final void setIcon(IconRes icon) {
        // Holds the resource id chosen below; each branch assigns it once, and setImageResource
        // uses it after the chain.
        int i;
        // The tests run top to bottom and the first one that passes decides the resource. Moving a
        // branch therefore changes the result for any resId on which more than one hasFlag test
        // passes. Each test is guarded by icon == null ? false, so a null icon never reaches
        // hasFlag and fails every positive test.
        if (icon == null ? false : IconRes.hasFlag(icon.resId, 1)) {
            i = 2131231033;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 2)) {
            // For example, a resId that fails index 1 but passes index 2 gets 2131231038 here,
            // whatever later indexes would return.
            i = 2131231038;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 3)) {
            i = 2131231274;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 4)) {
            i = 2131231276;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 5)) {
            i = 2131231277;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 6)) {
            i = 2131231278;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 7)) {
            i = 2131231279;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 8)) {
            i = 2131231280;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 9)) {
            i = 2131231281;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 10)) {
            i = 2131231282;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 11)) {
            i = 2131231283;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 12)) {
            i = 2131231275;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 13)) {
            i = 2131231061;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 14)) {
            i = 2131231109;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 15)) {
            i = 2131231313;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 16)) {
            i = 2131231291;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 17)) {
            i = 2131231123;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 18)) {
            i = 2131231039;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 19)) {
            i = 2131231048;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 20)) {
            i = 2131231050;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 21)) {
            i = 2131231125;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 22)) {
            i = 2131231055;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 23)) {
            i = 2131231053;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 24)) {
            i = 2131231056;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 25)) {
            i = 2131231126;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 26)) {
            i = 2131231052;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 27)) {
            i = 2131231119;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 28)) {
            i = 2131231120;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 29)) {
            i = 2131231121;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 30)) {
            i = 2131231028;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 31)) {
            i = 2131231070;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 32)) {
            i = 2131231311;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 33)) {
            i = 2131231312;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 34)) {
            i = 2131231284;
        } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 35)) {
            i = 2131231328;
        } else if (icon == null ? true : !IconRes.hasFlag(icon.resId, 36)) {
            // Indexes 37 to 104 continue the same first-match order; a new index belongs as
            // another else-if before the final else.
            if (icon == null ? false : IconRes.hasFlag(icon.resId, 37)) {
                i = 2131231292;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 38)) {
                i = 2131231113;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 39)) {
                i = 2131231065;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 40)) {
                // A resId that fails indexes 1 to 39, including 36, and passes 40 gets 2131231035
                // here.
                i = 2131231035;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 41)) {
                i = 2131231067;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 42)) {
                i = 2131231289;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 43)) {
                i = 2131231066;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 44)) {
                i = 2131231115;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 45)) {
                i = 2131231122;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 46)) {
                i = 2131231293;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 47)) {
                i = 2131231116;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 48)) {
                i = 2131231104;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 49)) {
                i = 2131231107;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 50)) {
                i = 2131231105;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 51)) {
                i = 2131231106;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 52)) {
                i = 2131231037;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 53)) {
                i = 2131231036;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 54)) {
                i = 2131231071;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 55)) {
                i = 2131231114;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 56)) {
                i = 2131231069;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 57)) {
                i = 2131231288;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 58)) {
                i = 2131231137;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 59)) {
                i = 2131231330;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 60)) {
                i = 2131231287;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 61)) {
                i = 2131231294;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 62)) {
                i = 2131231329;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 63)) {
                i = 2131231034;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 64)) {
                i = 2131231060;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 65)) {
                i = 2131231286;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 66)) {
                i = 2131231110;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 67)) {
                i = 2131231298;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 68)) {
                i = 2131231040;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 69)) {
                i = 2131231300;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 70)) {
                i = 2131231285;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 71)) {
                i = 2131231062;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 72)) {
                i = 2131231302;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 73)) {
                i = 2131231305;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 74)) {
                i = 2131231303;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 75)) {
                i = 2131231304;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 76)) {
                i = 2131231290;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 77)) {
                i = 2131231310;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 78)) {
                i = 2131231309;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 79)) {
                i = 2131231297;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 80)) {
                i = 2131231272;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 81)) {
                i = 2131231295;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 82)) {
                i = 2131231317;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 83)) {
                i = 2131231318;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 84)) {
                i = 2131231319;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 85)) {
                i = 2131231296;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 86)) {
                i = 2131231027;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 87)) {
                i = 2131231049;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 88)) {
                i = 2131231054;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 89)) {
                i = 2131231138;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 90)) {
                i = 2131231301;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 91)) {
                i = 2131231130;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 92)) {
                i = 2131231315;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 93)) {
                i = 2131231314;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 94)) {
                i = 2131231059;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 95)) {
                i = 2131231118;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 96)) {
                i = 2131231273;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 97)) {
                i = 2131231111;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 98)) {
                i = 2131231112;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 99)) {
                i = 2131231308;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 100)) {
                i = 2131231307;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 101)) {
                i = 2131231124;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 102)) {
                i = 2131231306;
            } else if (icon == null ? false : IconRes.hasFlag(icon.resId, 103)) {
                i = 2131231068;
            } else if (icon != null ? IconRes.hasFlag(icon.resId, 104) : false) {
                i = 2131231108;
            } else {
                // Reached for a null icon or when no index from 1 to 104 passes; the id is the
                // same one the outer else gives for index 36.
                i = 2131231047;
            }
        } else {
            // A passing index 36 maps to the no-match resource, not to an entry of its own.
            i = 2131231047;
        }
        // Runs once after the chain, so every call replaces the current image, with the fallback
        // for null.
        setImageResource(i);
    }

    public IconView(Context ctx, AttributeSet attrs, int defaultsMask) {
        // Bit 2 of defaultsMask makes the view ignore attrs and pass null; the default style
        // attribute is always 0.
        super(ctx, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Set after super, so instances from either constructor scale the drawable to fit inside
        // the view, keeping its aspect ratio and centering it.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

}
