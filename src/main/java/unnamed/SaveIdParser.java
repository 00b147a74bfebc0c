/*
 * Reads a response into a TradeStatusEntity. It keeps the saveId element's text as the trade
 * status, along with the response code and description and the root element's version and
 * application. parse returns the entity, or null after printing a parsing exception.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SaveIdParser implements ParseHandler {
	private XmlParser parser;
	private TradeStatusEntity result;

	public TradeStatusEntity parse(String xml) {
		this.parser = new XmlParser();
		try {
			parser.parse(xml, this);
			return result;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void startDocument() {
		result = new TradeStatusEntity();
	}

	@Override
	public void endElement(String uri, String localName, String name) {
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("unionpay")) {
			String version = attributes.getValue("version");// 版本
			String application = attributes.getValue("application");
			result.setVersion(version);
			result.setApplication(application);
		}
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void characters(String str) {
		String item = parser.getCurrentElement();
		// Only these three element names are kept; saveId text goes to setTradeStatus unchanged.
		if (item.equals("saveId"))
			result.setTradeStatus(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);

	}
}
