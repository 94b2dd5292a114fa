/*
 * Resolves a DnsRequest through DnssecResolverApi.INSTANCE and wraps the result in the same
 * DnsResponse the plain resolver gives, so callers read both alike.
 */
package app.dns.resolver;

import app.dns.message.DnsRequest;

import java.io.IOException;

import org.minidns.hla.DnssecResolverApi;

/** The second lookup path: minidns's DNSSEC-validating resolver. */
public final class DnsResolverAlt {
    public static final DnsResolverAlt INSTANCE = new DnsResolverAlt();

    private DnsResolverAlt() {
    }

    public DnsResponse resolve(DnsRequest request) throws IOException {
        return new DnsResponse(DnssecResolverApi.INSTANCE.resolve(request.question));
    }
}
