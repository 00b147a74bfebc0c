/*
 * Builds a response XML string with one shared static serializer. startXml opens a UTF-8 document
 * whose root element carries application and version attributes, writeElement adds text elements,
 * and finishXml closes the root and the document, after which writer holds the text. The static
 * state allows one document at a time.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class XmlResponseWriter
{

    protected static StringWriter writer;
    protected static XmlSerializer serializer;

    protected static void finishXml()
        throws IOException
    {
        serializer.endTag("", "unionpay");
        serializer.endDocument();
    }

    protected static void writeElement(String s, Object obj)
        throws IOException
    {
        serializer.startTag("", s);
        String s1;
        if (obj == null)
            s1 = "";
        else
            s1 = obj.toString();
        serializer.text(s1);
        serializer.endTag("", s);
    }

    protected static void startXml(String s, String s1)
        throws IOException
    {
        writer = new StringWriter();
        serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
        serializer.startTag("", "unionpay");
        serializer.attribute("", "application", s);
        serializer.attribute("", "version", s1);
    }
}
