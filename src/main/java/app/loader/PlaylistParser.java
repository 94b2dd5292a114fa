package app.loader;

import java.io.BufferedReader;

import org.xmlpull.v1.XmlPullParserException;

import app.epg2.XmltvParser;

/** The parser a downloaded guide file is read with (SettingsTask kind 14): an XMLTV parser. */
public final class PlaylistParser {
    public final XmltvParser parser;

    public PlaylistParser(XmltvParser parser) {
        this.parser = parser;
    }

    /** XmltvParser.parse: 0 on success, else its failure code. */
    public final int parse(BufferedReader reader) throws XmlPullParserException {
        return this.parser.parse(reader);
    }
}
