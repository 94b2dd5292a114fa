/*
 * Turns a minidns lookup result into its response code and a list of TXT records, both filled once
 * in the constructor.
 */
package app.dns.resolver;

import app.dns.record.DnsRecord;

import java.util.ArrayList;
import java.util.List;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.hla.ResolverResult;
import org.minidns.record.Data;
import org.minidns.record.TXT;

/** A lookup's outcome: its response code and the TXT records of its answer. */
public final class DnsResponse {
    public final DnsMessage.RESPONSE_CODE status;
    private final List<DnsRecord> records = new ArrayList<>();

    DnsResponse(ResolverResult<? extends Data> result) {
        this.status = result.getResponseCode();
        // Answers of any other record type are dropped, so records() is empty when none is TXT.
        for (Data data : result.getAnswersOrEmptySet()) {
            if (data instanceof TXT) records.add(new DnsRecord((TXT) data));
        }
    }

    public List<DnsRecord> records() {
        return records;
    }
}
