/*
 * Hashes the app's signing certificates with the digest algorithm named by
 * Endpoints.digestAlgorithm, Base64-encodes each digest and reduces it to an int checksum keyed
 * with a fixed string. showSignatures lists each encoded digest with its checksum in a dialog.
 * verifySignature compares those checksums against an expected value. Both stand down when
 * checkState is -1. The class also builds relaxed XmlPull parsers, which share nothing with the
 * signature code.
 */
package app.channel.actions;

import app.core.AppGlobals;
import app.dialog.ItemFactory2;
import app.upnp.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Xml;

import androidx.appcompat.app.AlertDialog;

import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SignatureCheck {
    /**
     * Volatile so a write on one thread is seen by the others; a value of -1 makes both checks
     * return at once.
     */
    public static volatile int checkState;

    @SuppressLint({"PackageManagerGetSignatures"})
    public static void showSignatures(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        if (checkState == -1) {
            return;
        }
        // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
        ArrayList arrayList = new ArrayList();
        for (Signature signature : packageInfo.signatures) {
            MessageDigest messageDigest = MessageDigest.getInstance((String) Endpoints.digestAlgorithm.getValue());
            messageDigest.update(signature.toByteArray());
            // Flag 0 is Base64.DEFAULT, so the text ends with a line break that both the checksum
            // and the dialog see.
            String strEncodeToString = Base64.encodeToString(messageDigest.digest(), 0);
            int hash = AppUtils.checksum(strEncodeToString, "sharaclub");
            arrayList.add(new Pair(strEncodeToString, Integer.valueOf(hash)));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Shara.club");
        // A limit of -1 means no limit, so every pair is joined one per line and the "..." text
        // never appears.
        String strJoin = CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", new ItemFactory2(12));
        builder.setMessage(strJoin);
        builder.setNegativeButton(2131951696, new DismissListener()).create().show();
    }

    public static XmlPullParser newRelaxedParser(Reader reader) throws XmlPullParserException {
        XmlPullParser xmlPullParserNewPullParser = Xml.newPullParser();
        // Relaxed mode accepts markup that is not strictly well-formed; the feature is set before
        // the input is attached.
        xmlPullParserNewPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
        xmlPullParserNewPullParser.setInput(reader);
        return xmlPullParserNewPullParser;
    }

    /** newRelaxedParser under the name the XMLTV, playlist and DLNA parsers use. */
    public static XmlPullParser createParser(Reader reader) throws XmlPullParserException {
        return newRelaxedParser(reader);
    }

    @SuppressLint({"PackageManagerGetSignatures"})
    public static boolean verifySignature(Context context, int[] edgArr) {
        boolean z6 = false;
        if (checkState == -1) {
            return true;
        }
        if (edgArr.length == 0) {
            return true;
        }
        // Only the first expected value is used; any further elements are ignored.
        int i7 = edgArr[0];
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            ArrayList arrayList = new ArrayList();
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance((String) Endpoints.digestAlgorithm.getValue());
                messageDigest.update(signature.toByteArray());
                String strEncodeToString = Base64.encodeToString(messageDigest.digest(), 0);
                int hash = AppUtils.checksum(strEncodeToString, "sharaclub");
                if (i7 == hash) {
                    arrayList.add(Integer.valueOf(hash));
                }
            }
            // Exactly one matching certificate is required: with none the check fails, and with
            // two sharing the checksum it fails too.
            if (arrayList.size() == 1) {
                z6 = true;
            }
        } catch (Exception e8) {
            // Any failure, such as an unknown digest name or package, is reported and leaves the
            // result false.
            AppGlobals.report(e8, null);
        }
        return z6;
    }

    static {
        Lazy lazy = AppGlobals.mainHandler;
        // Milliseconds plus AppGlobals.timeOffset, cut to whole seconds and narrowed to int.
        checkState = (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000);
    }
}
