/*
 * Callbacks that XmlParser invokes while reading a document: document start and end, each
 * element's start with its attributes and its end, and element text as a String.
 */
package unnamed;

import org.xml.sax.Attributes;

/*
 * xml文件解析接口
 */
public interface ParseHandler {

	void startDocument();

	void endElement(String uri, String localName, String name);

	void startElement(String uri, String localName, String qName,
			Attributes attributes);

	void endDocument();

	void characters(String str);

}
