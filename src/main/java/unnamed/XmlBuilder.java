/*
 * Builds a request XML string with root "pinwcn", a channelNo attribute taken from
 * AppConfig.clientCode, and escaped version and application attributes, followed by one child
 * element per name/text pair. The attribute names are shared with AliasedXStream, so the same
 * names are mapped when XML is read back.
 */
package unnamed;

import com.thoughtworks.xstream.XStream;

public class XmlBuilder {
	protected static final String[] attributeNames = { "application", "version" };
	protected static XStream xstream = null;

	/**
	 * 
	 * @param version
	 * @param application
	 * @param elementNames
	 *            String[2] {"elementName", "inner text"}
	 */
	public static String buildXml(String version, String application,
			String[][] elementNames) {

		StringBuffer sb = new StringBuffer(
				"<?xml version='1.0' encoding='utf-8' ?>");
		sb.append("<").append("pinwcn").append(" ").append("channelNo='")
				.append(AppConfig.clientCode).append("' ")
				.append(attributeNames[1]).append(" ='").append(escape(version))
				.append("' ").append(attributeNames[0]).append(" ='")
				.append(escape(application)).append("'>");

		if (elementNames != null) {

			// Each pair's first entry is the element name and is written unescaped. A null text is
			// replaced by "" inside the caller's own array.
			for (String[] ss : elementNames) {
				sb.append("<").append(ss[0]).append(">");
				if (ss[1] == null)
					ss[1] = "";
				sb.append(escape(ss[1]));
				sb.append("</").append(ss[0]).append(">");
			}
		}
		sb.append("</").append("pinwcn").append(">");

		return sb.toString();
	}

	/**
	 * "&" is replaced first so the entities added by later replacements are not escaped again:
	 * "a<b&c" becomes "a&lt;b&amp;c".
	 */
	private static String escape(String s) {
		// a value the caller wrapped as CDATA is sent as it is
		if (s == null || s.startsWith("<![CDATA[") && s.endsWith("]]>"))
			return s;
		return s.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("'", "&apos;")
				.replace("\"", "&quot;");
	}
}
