package app.manifest;

/** The manifest's clock source (its UTCTiming element): the scheme and the value it names. */
public final class TimingInfo {
    public final String schemeIdUri;
    public final String value;

    public TimingInfo(String schemeIdUri, String value) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
    }
}
