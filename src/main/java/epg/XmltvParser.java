package epg;

import java.io.BufferedReader;
import java.util.ArrayList;

/** Reads the XMLTV guide a playlist's own address serves (see MultiXmltvParser). */
public final class XmltvParser {
    private XmltvParser() {
    }

    public static ArrayList<EpgChannel> parse(BufferedReader reader) throws Exception {
        return new MultiXmltvParser(reader).parse();
    }
}
