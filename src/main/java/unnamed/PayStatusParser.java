/*
 * Reads a payment-status response into an OrderInfo. It keeps merchant id and name, order id and
 * time, the response code and description, and the root element's version and application. parse
 * returns the object, or null once a SAX, configuration or I/O exception has been printed.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 解析支付状态
 */
public class PayStatusParser implements ParseHandler {
	private XmlParser parser;
	private OrderInfo result;

	public OrderInfo parse(String xml) {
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
		// Recreated per document, so status fields never leak between parses.
		result = new OrderInfo();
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
		// Each branch stores raw text; any other element name is ignored.
		if (item.equals("merchantId"))
			result.setMerchantId(str);
		else if (item.equals("merchantName"))
			result.setMerchantName(str);
		else if (item.equals("merchantOrderId"))
			result.setMerchantOrderId(str);
		else if (item.equals("merchantOrderTime"))
			result.setMerchantOrderTime(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);

	}
}
