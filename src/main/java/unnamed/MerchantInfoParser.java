/*
 * Parses a merchant order XML response into an OrderInfo, then merges it into the shared static
 * Configure.orderInfo, which PaymentPopup reads for display. startDocument creates the OrderInfo,
 * the root element's attributes give version and application, and characters copies recognized
 * element text into it. Only after parser.parse returns normally does applyMerchantInfo fold the
 * parsed values into the shared order. If no shared order exists yet, the parsed object itself is
 * installed as the shared order.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 *解析商户的信息 ，同时把关键信息写入到configue中去
 */
public class MerchantInfoParser implements ParseHandler {
	private XmlParser parser;
	private OrderInfo result;

	/**
	 * Merges field by field. A non-empty parsed value replaces the shared one, and a null or empty
	 * parsed value, as judged by TextUtils.isEmpty, keeps what Configure.orderInfo already holds.
	 * For example, with a shared merchantName of "A", a parsed "" leaves "A" and a parsed "B"
	 * gives "B". orderType, respCode and respDesc are not among the merged fields, so the shared
	 * object keeps its own values for them. A null info changes nothing.
	 */
	private void applyMerchantInfo(OrderInfo info) {
		if (Configure.orderInfo != null && info != null) {
			Configure.orderInfo
					.setBackEndUrl(TextUtils.isEmpty(info.getBackEndUrl()) ? Configure.orderInfo
							.getBackEndUrl() : info.getBackEndUrl());
			Configure.orderInfo
					.setCardNo(TextUtils.isEmpty(info.getCardNo()) ? Configure.orderInfo
							.getCardNo() : info.getCardNo());
			Configure.orderInfo
					.setCertNo(TextUtils.isEmpty(info.getCertNo()) ? Configure.orderInfo
							.getCertNo() : info.getCertNo());
			Configure.orderInfo
					.setCertType(TextUtils.isEmpty(info.getCertType()) ? Configure.orderInfo
							.getCertType() : info.getCertType());
			Configure.orderInfo
					.setMerchantId(TextUtils.isEmpty(info.getMerchantId()) ? Configure.orderInfo
							.getMerchantId() : info.getMerchantId());
			Configure.orderInfo
					.setMerchantName(TextUtils.isEmpty(info.getMerchantName()) ? Configure.orderInfo
							.getMerchantName() : info.getMerchantName());
			Configure.orderInfo
					.setMerchantOrderAmt(TextUtils
							.isEmpty(info.getMerchantOrderAmt()) ? Configure.orderInfo
							.getMerchantOrderAmt() : info.getMerchantOrderAmt());
			Configure.orderInfo
					.setMerchantOrderDesc(TextUtils
							.isEmpty(info.getMerchantOrderDesc()) ? Configure.orderInfo
							.getMerchantOrderDesc() : info
							.getMerchantOrderDesc());
			Configure.orderInfo
					.setMerchantOrderId(TextUtils.isEmpty(info
							.getMerchantOrderId()) ? Configure.orderInfo
							.getMerchantOrderId() : info.getMerchantOrderId());
			Configure.orderInfo
					.setMerchantOrderTime(TextUtils.isEmpty(info
							.getMerchantOrderTime()) ? Configure.orderInfo
							.getMerchantOrderTime() : info
							.getMerchantOrderTime());
			Configure.orderInfo
					.setMerchantPublicCert(TextUtils.isEmpty(info
							.getMerchantPublicCert()) ? Configure.orderInfo
							.getMerchantPublicCert() : info
							.getMerchantPublicCert());
			Configure.orderInfo
					.setMobileMac(TextUtils.isEmpty(info.getMobileMac()) ? Configure.orderInfo
							.getMobileMac() : info.getMobileMac());
			Configure.orderInfo
					.setPassword(TextUtils.isEmpty(info.getPassword()) ? Configure.orderInfo
							.getPassword() : info.getPassword());
			Configure.orderInfo
					.setPhoneNo(TextUtils.isEmpty(info.getPhoneNo()) ? Configure.orderInfo
							.getPhoneNo() : info.getPhoneNo());
			Configure.orderInfo
					.setQid(TextUtils.isEmpty(info.getQid()) ? Configure.orderInfo
							.getQid() : info.getQid());
			Configure.orderInfo
					.setSaveId(TextUtils.isEmpty(info.getSaveId()) ? Configure.orderInfo
							.getSaveId() : info.getSaveId());
			Configure.orderInfo
					.setSign(TextUtils.isEmpty(info.getSign()) ? Configure.orderInfo
							.getSign() : info.getSign());
			Configure.orderInfo
					.setTerminalNo(TextUtils.isEmpty(info.getTerminalNo()) ? Configure.orderInfo
							.getTerminalNo() : info.getTerminalNo());
			Configure.orderInfo
					.setTransTimeout(TextUtils
							.isEmpty(info.getTransTimeout()) ? Configure.orderInfo
							.getTransTimeout() : info.getTransTimeout());
			Configure.orderInfo
					.setTransType(TextUtils.isEmpty(info.getTransType()) ? Configure.orderInfo
							.getTransType() : info.getTransType());
			Configure.orderInfo
					.setUserName(TextUtils.isEmpty(info.getUserName()) ? Configure.orderInfo
							.getUserName() : info.getUserName());
			Configure.orderInfo
					.setSubMerchantId(TextUtils.isEmpty(info
							.getSubMerchantId()) ? Configure.orderInfo
							.getSubMerchantId() : info.getSubMerchantId());
			Configure.orderInfo
					.setApplication(TextUtils.isEmpty(info.getApplication()) ? Configure.orderInfo
							.getApplication() : info.getApplication());
			// Version and application come from root attributes; when either attribute is missing,
			// getValue gave null, so the shared value survives.
			Configure.orderInfo
					.setVersion(TextUtils.isEmpty(info.getVersion()) ? Configure.orderInfo
							.getVersion() : info.getVersion());
		} else if (Configure.orderInfo == null && info != null) {
			// Here the parsed object becomes the shared order, so the OrderInfo returned by parse
			// and Configure.orderInfo are the same instance, and later edits to one show in the
			// other.
			Configure.orderInfo = info;
		}

	}

