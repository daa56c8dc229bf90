/*
 * Feeds XML bytes to StackOverflowXmlParser and checks the list of Update entries it gives back,
 * on inline strings and on the feed file on disk that the settings tests also serve. Valid feeds
 * must keep entry order and skip foreign tags, and a wrong root or malformed XML must throw
 * XmlPullParserException.
 */
package org.norrotix.IMC8;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.UpdateApp.StackOverflowXmlParser;
import org.norrotix.IMC8.UpdateApp.Update;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

/** The update feed parser. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFeedParserTest {

    /**
     * The parser reads from a stream, so the bytes are wrapped in one.
     */
    static List<Update> parse(byte[] xml) throws Exception {
        return new StackOverflowXmlParser().parse(new ByteArrayInputStream(xml));
    }

    static List<Update> parse(String xml) throws Exception {
        // Strings are encoded as UTF-8 before parsing.
        return parse(xml.getBytes(UTF_8));
    }

    /** Entries come back first entry first, other tags skipped; the feed file gives its version. */
    @Test
    public void entriesInFeedOrder() throws Exception {
        // Only entry elements that sit right under feed count: the one inside note is skipped, and
        // the unknown x tag inside an entry is passed over.
        List<Update> u = parse("<feed><entry><version>8.1</version></entry><note><entry/></note>"
                + "<entry><x>y</x><version>8.0</version></entry></feed>");
        assertEquals(2, u.size());
        assertEquals("8.1", u.get(0).updateVersion);
        assertEquals("8.0", u.get(1).updateVersion);
        // The file's first entry must read 8.0; the settings tests swap that version text when
        // serving it.
        assertEquals("8.0", parse(Files.readAllBytes(Paths.get("stubs/update-feed/update.xml"))).get(0).updateVersion);
    }

    /** A wrong root element and malformed XML are rejected. */
    @Test
    public void wrongRootAndMalformedXmlThrow() {
        // A root other than feed fails, and so does an entry that is never closed.
        assertThrows(XmlPullParserException.class, () -> parse("<rss><entry><version>8.1</version></entry></rss>"));
        assertThrows(XmlPullParserException.class, () -> parse("<feed><entry><version>8.1</version></feed>"));
    }
}
