/*
 * Builds a NameValueList from a bank-list XML response, acting as the ParseHandler that XmlParser
 * calls back while reading. startDocument creates the result and an empty list. Each bank start
 * tag opens a fresh NameValue that the text callbacks fill, and each bank end tag appends it.
 * endDocument attaches the list to the result, and parse returns the result, or null after
 * printing a parsing exception.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 银行列表解析 
 */
public class BankListParser implements ParseHandler {

	private XmlParser parser;
	private NameValueList result;
	private List<NameValue> banks;
	/**
	 * Bank being filled between a bank start tag and its end tag; characters writes name, value
	 * and code into whichever NameValue this currently holds.
	 */
	private NameValue currentBank;

	public NameValueList parse(String xml) {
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
		result = new NameValueList();
		banks = new ArrayList<NameValue>();
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("bank"))
			banks.add(currentBank);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("bank"))
			currentBank = new NameValue();
	}

	@Override
	public void endDocument() {
		// The list is attached only at document end, so it holds every appended bank in document
		// order.
		result.setItems(banks);
	}

	@Override
	public void characters(String str) {
		String item = parser.getCurrentElement();
		if (item.equals("bankName"))// 银行名称
			currentBank.setName(str);
		else if (item.equals("creditCardFlag"))// ./存储进value
			currentBank.setValue(str);
		else if (item.equals("debitCardFlag"))// ./存进标记
			currentBank.setCode(str);
		else if (item.equals("respCode"))// 响应码
			result.setRespCode(str);
		else if (item.equals("respDesc"))// 响应描述
			result.setRespDesc(str);
	}

}
