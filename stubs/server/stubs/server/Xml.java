/*
 * Part of the stand-in backend (see StubServer): writes the <pinwcn> answers the app's XStream
 * parsers read (fields as child elements, lists as <list><alias>..</alias></list>).
 */
package stubs.server;

import java.util.List;
import java.util.Map;

public class Xml {
    public static final String OK = "00000000";
    private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><pinwcn>");

    public static Xml ok() {
        return new Xml().f("respCode", OK).f("respDesc", "成功");
    }

    public static String error(String code, String desc) {
        return new Xml().f("respCode", code).f("respDesc", desc).end();
    }

    public Xml f(String name, Object value) {
        sb.append('<').append(name).append('>').append(esc(value == null ? "" : String.valueOf(value)))
                .append("</").append(name).append('>');
        return this;
    }

    public Xml list(String name, String alias, List<? extends Map<String, ?>> items) {
        sb.append('<').append(name).append('>');
        for (Map<String, ?> item : items) {
            sb.append('<').append(alias).append('>');
            for (Map.Entry<String, ?> e : item.entrySet()) {
                if (e.getValue() instanceof Xml) {
                    sb.append(((Xml) e.getValue()).inner());
                } else if (!e.getKey().startsWith("_")) {
                    f(e.getKey(), e.getValue());
                }
            }
            sb.append("</").append(alias).append('>');
        }
        sb.append("</").append(name).append('>');
        return this;
    }

    /** A fragment for nesting a list inside a list item. */
    public static Xml fragment() {
        Xml x = new Xml();
        x.sb.setLength(0);
        return x;
    }

    String inner() {
        return sb.toString();
    }

    public String end() {
        return sb.append("</pinwcn>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
