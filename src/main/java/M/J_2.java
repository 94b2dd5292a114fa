package M;

/**
 * app.adapters.KeyMapper under the scrambled name a backup restore (SettingsTask kind 0) uses
 * (kind 2: the items of a list as a sequence, as the backup side walks CacheRequest.entries).
 */
public final class J_2 extends app.adapters.KeyMapper {
    public J_2(int kind, Object source) {
        super(kind, source);
    }
}
