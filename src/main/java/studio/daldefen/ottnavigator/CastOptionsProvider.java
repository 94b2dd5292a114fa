/*
 * Supplies the Cast framework's session options, with a fixed receiver application ID and the
 * receiver app stopped whenever a session ends. No extra session providers are offered, so the
 * list getter returns null.
 */
package studio.daldefen.ottnavigator;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        CastOptions.Builder builder = new CastOptions.Builder();
        builder.setReceiverApplicationId("CC1AD845");
        builder.setStopReceiverApplicationWhenEndingSession(true);
        return builder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
