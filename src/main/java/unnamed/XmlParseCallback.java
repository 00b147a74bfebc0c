/*
 * Callbacks that both response parsers implement and pass to XmlParser.parse for document start
 * and end, element start and end, and text.
 */
package unnamed;

import org.xml.sax.Attributes;

public abstract interface XmlParseCallback
{
	
	public abstract void onStartDocument();
	public abstract void onEndElement(String namespaceUri, String localName, String qName);
    public abstract void onStartElement(String namespaceUri, String localName, String qName, Attributes attr);
    public abstract void onEndDocument();
    public abstract void onCharacters(String s);
}
