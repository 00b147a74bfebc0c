/*
 * Static helpers that build a request XML string under a fixed root element. beginDocument creates
 * a fresh StringWriter and serializer and opens the root with pluginVersion, application and
 * version attributes. Each writeTag call then adds one text element, and finishDocument closes the
 * root and the document, leaving the text in writer. writer and serializer are shared static
 * fields, so only one document can be built at a time.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class XmlWriter {

	protected static StringWriter writer;
	protected static XmlSerializer serializer;

	protected static void finishDocument() throws IOException {
		serializer.endTag("", "unionpay");
		serializer.endDocument();
	}

	protected static void writeTag(String tag, Object value) throws IOException {
		serializer.startTag("", tag);
		// A null value produces an empty element; anything else is written through toString.
		serializer.text(value == null ? "" : value.toString());
		serializer.endTag("", tag);
	}

	protected static void beginDocument(String application,
			String version, String pluginVersion) throws IOException {// ./请求的root标签
		writer = new StringWriter();
		serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		// Writes the XML declaration with UTF-8 encoding and no standalone attribute.
		serializer.startDocument("UTF-8", null);
		serializer.startTag("", "unionpay");
		serializer.attribute("", "pluginVersion", pluginVersion);
		serializer.attribute("", "application", application);
		serializer.attribute("", "version", version);
	}

}
