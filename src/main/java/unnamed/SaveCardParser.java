/*
 * Turns a response XML string into an OrderInfo2, using this class as the handler for a new
 * XmlParser. parse starts the run and returns the object built during it. startDocument allocates
 * that object. startElement records the unionpay element's version and application attributes.
 * characters maps ten element names to OrderInfo2 setters, reading the open element's name from
 * the parser it shares with parse.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SaveCardParser implements ParseHandler {
	private OrderInfo2 result;

	private XmlParser parser;

	/**
	 * On a caught parse exception the trace is printed and null is returned. With null or empty
	 * xml no callback fires, so the result from an earlier call (null at first) is returned.
	 */
	public OrderInfo2 parse(String xml)
    {
		parser = new XmlParser();
		
        try
        {
        	parser.parse(xml, this);
        	
            return result; 
        }
        catch (SAXException e) 
        {
            e.printStackTrace();
        } 
        catch (ParserConfigurationException e) 
        {
        	e.printStackTrace();
        } 
        catch (IOException e) 
        {
        	e.printStackTrace();
        }
        
        return null;
    }

	@Override
	public void startDocument() {
		// Allocated per document, so each successful parse yields its own instance.
		result=new OrderInfo2();		
	}

	@Override
	public void endElement(String uri, String localName, String qName) {		
			
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Only the unionpay element carries the attributes read here; other start tags do nothing.
		if (localName.equals("unionpay")==true)
        {
			String version=attributes.getValue("version");                    
            String application = attributes.getValue("application");
            
            result.setVersion(version);
            result.setApplication(application);     
        }
	}

	@Override
	public void endDocument() {
		
	}

	@Override
	public void characters(String ch) {
		// The current element name is valid only during this callback and is reset at each end
		// tag. Unlisted names are skipped. A value delivered in several chunks causes several
		// setter calls.
		String element=parser.getCurrentElement();
		
		if(element.equals("terminalNo")==true)
			result.setMerchantId(ch);
		else if(element.equals("saveId")==true)
			result.setMerchantName(ch);
		else if(element.equals("cardNo")==true)
			result.setAmount(ch);
		else if(element.equals("merchantId")==true)
			result.setOrderTime(ch);
		else if(element.equals("setType")==true)
			result.setOrderId(ch);
		else if(element.equals("bankName")==true)
			result.setDescription(ch);
		else if(element.equals("cardType")==true)
			result.setBackEndUrl(ch);
		else if(element.equals("phoneNo")==true)
			result.setSign(ch);
		else if(element.equals("respCode")==true)
			result.setRespCode(ch);
		else if(element.equals("respDesc")==true)
			result.setRespDesc(ch);
	}

}
