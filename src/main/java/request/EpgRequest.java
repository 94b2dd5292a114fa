package request;

/**
 * A guide fetch that a source is asked for guide addresses for (StreamSource.getEpgUrls). The
 * sources answer from their own settings and read nothing of the request.
 */
public final class EpgRequest {
}
