/*
 * Answers a DnsRequest through minidns's plain resolver: resolve passes the request's question to
 * the api and wraps the raw result in a DnsResponse.
 */
package app.dns.resolver;

import app.dns.message.DnsRequest;

import java.io.IOException;

import org.minidns.hla.ResolverApi;

/** Plain DNS lookups through minidns's ResolverApi. */
public final class DnsResolver {
    public static final DnsResolver INSTANCE = new DnsResolver(ResolverApi.INSTANCE);

    private final ResolverApi api;

    DnsResolver(ResolverApi api) {
        this.api = api;
    }

    public DnsResponse resolve(DnsRequest request) throws IOException {
        return new DnsResponse(api.resolve(request.question));
    }
}
