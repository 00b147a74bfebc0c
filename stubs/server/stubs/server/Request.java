/*
 * Part of the stand-in backend (see StubServer): one parsed request. The app posts
 * <pinwcn ...><field>value</field>...</pinwcn>; pages pass their fields in the query string.
 */
package stubs.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Request {
    public final Map<String, String> fields = new LinkedHashMap<>();
    public Element root;

    static Request parse(String body, Map<String, String> query) throws Exception {
        Request r = new Request();
        r.fields.putAll(query);
        String xml = body.trim();
        if (xml.startsWith("<")) {
            Document doc;
            try {
                doc = dom(xml);
            } catch (org.xml.sax.SAXException e) {
                doc = dom(xml.replaceAll("&(?!(amp|lt|gt|quot|apos|#\\d+);)", "&amp;"));
            }
            r.root = doc.getDocumentElement();
            for (Node n = r.root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    r.fields.put(n.getNodeName(), n.getTextContent().trim());
                }
            }
        }
        return r;
    }

    private static Document dom(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    public int getInt(String name, int dflt) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The slice beginRow/rows asks for (all when rows is missing or 0). */
    public <T> List<T> page(List<T> all) {
        int from = Math.max(0, getInt("beginRow", 0)), rows = getInt("rows", -1);
        int to = rows <= 0 ? all.size() : Math.min(all.size(), from + rows);
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    /** The items of a list written by XStream: <list><item><a>..</a></item>...</list>. */
    public List<Map<String, String>> items(String listName) {
        List<Map<String, String>> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        NodeList lists = root.getElementsByTagName(listName);
        if (lists.getLength() == 0) {
            return out;
        }
        for (Node item = lists.item(0).getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item instanceof Element) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Node f = item.getFirstChild(); f != null; f = f.getNextSibling()) {
                    if (f instanceof Element) {
                        m.put(f.getNodeName(), f.getTextContent().trim());
                    }
                }
                out.add(m);
            }
        }
        return out;
    }
}
