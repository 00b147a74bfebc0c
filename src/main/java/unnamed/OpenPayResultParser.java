/*
 * Turns a response XML string into an ActivateInfo by serving as the callback target of a new
 * XmlParser. parse runs the parser. startDocument creates the object, and startElement copies the
 * version and application attributes of a unionpay element. characters asks the parser which
 * element is open and stores its text through a fixed setter. The result field is shared by these
 * callbacks and is returned once parsing ends.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OpenPayResultParser implements ParseHandler {
	private ActivateInfo result;

	private XmlParser parser;

	/**
	 * Returns null when the parser throws. For null or empty xml no callbacks run, so result keeps
	 * whatever an earlier call left, which is null on the first call.
	 */
	public ActivateInfo parse(String xml)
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
		// A new object per document, so fields from a previous parse are never mixed into this
		// one.
		result=new ActivateInfo();		
	}

	@Override
	public void endElement(String uri, String localName, String qName) {		
			
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// XmlParser passes the qName here when SAX gives no localName, so a plain unionpay tag
		// matches.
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
		// Set by XmlParser only while an element is open. Text of elements not listed below is
		// dropped. If SAX splits one element's text into chunks, each chunk reaches the setter
		// separately.
		String element=parser.getCurrentElement();
		
		if(element.equals("terminalNo")==true)
			result.setCardNo(ch);
		else if(element.equals("cardNo")==true)
			result.setSaveId(ch);
		else if(element.equals("merchantId")==true)
			result.setBankName(ch);
		else if(element.equals("openOrderId")==true)
			result.setStatus(ch);
		else if(element.equals("openTime")==true)
			result.setOpenTime(ch);
		else if(element.equals("respCode")==true)
			result.setRespCode(ch);
		else if(element.equals("respDesc")==true)
			result.setRespDesc(ch);
	}

}
