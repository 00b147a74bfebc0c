/*
 * Part of the stand-in backend's host setup (see StubServer.applySettings): on Android,
 * SAXParserFactory.newInstance() gives parsers that process namespaces, so handlers get each element's
 * localName; the JVM's default does not (localName stays empty). The app's SAX handlers (the push
 * client's and the plug-in's response parsers) read localName, so runs here use this factory.
 */
package stubs.server;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class AndroidSaxParserFactory extends SAXParserFactory {
    private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

    public AndroidSaxParserFactory() {
        jvm.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jvm.newSAXParser();
    }

    @Override
    public void setNamespaceAware(boolean awareness) {
        jvm.setNamespaceAware(awareness);
    }

    @Override
    public boolean isNamespaceAware() {
        return jvm.isNamespaceAware();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        jvm.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jvm.getFeature(name);
    }
}
