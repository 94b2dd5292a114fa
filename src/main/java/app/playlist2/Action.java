package app.playlist2;

import app.cast.StreamSource;
import app.playlist3.VodItem;
import kotlin.Lazy;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * A portal source as its background tasks see it: the stream source with its session.
 * portalClient is the source's session; StalkerPortalSource sets it with its authSession.
 */
public abstract class Action extends StreamSource {
    public Lazy<PortalClient> portalClient;

    /** The source's VOD search (query, page); null when it has none. */
    public Function2<String, Integer, List<VodItem>> getVodSearch() {
        return null;
    }

    /** The rows a portal adds to its settings sheet for the given mode. */
    public void addSettings(app.dialog.ActionSheet sheet, app.channel.actions.StreamSettingsMenu menu, String mode) {
    }

    /** The settings sheet reaches a portal's rows as onHeaders. */
    @Override
    public void onHeaders(app.dialog.ActionSheet sheet, app.channel.actions.StreamSettingsMenu menu, String mode) {
        addSettings(sheet, menu, mode);
    }

    /** The library reaches a portal's VOD search as getNextPage. */
    @Override
    public Function2<String, Integer, List<VodItem>> getNextPage() {
        return getVodSearch();
    }
}
