package unnamed;

import java.util.Map;

/**
 * A request body wrapping the request XML of a {@link PinweiApi} builder; a field map is turned
 * into XML by {@link #toXml(String, Map)}.
 */
public class RequestParams {

	private final String xml;

	public RequestParams(String xml) {
		this.xml = xml;
	}

	/** The request XML; path is the endpoint it is posted to. */
	public String toXml(String path) {
		return xml;
	}

	/**
	 * Request XML of a field map, in the map's order: version 1.0.0 and application
	 * "&lt;last path segment without .action&gt;.req", e.g. "order/queryOrder.action" gives
	 * "queryOrder.req".
	 */
	public static String toXml(String path, Map<String, String> fields) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.endsWith(".action")) {
			name = name.substring(0, name.length() - ".action".length());
		}
		String[][] pairs = new String[fields.size()][];
		int i = 0;
		for (Map.Entry<String, String> field : fields.entrySet()) {
			pairs[i++] = new String[] { field.getKey(), field.getValue() };
		}
		return XmlBuilder.buildXml("1.0.0", name + ".req", pairs);
	}

	// Bodies passed on as RequestParams.

	public static RequestParams goodsGroup(String userId, String phoneNumber) {
		return new RequestParams(XmlBuilder.buildXml("1.0.0", "queryGoodsGroup.req", new String[][] {
				{ "userId", userId },
				{ "phoneNumber", phoneNumber } }));
	}

	public static RequestParams goodsDetail(String userId, String phoneNumber, String goodsCode) {
		return new RequestParams(PinweiApi.buildQueryDetailRequest(userId, phoneNumber, goodsCode));
	}

	public static RequestParams signedParams(String userId, String phoneNumber, String advertFlag) {
		return new RequestParams(PinweiApi.buildQueryGoodsTypeRequest(userId, phoneNumber, advertFlag));
	}
}
