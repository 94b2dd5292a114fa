package helpers;

import android.util.Xml;

import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Pull parsers over a reader, for the XML playlist and settings formats. */
public final class XmlParsers {

    private XmlParsers() {
    }

    public static XmlPullParser create(Reader reader) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        return parser;
    }
}
