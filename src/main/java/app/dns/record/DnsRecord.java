package app.dns.record;

import org.minidns.record.TXT;

/** A TXT record of a lookup's answer (minidns's TXT). */
public final class DnsRecord {
    public final TXT data;

    public DnsRecord(TXT data) {
        this.data = data;
    }

    public String getText() {
        return data.getText();
    }
}
