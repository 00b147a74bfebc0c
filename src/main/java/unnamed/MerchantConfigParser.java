/*
 * Reads a merchant configuration response into a ProductDetail that carries a list of ImageEntry
 * items. The root element's attributes give version and application. Each info start tag creates
 * an ImageEntry, and each info end tag appends it to the list. characters routes saveId, cardNo,
 * bankName and cardType text into the current entry and all other recognized names into the
 * ProductDetail. endDocument attaches the finished list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 解析配置信息
 */
public class MerchantConfigParser implements ParseHandler {
	private XmlParser parser;
	private ProductDetail result;
	/**
	 * Collected entries, reset by startDocument and handed to result only in endDocument.
	 */
	private List<ImageEntry> infos;
	private ImageEntry currentInfo;

	public ProductDetail parse(String xml) {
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
		result = new ProductDetail();
		infos = new ArrayList<ImageEntry>();
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		// Appends the object that the matching start tag created, so one entry is added per info
		// end tag, in document order.
		if (localName.equals("info"))
			infos.add(currentInfo);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		// The two checks are separate ifs; an info element starts a new entry that later
		// card-related text fills until its end tag.
		if (localName.equals("info"))
			currentInfo = new ImageEntry();
		if (localName.equals("unionpay")) {
			String version = attributes.getValue("version");
			String application = attributes.getValue("application");
			result.setVersion(version);
			result.setApplication(application);
		}
	}

	@Override
	public void endDocument() {
		result.setItems(infos);
	}

	@Override
	public void characters(String str) {
		String item = parser.getCurrentElement();
		// Element names map onto ProductDetail setters with different names, for example
		// merchantId text goes to setGoodsCode and terminalNo text to setBrand. Only saveId,
		// cardNo, bankName and cardType write into currentInfo; every other listed name writes
		// into result.
		if (item.equals("merchantId"))// 商户的id
			result.setGoodsCode(str);
		else if (item.equals("pubVersion"))
			result.setGoodsName(str);
		else if (item.equals("upmpPubVersion"))
			result.setGoodsImage(str);
		else if (item.equals("upmpPublicKey"))
			result.setGoodsDesc(str);
		else if (item.equals("payPwdPubVersion"))
			result.setCategory(str);
		else if (item.equals("payPwdPublicKey"))
			result.setUrl(str);
		else if (item.equals("quanPubVersion"))
			result.setStock(str);
		else if (item.equals("quanPublicKey"))
			result.setSales(str);
		else if (item.equals("publickKey"))
			result.setGoodsPrice(str);
		else if (item.equals("terminalNo"))
			result.setBrand(str);
		else if (item.equals("saveId"))
			currentInfo.setName(str);
		else if (item.equals("cardNo"))
			currentInfo.setUrl(str);
		else if (item.equals("bankName"))
			currentInfo.setThumbUrl(str);
		else if (item.equals("cardType"))
			currentInfo.setBigUrl(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);

	}
}
