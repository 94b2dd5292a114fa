package app.dns.message;

import org.minidns.dnsmessage.DnsMessage;

/** The response codes a lookup is compared with (minidns's DnsMessage.RESPONSE_CODE). */
public final class RCode {
    private RCode() {
    }

    public static final class Code {
        public static final DnsMessage.RESPONSE_CODE NO_ERROR = DnsMessage.RESPONSE_CODE.NO_ERROR;

        private Code() {
        }
    }
}
