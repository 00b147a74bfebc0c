/*
 * Turns a response XML string into a CardInfo, driven by callbacks from a new XmlParser. parse
 * runs the parser and hands back the object that startDocument created. startElement fills version
 * and application from a unionpay element's attributes. characters routes each recognised
 * element's text to one CardInfo setter, using the element name the parser is tracking at that
 * moment.
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PayResultParser implements ParseHandler {
	private CardInfo result;

	private XmlParser parser;

	/**
	 * A parse exception is printed and yields null. Null or empty xml triggers no callbacks, so
	 * the value left by the previous call (initially null) comes back unchanged.
	 */
	public CardInfo parse(String xml)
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
		// Fresh object per document; without it the setters below would hit null.
		result=new CardInfo();		
	}

	@Override
	public void endElement(String uri, String localName, String qName) {		
			
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Matches by name alone, whether the name arrived as localName or as the qName fallback.
		if (localName.equals("unionpay")==true)
        {
			// getValue yields null for a missing attribute, and that null is stored as is.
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
		// The parser reports text only while an element is open, so whitespace between tags never
		// reaches this chain. Unknown element names are ignored. Text split into several chunks
		// arrives as several setter calls.
		String element=parser.getCurrentElement();
		
		if(element.equals("merchantOrderId")==true)
			result.setBankName(ch);
		else if(element.equals("merchantOrderTime")==true)
			result.setCardType(ch);
		else if(element.equals("merchantId")==true)
			result.setBankCode(ch);
		else if(element.equals("merchantOrderAmt")==true)
			result.setCardNo(ch);
		else if(element.equals("qid")==true)
			result.setExpireDate(ch);
		else if(element.equals("respCode")==true)
			result.setRespCode(ch);
		else if(element.equals("respDesc")==true)
			result.setRespDesc(ch);
		else if(element.equals("openOrderId")==true)
			result.setPhoneNo(ch);
		else if(element.equals("openTime")==true)
			result.setCvn2(ch);
	}

}
