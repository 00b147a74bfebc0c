/*
 * Reads an add-card XML response into a PayRecord. startDocument creates the record, the root
 * element's attributes give version and application, and characters routes recognized element text
 * to PayRecord setters. parse returns the record, or null after printing a parsing exception.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 添加卡的解析 ；
 */
public class OpenCardParser implements ParseHandler {

	private XmlParser parser;
	private PayRecord result;

	public PayRecord parse(String xml) {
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
		result = new PayRecord();
	}

	@Override
	public void endElement(String uri, String localName, String name) {

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("unionpay")) {
			String version = attributes.getValue("version");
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
		// Element names and PayRecord setters differ. terminalNo text becomes the bank code and
		// saveId the bank name. merchantId goes to the open order id, openOrderId to the status,
		// and openTime to setMobileMac. Unlisted names are ignored.
		if (item.equals("terminalNo"))
			result.setBankCode(str);
		else if (item.equals("saveId"))
			result.setBankName(str);
		else if (item.equals("merchantId"))
			result.setOpenOrderId(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);
		else if (item.equals("openOrderId"))
			result.setStatus(str);
		else if (item.equals("openTime"))
			result.setMobileMac(str);
	}

}
