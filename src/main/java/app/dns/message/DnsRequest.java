package app.dns.message;

import app.dns.name.Name;
import app.dns.record.DnsTypes;

import org.minidns.dnsmessage.Question;

/** One question: a name and the record type asked for. */
public final class DnsRequest {
    public final Question question;

    public DnsRequest(Name name, DnsTypes.Registry type) {
        this.question = new Question(name.dnsName, type.type);
    }
}
