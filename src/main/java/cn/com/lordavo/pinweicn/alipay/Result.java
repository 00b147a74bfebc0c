package cn.com.lordavo.pinweicn.alipay;

import java.util.Map;

/**
 * The outcome of an Alipay payment: its status code (9000 = paid), memo and result text. It is
 * read from the map the pay task returns, or from the text form
 * "resultStatus={..};memo={..};result={..}"; a text without that form is taken as the status code.
 */
public class Result {

	private String resultStatus;
	private String memo;
	private String result;

	public Result(Map<String, String> rawResult) {
		if (rawResult != null) {
			resultStatus = rawResult.get("resultStatus");
			memo = rawResult.get("memo");
			result = rawResult.get("result");
		}
	}

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		if (!rawResult.contains("resultStatus=")) {
			resultStatus = rawResult;
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = value(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = value(part, "memo");
			} else if (part.startsWith("result")) {
				result = value(part, "result");
			}
		}
	}

	private static String value(String part, String key) {
		String prefix = key + "={";
		return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	/** The text Alipay documents for the status code, else the memo. */
	public String getResultStatusDesc() {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		} else if ("8000".equals(resultStatus)) {
			return "正在处理中";
		} else if ("4000".equals(resultStatus)) {
			return "订单支付失败";
		} else if ("6001".equals(resultStatus)) {
			return "用户中途取消";
		} else if ("6002".equals(resultStatus)) {
			return "网络连接出错";
		}
		return memo;
	}

	public String getResult() {
		return result;
	}
}
