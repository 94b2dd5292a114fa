package app.playlist2;

import org.json.JSONException;

import app.playlist3.VodItem;

/**
 * The portal's ways of turning a VOD item into a play link, in the order the portal source tries
 * them, under the names it uses. Each is the LinkResolver one of the same rank: primary the media
 * link, secondary the file link, flagged the direct link (the flag allows localhost), fallback
 * the VOD link.
 */
public final class VodLinkResolvers {

    private VodLinkResolvers() {
    }

    public interface Resolver extends LinkResolver.Resolver {
    }

    public static final class PrimaryResolver implements Resolver {
        private final LinkResolver.MediaLinkResolver target = new LinkResolver.MediaLinkResolver();

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            return target.resolve(client, item);
        }
    }

    public static final class SecondaryResolver implements Resolver {
        private final LinkResolver.FileLinkResolver target = new LinkResolver.FileLinkResolver();

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            return target.resolve(client, item);
        }
    }

    public static final class FlaggedResolver implements Resolver {
        private final LinkResolver.DirectLinkResolver target;

        public FlaggedResolver(boolean allowLocalhost) {
            this.target = new LinkResolver.DirectLinkResolver(allowLocalhost);
        }

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            return target.resolve(client, item);
        }
    }

    public static final class FallbackResolver implements Resolver {
        private final LinkResolver.VodLinkResolver target = new LinkResolver.VodLinkResolver();

        @Override
        public String resolve(PortalClient client, VodItem item) throws JSONException {
            return target.resolve(client, item);
        }
    }
}
