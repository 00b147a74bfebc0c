/*
 * Parses a response XML string with SAX into a ResponseBase, which is always a KeyResponse. Text
 * inside elements named resCode, resDesc, version and publicKey fills the matching field. Text is
 * captured only while such an element is open, and ending any element clears the current tag.
 * Parse, configuration and I/O errors are printed and give null.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML解析
 *
 */
public class XmlResponseParser {
	
	/**
	 * @description XML解析
	 */
	public ResponseBase parse(String xml) {
		
		ResponseHandler handler = new ResponseHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		try {
			SAXParser saxParser = factory.newSAXParser();
			XMLReader parser = saxParser.getXMLReader();
			// 不加载外部实体
			parser.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// An empty source makes any external entity or DTD referenced by the document
					// expand to nothing.
					return new InputSource(new StringReader(""));
				}
			});
			parser.setContentHandler(handler);
			parser.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// An input with none of the known elements still returns a KeyResponse whose fields are
		// all null.
		return handler.getResult();
	}

	/**
	 * 解析响应中的resCode与resDesc（密钥响应另有version与publicKey）
	 */

	class ResponseHandler extends DefaultHandler {
	    
	    String currentTag;
	    ResponseBase result;
	    
		public ResponseBase getResult() {
			return result;
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if ("resCode".equals(currentTag)) {
				String value = new String (ch, start, length);
				// SAX may deliver one element's text in several chunks. For resCode, resDesc and
				// version each chunk overwrites the last, while publicKey appends them.
				result.setResCode(value);
			} else if ("resDesc".equals(currentTag)) {
				String value = new String (ch, start, length);
				result.setResDesc(value);
			} else if ("version".equals(currentTag)) {
				((KeyResponse) result).setVersion(new String(ch, start, length));
			} else if ("publicKey".equals(currentTag)) {
				// a long key can arrive in several pieces
				KeyResponse key = (KeyResponse) result;
				key.setPublicKey((key.getPublicKey() == null ? "" : key.getPublicKey()) + new String(ch, start, length));
			}
		}
		
		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}
	    
	    @Override
	    public void endElement(String uri, String localName, String qName) {
	    	// Clearing the tag here keeps whitespace between elements out of the field that just
	    	// ended.
	    	currentTag = "";
	    }
	    
		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			// A new result is made per document. The KeyResponse casts here and in PusherInit
			// depend on this type.
			result = new KeyResponse();
		}
	
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			// The default factory is not namespace-aware, so localName is empty and qName is used;
			// for example, <resCode> gives "resCode".
			currentTag = (localName == null || localName.isEmpty()) ? qName : localName;
		}
	}
}
