/*
 * Parses a response XML string into a TradeInfo and merges it into the shared Configure.tradeInfo.
 * parse creates a fresh XmlParser and passes this object as its callback. onStartDocument resets
 * the result, onStartElement reads the version and application attributes of the root element, and
 * onCharacters stores text by the name of the element the reader is in. After a successful parse,
 * mergeConfigure copies the non-empty fields into the shared object, and the parsed TradeInfo is
 * returned.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MerchantResponseParser
implements XmlParseCallback
{

	/**
	 * Recreated on every parse call; onCharacters asks it for the current element name, so it must
	 * be set before parsing starts.
	 */
	private XmlParser xmlReader;
	private TradeInfo parsedInfo;
	/**
	 * Copies of the root attributes, kept apart from parsedInfo so mergeConfigure can apply them;
	 * they are reset to null at each document start.
	 */
	private String parsedSdkVersion;
	private String parsedApplication;

	/**
	 * Field by field, a non-empty value from paramsInfo replaces the shared one, and an empty or
	 * null value keeps it. With a shared amount of "100", a parsed "" leaves "100" and a parsed
	 * "200" gives "200".
	 */
	private void mergeConfigure(TradeInfo paramsInfo) {
		if ((Configure.tradeInfo != null) && (paramsInfo != null )) {
			Configure.tradeInfo.setErrorMsg(TextUtils.isEmpty(paramsInfo.getErrorMsg())?Configure.tradeInfo.getErrorMsg():paramsInfo.getErrorMsg());
			Configure.tradeInfo.setExpiry(TextUtils.isEmpty(paramsInfo.getExpiry())?Configure.tradeInfo.getExpiry():paramsInfo.getExpiry());
			Configure.tradeInfo.setBankName(TextUtils.isEmpty(paramsInfo.getBankName())?Configure.tradeInfo.getBankName():paramsInfo.getBankName());
			Configure.tradeInfo.setBankCode(TextUtils.isEmpty(paramsInfo.getBankCode())?Configure.tradeInfo.getBankCode():paramsInfo.getBankCode());
			Configure.tradeInfo.setMerchantId(TextUtils.isEmpty(paramsInfo.getMerchantId())?Configure.tradeInfo.getMerchantId():paramsInfo.getMerchantId());
			Configure.tradeInfo.setAmount(TextUtils.isEmpty(paramsInfo.getAmount())?Configure.tradeInfo.getAmount():paramsInfo.getAmount());
			Configure.tradeInfo.setCardHolder(TextUtils.isEmpty(paramsInfo.getCardHolder())?Configure.tradeInfo.getCardHolder():paramsInfo.getCardHolder());
			Configure.tradeInfo.setStatus(TextUtils.isEmpty(paramsInfo.getStatus())?Configure.tradeInfo.getStatus():paramsInfo.getStatus());
			Configure.tradeInfo.setCurrency(TextUtils.isEmpty(paramsInfo.getCurrency())?Configure.tradeInfo.getCurrency():paramsInfo.getCurrency());
			Configure.tradeInfo.setCardNo(TextUtils.isEmpty(paramsInfo.getCardNo())?Configure.tradeInfo.getCardNo():paramsInfo.getCardNo());
			Configure.tradeInfo.setChannel(TextUtils.isEmpty(paramsInfo.getChannel())?Configure.tradeInfo.getChannel():paramsInfo.getChannel());
			Configure.tradeInfo.setCity(TextUtils.isEmpty(paramsInfo.getCity())?Configure.tradeInfo.getCity():paramsInfo.getCity());
			Configure.tradeInfo.setAddress(TextUtils.isEmpty(paramsInfo.getAddress())?Configure.tradeInfo.getAddress():paramsInfo.getAddress());
			Configure.tradeInfo.setProvince(TextUtils.isEmpty(paramsInfo.getProprovince())?Configure.tradeInfo.getProprovince():paramsInfo.getProprovince());
			Configure.tradeInfo.setVersion(TextUtils.isEmpty(paramsInfo.getVersion())?Configure.tradeInfo.getVersion():paramsInfo.getVersion());
			Configure.tradeInfo.setOrderDate(TextUtils.isEmpty(paramsInfo.getOrderDate())?Configure.tradeInfo.getOrderDate():paramsInfo.getOrderDate());
			Configure.tradeInfo.setSerialNo(TextUtils.isEmpty(paramsInfo.getSerialNo())?Configure.tradeInfo.getSerialNo():paramsInfo.getSerialNo());
			Configure.tradeInfo.setOrderNo(TextUtils.isEmpty(paramsInfo.getOrderNo())?Configure.tradeInfo.getOrderNo():paramsInfo.getOrderNo());
			Configure.tradeInfo.setErrorCode(TextUtils.isEmpty(paramsInfo.getErrorCode())?Configure.tradeInfo.getErrorCode():paramsInfo.getErrorCode());
			Configure.tradeInfo.setMerchantName(TextUtils.isEmpty(paramsInfo.getMerchantName())?Configure.tradeInfo.getMerchantName():paramsInfo.getMerchantName());
			Configure.tradeInfo.setBranch(TextUtils.isEmpty(paramsInfo.getBranch())?Configure.tradeInfo.getBranch():paramsInfo.getBranch());
			Configure.tradeInfo.setTerminal(TextUtils.isEmpty(paramsInfo.getTerminal())?Configure.tradeInfo.getTerminal():paramsInfo.getTerminal());
			Configure.tradeInfo.setRespCode(TextUtils.isEmpty(paramsInfo.getRespCode())?Configure.tradeInfo.getRespCode():paramsInfo.getRespCode());
			Configure.tradeInfo.setRespDesc(TextUtils.isEmpty(paramsInfo.getRespDesc())?Configure.tradeInfo.getRespDesc():paramsInfo.getRespDesc());
			// The root attributes come from the fields, not from paramsInfo, and are set only when
			// non-empty.
			if (!TextUtils.isEmpty(this.parsedSdkVersion)) Configure.tradeInfo.setSdkVersion(this.parsedSdkVersion);
			if (!TextUtils.isEmpty(this.parsedApplication)) Configure.tradeInfo.setApplication(this.parsedApplication);
			return;
		} else if ((Configure.tradeInfo == null) && (paramsInfo != null))
		{
			Configure.tradeInfo = paramsInfo;
			return;
		}
	}
	
	public TradeInfo parse(String paramString)
	{
		this.xmlReader = new XmlParser();
         try {
			this.xmlReader.parse(paramString, this);
			// The merge runs only when parsing did not throw; a failed parse returns null and
			// leaves Configure.tradeInfo untouched.
			mergeConfigure(this.parsedInfo);
			return this.parsedInfo;
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		}
         catch (ParserConfigurationException e) {
 			e.printStackTrace();
 		} 
         catch (IOException e) {
 			e.printStackTrace();	
 		}
         return null;
	}
	
	@Override
	public void onStartDocument()
	{
		// A new TradeInfo for each document keeps values from an earlier parse out of this result.
		this.parsedInfo = new TradeInfo();
		this.parsedSdkVersion = null;
		this.parsedApplication = null;
	}

	@Override
	public void onEndElement(String namespaceUri, String localName, String qName)
	{
	}

	@Override
	public void onStartElement(String namespaceUri, String elementName, String xmlTagName, Attributes attr)
	{
		// Only the root element's attributes are read here; getValue yields null for a missing
		// attribute, which mergeConfigure then skips.
		if (elementName.equals("unionpay"))
        {
            String s = attr.getValue("version");
            String s1 = attr.getValue("application");
            parsedInfo.setSdkVersion(s);
            parsedInfo.setApplication(s1);
            parsedSdkVersion = s;
            parsedApplication = s1;
        }
	}

	@Override
	public void onEndDocument()
	{
	}

	@Override
	public void onCharacters(String s)
	{
           // The text is routed by the element the reader is currently in. Elements not listed
           // below are ignored, and each listed element writes only the setter paired with it.
           String s1 = xmlReader.getCurrentElement();
           if (s1.equals("merchantId"))
        	   parsedInfo.setMerchantId(s);
           else
           if (s1.equals("merchantName"))
        	   parsedInfo.setAmount(s);
           else
           if (s1.equals("merchantOrderId"))
        	   parsedInfo.setCurrency(s);
          else
           if (s1.equals("merchantOrderTime"))
        	   parsedInfo.setCardNo(s);
          else
           if (s1.equals("merchantOrderAmt"))
        	   parsedInfo.setCardHolder(s);
           else
           if (s1.equals("merchantOrderDesc"))
        	   parsedInfo.setStatus(s);
           else
           if (s1.equals("transTimeout"))
        	   parsedInfo.setErrorCode(s);
           else
           if (s1.equals("backEndUrl"))
        	   parsedInfo.setErrorMsg(s);
           else
           if (s1.equals("qid"))
        	   parsedInfo.setVersion(s);
          else
           if (s1.equals("sign"))
        	   parsedInfo.setSerialNo(s);
           else
           if (s1.equals("merchantPublicCert"))
        	   parsedInfo.setChannel(s);
           else
           if (s1.equals("subMerchantId"))
        	   parsedInfo.setTerminal(s);
           else
           if (s1.equals("respCode"))
        	   parsedInfo.setRespCode(s);
           else if (s1.equals("respDesc"))
        	   parsedInfo.setRespDesc(s);
           return;
	}

}
