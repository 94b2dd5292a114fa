package app.dns.name;

import org.minidns.dnsname.DnsName;

/** A domain name to look up; hands on to minidns's DnsName. */
public final class Name {
    public final DnsName dnsName;

    private Name(DnsName dnsName) {
        this.dnsName = dnsName;
    }

    public static Name of(String name) {
        return new Name(DnsName.from(name));
    }
}
