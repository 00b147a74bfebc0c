package unnamed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the push server's reply to the key request: resCode, resDesc, and the key's version and
 * Base64 text.
 */
public class RegisterResponseParser extends DefaultHandler {

	private KeyResponse result;
	private String currentTag = "";
	private StringBuilder text = new StringBuilder();

	public KeyResponse parse(String xml) {
		result = new KeyResponse();
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(this);
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		currentTag = localName;
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString();
		if ("resCode".equals(currentTag)) {
			result.setResCode(value);
		} else if ("resDesc".equals(currentTag)) {
			result.setResDesc(value);
		} else if ("version".equals(currentTag)) {
			result.setVersion(value);
		} else if ("publicKey".equals(currentTag)) {
			result.setPublicKey(value);
		}
		currentTag = "";
		text.setLength(0);
	}
}
