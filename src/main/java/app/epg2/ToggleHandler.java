package app.epg2;

/**
 * The guide parser as the fallback loader hands it to HttpRequest.download (EpgLoader.loadFallbackSource
 * casts the parser factory's result to it). XmltvParser implements it.
 */
public interface ToggleHandler {
}
