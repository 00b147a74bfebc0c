/*
 * Reads a card-detail XML response into an OpenPayOnlineStatus. startDocument creates the object,
 * the root element's start tag supplies version and application, and characters routes each
 * recognized element's text to a setter. parse returns the object, or null once a SAX,
 * configuration or I/O exception has been printed.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 解析卡的详细信息
 */
public class CardDetailParser implements ParseHandler {
	private XmlParser parser;
	private OpenPayOnlineStatus result;

	public OpenPayOnlineStatus parse(String xml) {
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
		result = new OpenPayOnlineStatus();
	}

	@Override
	public void endElement(String uri, String localName, String name) {

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("unionpay")) {
			// A missing attribute yields null from getValue, which is stored unchanged.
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
		// The text of phoneNo is stored through setExtraInfo; names absent from this chain are
		// ignored.
		if (item.equals("terminalNo"))
			result.setTerminalNo(str);
		else if (item.equals("saveId"))
			result.setSaveId(str);
		else if (item.equals("cardNo"))
			result.setCardNo(str);
		else if (item.equals("merchantId"))
			result.setMerchantId(str);
		else if (item.equals("openOrderId"))
			result.setOpenOrderId(str);
		else if (item.equals("openTime"))
			result.setOpenTime(str);
		else if (item.equals("payPwdStatus"))
			result.setPayPwdStatus(str);
		else if (item.equals("activateStatus"))
			result.setActivateStatus(str);
		else if (item.equals("phoneNo"))
			result.setExtraInfo(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);
	}

}
