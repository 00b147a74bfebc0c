/*
 * Reads a payment response into an OrderInfo. startDocument creates it, the root element's
 * attributes give version and application, and characters copies merchant, order, card and
 * response fields. Unlike MerchantInfoParser, it leaves Configure.orderInfo alone; the result is
 * only returned, or null after a parsing exception is printed.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 解析支付接口的返回数据
 */
public class PayResponseParser implements ParseHandler {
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
		// A fresh OrderInfo per document keeps values from an earlier response out of this one.
		result = new OrderInfo();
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
		// Card number, card id, card type and bank name text are kept here alongside the merchant
		// and order fields; other names are dropped.
		String item = parser.getCurrentElement();
		if (item.equals("merchantId"))
			result.setMerchantId(str);
		else if (item.equals("cardNo"))
			result.setCardNo(str);
		else if (item.equals("merchantOrderId"))
			result.setMerchantOrderId(str);
		else if (item.equals("merchantOrderTime"))
			result.setMerchantOrderTime(str);
		else if (item.equals("cardId"))
			result.setCardId(str);
		else if (item.equals("cardType"))
			result.setCardType(str);
		else if (item.equals("bankName"))
			result.setBankName(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);
	}
}
