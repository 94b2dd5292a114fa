package portal;

/**
 * A playlist source whose streams go through the provider's proxy (StreamSource.isProxied). The
 * portal and Xtream sources answer isProxied themselves.
 */
public interface ProxiedSource {
}
