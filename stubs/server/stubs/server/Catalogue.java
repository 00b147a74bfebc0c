// Part of the stand-in backend (see StubServer): the catalogue read from stubs/data/catalogue.xml.
package stubs.server;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Catalogue {
    /** Records by element name (first, second, third, goods, overseas, advert, ...); nested ones carry parentId. */
    private final Map<String, List<Rec>> byTag = new LinkedHashMap<>();

    public static Catalogue load() {
        try {
            String path = System.getProperty("stubs.catalogue", "stubs/data/catalogue.xml");
            File f = new File(path);
            InputStream in = f.isFile() ? new java.io.FileInputStream(f)
                    : Catalogue.class.getResourceAsStream("/catalogue.xml");
            if (in == null) {
                throw new IllegalStateException("catalogue not found: " + f.getAbsolutePath());
            }
            try (InputStream is = in) {
                Catalogue c = new Catalogue();
                c.read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement(), "");
                return c;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("catalogue unreadable", e);
        }
    }

    private void read(Element parent, String parentId) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            Rec r = new Rec();
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                r.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
            }
            r.put("_parentId", parentId);
            all(e.getTagName()).add(r);
            read(e, r.s("classifyId"));
        }
    }

    public List<Rec> all(String tag) {
        return byTag.computeIfAbsent(tag, k -> new ArrayList<>());
    }

    public Rec find(String tag, String key, String value) {
        for (Rec r : all(tag)) {
            if (r.is(key, value)) {
                return r;
            }
        }
        return null;
    }

    public Rec goods(String code) {
        Rec g = find("goods", "goodsCode", code);
        if (g == null) {
            Rec o = find("overseas", "goodsCode", code);
            if (o != null) {
                g = o.with("goodsPic", o.s("goodsImgUrl"), "goodsPriceOriginal", o.s("goodsPrice"), "invoiceType", "0");
            }
        }
        return g;
    }

    /** Every picture path the catalogue names: the picture host draws these. */
    public boolean names(String path) {
        for (List<Rec> l : byTag.values()) {
            for (Rec r : l) {
                if (r.containsValue(path)) {
                    return true;
                }
            }
        }
        return "brand/logo.png".equals(path);
    }
}
