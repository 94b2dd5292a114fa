package app.dns.record;

import java.util.Collections;
import java.util.Map;

import org.minidns.record.Record;

/** Record types by the class that holds their data, as minidns's Record.TYPE knows them. */
public final class DnsTypes {
    private DnsTypes() {
    }

    public enum Registry {
        TXT(Record.TYPE.TXT);

        public static final Map<Class<?>, Registry> TYPE_MAP = Collections.<Class<?>, Registry>singletonMap(DnsRecord.class, TXT);

        public final Record.TYPE type;

        Registry(Record.TYPE type) {
            this.type = type;
        }
    }
}
