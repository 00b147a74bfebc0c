/*
 * Wraps the JDK SAX parser so that handlers receive element names and text as plain strings. parse
 * builds a reader around an inner SaxHandler. The SaxHandler forwards document and element events
 * to the given ParseHandler and records the open element's name in currentElement. Handlers read
 * that name back through getCurrentElement from inside their characters callback, so this outer
 * field is the state that links the two.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser {

	/**
	 * Set at each start tag and reset to "" at each end tag. For <a><b>x</b>y</a>, the text y is
	 * skipped because </b> already cleared the name. It stays null until the first element starts.
	 */
	private String currentElement;
	
	public String getCurrentElement()
	{
		return currentElement;
	}
	
	public void parse(String xml, ParseHandler handler) throws IOException,
			ParserConfigurationException, SAXException {
		// Returns without any callbacks, so the handler's startDocument never runs.
		if ((xml == null) || ("".equals(xml) == true))
			return;

		// A default factory is not namespace-aware, so SAX usually passes an empty localName and
		// the qName fallback below is used.
		SAXParserFactory factory = SAXParserFactory.newInstance();

		SaxHandler saxHandler = new SaxHandler(handler);

		SAXParser saxParser = factory.newSAXParser();

		XMLReader xr = saxParser.getXMLReader();

		// do not resolve external entities from the response
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// the reader does not support these features
		}

		xr.setContentHandler(saxHandler);

		// Callbacks run synchronously inside this call, so the handler's state is complete when it
		// returns.
		xr.parse(new InputSource(new StringReader(xml)));
	}

	public class SaxHandler extends DefaultHandler {
		private ParseHandler listener;

		public SaxHandler(ParseHandler listener) {
			this.listener = listener;
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// Skips text after a closing tag, before the next element opens.
			if ("".equals(currentElement) == true)
				return;
			
			// A zero-length chunk carries no text, so nothing is forwarded.
			if (length <= 0)
				return;

			String str = new String(ch, start, length);

			listener.characters(str);
		}

		@Override
		public void endDocument() {
			listener.endDocument();
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			currentElement = "";
			
			// Uses the same localName-or-qName choice as startElement, so start and end events
			// name an element the same way.
			listener.endElement(uri, ((localName == null) || "".equals(localName)) ? qName : localName, qName);
		}

		@Override
		public void startDocument() {
			listener.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			// Recorded before the listener is called, so the listener's own characters logic sees
			// the new name immediately.
			currentElement = ((localName == null) || "".equals(localName)) ? qName : localName;
			
			listener.startElement(uri, currentElement, qName, attributes);
		}
	}
}