	public OrderInfo parse(String xml) {
		this.parser = new XmlParser();
		try {
			parser.parse(xml, this);
			// Reached only when parse did not throw; if an exception is caught below, shared state
			// is left untouched and null is returned.
			applyMerchantInfo(result);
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
		result = new OrderInfo();
	}

	@Override
	public void endElement(String uri, String localName, String name) {
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		// 读取xml中的信息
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
		// Each branch stores the raw text; names not listed are ignored.
		if (item.equals("merchantId"))
			result.setMerchantId(str);
		else if (item.equals("merchantName"))
			result.setMerchantName(str);
		else if (item.equals("merchantOrderId"))
			result.setMerchantOrderId(str);
		else if (item.equals("merchantOrderTime"))
			result.setMerchantOrderTime(str);
		else if (item.equals("merchantOrderAmt"))
			result.setMerchantOrderAmt(str);
		else if (item.equals("merchantOrderDesc"))
			result.setMerchantOrderDesc(str);
		else if (item.equals("transTimeout"))
			result.setTransTimeout(str);
		else if (item.equals("backEndUrl"))
			result.setBackEndUrl(str);
		else if (item.equals("qid"))
			result.setQid(str);
		else if (item.equals("sign"))
			result.setSign(str);
		else if (item.equals("merchantPublicCert"))
			result.setMerchantPublicCert(str);
		else if (item.equals("subMerchantId"))
			result.setSubMerchantId(str);
		else if (item.equals("orderType"))
			result.setOrderType(str);
		else if (item.equals("respCode"))
			result.setRespCode(str);
		else if (item.equals("respDesc"))
			result.setRespDesc(str);

	}
}
