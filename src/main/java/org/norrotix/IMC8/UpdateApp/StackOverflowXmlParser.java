/*
 * Reads an update feed into a list of Update objects. parse prepares a namespace-unaware pull
 * parser and steps to the root; readFeed walks the root's children; readEntry takes each entry's
 * version text through readText; and skip drops any other element. Each helper begins on a
 * START_TAG and leaves the parser on the matching END_TAG, which is what lets every enclosing
 * while loop end on its own closing tag.
 */
package org.norrotix.IMC8.UpdateApp;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the update feed, one entry per version, newest first:
 * <pre>
 * &lt;feed&gt;
 *     &lt;entry&gt;&lt;version&gt;8.1&lt;/version&gt;&lt;/entry&gt;
 *     &lt;entry&gt;&lt;version&gt;8.0&lt;/version&gt;&lt;/entry&gt;
 * &lt;/feed&gt;
 * </pre>
 * Entries come back in feed order. Unknown tags are skipped; a root other than feed throws
 * XmlPullParserException.
 */
public class StackOverflowXmlParser {

    public List<Update> parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        // Steps over the prolog and whitespace to the root start tag, which the require call in
        // readFeed then checks.
        parser.nextTag();
        return readFeed(parser);
    }

    private List<Update> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<Update> entries = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, null, "feed");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("entry")) {
                entries.add(readEntry(parser));
            } else {
                skip(parser);
            }
        }
        return entries;
    }

    private Update readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "entry");
        // Stays null when an entry has no version child. When there are several, the last one read
        // wins.
        String version = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("version")) {
                parser.require(XmlPullParser.START_TAG, null, "version");
                version = readText(parser);
                parser.require(XmlPullParser.END_TAG, null, "version");
            } else {
                skip(parser);
            }
        }
        return new Update(version);
    }

    private String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        String result = "";
        // An empty version element yields END_TAG at once, so the result stays empty and nextTag
        // is not called.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Skips the current start tag and everything inside it.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Depth counts the open tag. For an element a holding an empty child b, depth goes 2, 1, 0
        // and the loop stops on a's END_TAG.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
