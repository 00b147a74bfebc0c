/*
 * Parses a response XML string into a new TradeInfo with the same XmlParser callback flow as the
 * merging parser, but reads fewer elements and only returns the result, leaving any shared
 * configuration alone.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleMerchantParser
implements XmlParseCallback
{

	private XmlParser xmlReader;
	private TradeInfo parsedInfo;

	/**
	 * Returns null on any SAX, configuration or IO error, otherwise the TradeInfo filled in by the
	 * callbacks.
	 */
	public TradeInfo parse(String xml)
	{
		this.xmlReader = new XmlParser();
         try {
			this.xmlReader.parse(xml, this);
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
		this.parsedInfo = new TradeInfo();
	}

	@Override
	public void onEndElement(String namespaceUri, String localName, String qName)
	{
	}

	@Override
	public void onStartElement(String namespaceUri, String elementName, String xmlTagName, Attributes attr)
	{
		// The root element's version and application attributes go straight into the result;
		// getValue yields null for a missing one.
		if (elementName.equals("unionpay"))
        {
            String s = attr.getValue("version");
            String s1 = attr.getValue("application");
            parsedInfo.setSdkVersion(s);
            parsedInfo.setApplication(s1);
        }
	}

	@Override
	public void onEndDocument()
	{
	}

	@Override
	public void onCharacters(String s)
	{
           // Text is matched on the reader's current element; only the six names below are read,
           // and the rest are ignored.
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
           else if (s1.equals("respCode"))
        	   parsedInfo.setRespCode(s);
           else if (s1.equals("respDesc"))
        	   parsedInfo.setRespDesc(s);
           return;
	}

}
