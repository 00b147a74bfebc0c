/*
 * Reads a card-binding XML response into a single PayKey. startDocument creates the PayKey, and
 * the root element's start tag supplies its version and application attributes. characters then
 * copies the text of each recognized child element into the matching field, using the element name
 * reported by XmlParser. Nothing is gathered per element, so the end callbacks do nothing. parse
 * returns the PayKey, or null after printing any parsing exception.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 解析卡的绑定
 */
public class CardBindParser implements ParseHandler {
	private XmlParser parser;
	private PayKey result;

	public PayKey parse(String xml) {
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
		// Created anew for every document, so fields never carry over from an earlier parse.
		result = new PayKey();
	}

	@Override
	public void endElement(String uri, String localName, String name) {

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("unionpay")) {
			// getValue returns null for an attribute missing from the root tag, and that null is
			// stored as is.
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
		// Each branch passes the raw text to a setter without conversion; element names not listed
		// fall through every branch and their text is dropped.
		if (item.equals("cardNo"))// 卡的号码
			result.setCardNo(str);
		else if (item.equals("bankName"))// ./银行名字
			result.setBankName(str);
		else if (item.equals("activateStatus"))
			result.setActivateStatus(str);
		else if (item.equals("cardType"))// ./卡类型，存储卡，信用卡
			result.setCardType(str);
		else if (item.equals("checkFlag"))
			result.setCheckFlag(str);
		else if (item.equals("payPwdStatus"))
			result.setPayPwdStatus(str);
		else if (item.equals("openOrderId"))
			result.setOpenOrderId(str);
		else if (item.equals("openTime"))
			result.setOpenTime(str);
		else if (item.equals("saveId"))
			result.setSaveId(str);
		else if (item.equals("merchantId"))
			result.setMerchantId(str);
		else if (item.equals("phoneNo"))
			result.setPhoneNo(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);
		else if (item.equals("bizType"))
			result.setBizType(str);
	}

}
