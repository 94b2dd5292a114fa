package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.channel.actions.UiUtils;
import app.epg.MediaResolver;
import app.epg.model.Channel;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

// left out: Fresco code merged by R8, replaced by the public setActualImageScaleType call in the constructor (README)
/*
import drawable.ScaledDrawable;
import drawable.Scaling;

import drawee.DraweeHierarchy;
*/

import app.icons.IconRes;

import java.io.File;

import com.facebook.imagepipeline.request.ImageRequest;

import studio.daldefen.icon.IconView;



/**
 * Shows at most one of three children: image, icon or text initials; every bind calls hideAll
 * first so earlier content never stays visible.
 */
public final class ChannelIconView extends FrameLayout {
    public final SimpleDraweeView imageView;
    public final IconView iconView;
    public final OutlineTextView textView;
    public Integer iconResId;
    public int lastKeyHash;
    /** imageView under the name the search results read. */
    public final SimpleDraweeView image;
    /** An icon id to show on refresh; 0 shows none, leaving the view to the caller. */
    public int iconSource;

    public ChannelIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        {
            SimpleDraweeView imgView = new SimpleDraweeView(context);
            // left out: Fresco code merged by R8 (GenericDraweeHierarchy.setActualImageScaleType inlined), replaced by the call below (README)
            /*
            DraweeHierarchy hierarchy = imgView.getHierarchy();
            Scaling.IconScale scaleType = Scaling.IconScale.INSTANCE;
            ScaledDrawable scaleDrawable = hierarchy.getScaleTypeDrawable();
            // The scale type is set only when it differs, because setting it clears the cached
            // state, recomputes bounds and forces a redraw.
            if (!Intrinsics.areEqual(scaleDrawable.scaleType, scaleType)) {
                scaleDrawable.scaleType = scaleType;
                scaleDrawable.scaleTypeState = null;
                scaleDrawable.configureBounds();
                scaleDrawable.invalidateSelf();
            }
            */
            imgView.getHierarchy().setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            lp.gravity = Gravity.CENTER;
            addView(imgView, lp);
            this.imageView = imgView;
            this.image = imgView;
        }
        {
            IconView icon = new IconView(context, (AttributeSet) null, 6);
            icon.setAlpha(0.8f);
            // In the layout editor the icon gets a fixed image and white tint (-1 is 0xFFFFFFFF)
            // but is never added as a child.
            if (isInEditMode()) {
                icon.setIcon_gaSuzFI(new IconRes(82));
                icon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            } else {
                int color = UiUtils.resolveColor(context, 2130969187);
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                lp.setMargins(0, UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4));
                addView(icon, lp);
            }
            this.iconView = icon;
        }
        {
            OutlineTextView txt = new OutlineTextView(context, (AttributeSet) null, 6, 0);
            txt.setMaxLines(1);
            txt.setTypeface(Typeface.DEFAULT_BOLD);
            txt.setVisibility(View.GONE);
            txt.setTextSize(0, UiUtils.resolveDimension(context, 2130969243));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            lp.setMargins(UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4), 0);
            lp.gravity = Gravity.CENTER;
            addView(txt, lp);
            this.textView = txt;
        }
    }

    /**
     * Priority is resolved icon kind, then local file, then URI, then initials from the display
     * name.
     */
    public final void bindChannel(Channel channel) {
        MediaResolver.ResolvedSource resolved = MediaResolver.resolve(channel, false, 6);
        int newHash = resolved.hashCode();
        // Zero means nothing bound yet, so a resolved hash of exactly 0 never skips the rebind.
        if (this.lastKeyHash != 0 && this.lastKeyHash == newHash) return;
        this.lastKeyHash = newHash;
        hideAll();
        Integer kind = resolved.kind;
        if (kind != null) {
            IconView iv = this.iconView;
            iv.setVisibility(View.VISIBLE);
            UiUtils.applyChannelIcon(iv, kind, placeholderColor(channel));
            this.iconResId = null;
            return;
        }
        SimpleDraweeView image = this.imageView;
        File file = resolved.file;
        if (file != null) {
            image.setVisibility(View.VISIBLE);
            image.setImageRequest(ImageRequest.fromUri(Uri.fromFile(file)));
            return;
        }
        Uri uri = resolved.uri;
        if (uri != null) {
            image.setVisibility(View.VISIBLE);
            image.setImageRequest(ImageRequest.fromUri(uri));
            return;
        }
        OutlineTextView tv = this.textView;
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(placeholderColor(channel));
        String name = channel.displayName;
        // Initials: the first character, capitals, and lower-case letters that start a word
        StringBuilder sb = new StringBuilder(5);
        int len = name.length();
        int i = 0;
        while (i < len) {
            if (i == 0) {
                sb.append(name.charAt(i));
            } else {
                char c = name.charAt(i);
                if (!CharsKt.isWhitespace(c)) {
                    // Digits and punctuation equal their own upper case, so they are kept too:
                    // "Channel 5" gives "C5", and an empty name gives empty text.
                    if (Character.toUpperCase(c) == c) {
                        sb.append(c);
                    } else if (Character.toLowerCase(c) == c && CharsKt.isWhitespace(name.charAt(i - 1))) {
                        sb.append(c);
                    }
                }
            }
            i++;
        }
        tv.setText(sb.toString());
    }

    /**
     * Clearing lastKeyHash makes the next bindChannel redraw even for the same channel.
     */
    public final void showIconId(int iconId) {
        this.lastKeyHash = 0;
        hideAll();
        IconView iv = this.iconView;
        iv.setVisibility(View.VISIBLE);
        iv.setIcon_gaSuzFI(new IconRes(iconId));
        this.iconResId = null;
    }

    public final void showIcon(int iconKind) {
        this.lastKeyHash = 0;
        hideAll();
        IconView iv = this.iconView;
        iv.setVisibility(View.VISIBLE);
        Integer cached = this.iconResId;
        // Reapplies the icon only when the kind differs from the last one shown through this
        // method.
        // The other methods that draw on the icon view clear that kind.
        if (cached == null || iconKind != cached.intValue()) {
            UiUtils.applyChannelIcon(iv, iconKind, null);
            this.iconResId = iconKind;
        }
    }

    /** bindChannel under the names the lists call. */
    public final void showChannel(Channel channel) {
        bindChannel(channel);
    }

    public final void bind(Channel channel) {
        bindChannel(channel);
    }

    /** showIconId under the names the cards call with an icon resource id. */
    /** Shows the logo image at uri; null clears the image, leaving the icon or text. */
    public final void setLogo(String uri) {
        this.imageView.setImageURI(uri == null ? null : android.net.Uri.parse(uri));
    }

    public final void setImageRes(int iconId) {
        showIconId(iconId);
    }

    public final void setResource(int iconId) {
        showIconId(iconId);
    }

    public final void setSource(int iconId) {
        showIconId(iconId);
    }

    /** Forgets what was bound and shows iconSource, or nothing when it is 0. */
    public final void refresh() {
        if (iconSource != 0) {
            showIconId(iconSource);
        } else {
            this.lastKeyHash = 0;
            hideAll();
        }
    }

    public final void hideAll() {
        View[] targets = {this.imageView, this.iconView, this.textView};
        for (Object target : ArraysKt.asList(targets)) {
            ((View) target).setVisibility(View.GONE);
        }
    }

    // Stable colour chosen from the channel name's hash
    public static int placeholderColor(Channel channel) {
        // Math.abs(Integer.MIN_VALUE) stays negative, so that hash gives -2 here and lands on
        // default. The literals are longs narrowed to int, which keeps their low 32 bits.
        switch (Math.abs(channel.displayName.hashCode()) % 31) {
            case 0: return (int) 4279942300L;
            case 1: return (int) 4281257073L;
            case 2: return (int) 4281637083L;
            case 3: return (int) 4288371126L;
            case 4: return (int) 4281616734L;
            case 5: return (int) 4279672965L;
            case 6: return (int) 4280790624L;
            case 7: return (int) 4280910009L;
            case 8: return (int) 4287513773L;
            case 9: return (int) 4281089616L;
            case 10: return (int) 4294034447L;
            case 11: return (int) 4293295650L;
            case 12: return (int) 4293348412L;
            case 13: return (int) 4293718257L;
            case 14: return (int) 4287997350L;
            case 15: return (int) 4294155282L;
            case 16: return (int) 4292039680L;
            case 17: return (int) 4290787627L;
            case 18: return (int) 4290626503L;
            case 19: return (int) 4286549133L;
            case 20: return (int) 4287063224L;
            case 21: return (int) 4278289780L;
            case 22: return (int) 4283007493L;
            case 23: return (int) 4279270416L;
            case 24: return (int) 4291900472L;
            case 25: return (int) 4284775524L;
            case 26: return (int) 4293525598L;
            case 27: return (int) 4294949120L;
            case 28: return (int) 4278229436L;
            case 29: return (int) 4293525598L;
            case 30: return (int) 4279273790L;
            default: return (int) 4286477151L;
        }
    }
}
