/*
 * Builds the request XML strings sent to the payment service, with one static method per request
 * type. Each method opens a document with a request name, the fixed version 1.0.0 and
 * Configure.pluginVersion, then writes one tag per field. It then finishes the document, reads the
 * text from the writer inherited from XmlWriter, and closes that writer in finally. Because writer
 * is used from static methods it is static, so every builder shares it, and one request must be
 * built and read before another starts.
 */
package unnamed;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.io.IOException;

public class XmlRequests extends XmlWriter {
	// 查询银行列表
	public static String queryBank(String orderType) {
		// Stays "" unless finishDocument completes, so a caught failure returns an empty string
		// rather than null.
		String result = "";

		try {
			// Opens the document that writeTag and finishDocument add to through the shared
			// writer.
			beginDocument("queryBank.req", "1.0.0", Configure.pluginVersion);

			writeTag("orderType", orderType);

			finishDocument();

			// Read after finishDocument and before the close in finally, while the writer still
			// holds the whole document.
			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only IllegalArgumentException, IllegalStateException and IOException are caught. Any
			// other exception propagates to the caller after finally has closed the writer.
			e.printStackTrace();
		} finally {
			try {
				// Runs on both success and failure. If close throws, the catch returns result,
				// which holds either the document text or "".
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	// 首次开通支付查询接口
	public static String queryOpenPayOnline(String terminalNo, String saveId,
			String merchantId, String openOrderId, String openTime,
			String cardNo) {
		String result = "";

		try {
			beginDocument("queryOpenPayOnline.req", "1.0.0", Configure.pluginVersion);

			// Writes one tag per parameter, in parameter order. Values are passed through without
			// any check here.
			writeTag("terminalNo", terminalNo);
			writeTag("saveId", saveId);
			writeTag("merchantId", merchantId);
			writeTag("openOrderId", openOrderId);
			writeTag("openTime", openTime);
			writeTag("cardNo", cardNo);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	// 保存卡查询接口
	public static String queryPayKey(String terminalNo, String cardNo,
			String phoneNo, String saveId, String merchantId,
			String merchantOrderId, String merchantOrderTime) {
		String result = "";

		try {
			// The request name differs from the method name, so match requests by the string given
			// to beginDocument.
			beginDocument("queryPayKey.req", "1.0.0", Configure.pluginVersion);

			// Seven tags, in the same order as the parameters.
			writeTag("terminalNo", terminalNo);
			writeTag("cardNo", cardNo);
			writeTag("phoneNo", phoneNo);
			writeTag("saveId", saveId);
			writeTag("merchantId", merchantId);
			writeTag("merchantOrderId", merchantOrderId);
			writeTag("merchantOrderTime", merchantOrderTime);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	// 用户鉴权接口
	public static String authCard(String merchantId, String merchantOrderId,
			String merchantOrderTime, String cardNo, String userName,
			String certType, String certNo, String phoneNo, String mobileMac) {
		String result = "";

		try {
			beginDocument("authCard.req", "1.0.0", Configure.pluginVersion);

			// Nine tags, one per parameter and in parameter order, including the identity fields
			// userName, certType and certNo.
			writeTag("merchantId", merchantId);
			writeTag("merchantOrderId", merchantOrderId);
			writeTag("merchantOrderTime", merchantOrderTime);
			writeTag("cardNo", cardNo);
			writeTag("userName", userName);
			writeTag("certType", certType);
			writeTag("certNo", certNo);
			writeTag("phoneNo", phoneNo);
			writeTag("mobileMac", mobileMac);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	// 设置/更新支付密码接口
	public static String setPayPwdFull(String terminalNo,
			String payPwdPubVersion, PayKey payKey, String pwdType,
			String payPwd, String surePayPwd) {
		String result = "";

		try {
			beginDocument("setPayPwd.req", "1.0.0", Configure.pluginVersion);

			// payPwdPubVersion is written first, ahead of terminalNo, which differs from its place
			// in the parameter list.
			writeTag("payPwdPubVersion", payPwdPubVersion);
			writeTag("terminalNo", terminalNo);
			// These card fields come from payKey. A null payKey throws NullPointerException, which
			// none of the catches handle, so it reaches the caller.
			writeTag("cardNo", payKey.getCardNo());
			writeTag("phoneNo", payKey.getPhoneNo());
			writeTag("saveId", payKey.getSaveId());
			writeTag("merchantId", payKey.getMerchantId());
			writeTag("cardType", payKey.getCardType());
			writeTag("bankName", payKey.getBankName());

			// The password fields come from the parameters and follow the payKey fields.
			writeTag("pwdType", pwdType);
			writeTag("payPwd", payPwd);
			writeTag("surePayPwd", surePayPwd);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	/**
	 * Uses the same setPayPwd.req name as setPayPwdFull but sends only terminalNo, payKey's card
	 * number and merchant, and payPwdPubVersion, with the version written last.
	 */
	public static String setPayPwdByCard(String terminalNo, PayKey payKey,
			String payPwdPubVersion) {
		String result = "";

		try {
			beginDocument("setPayPwd.req", "1.0.0", Configure.pluginVersion);

			writeTag("terminalNo", terminalNo);
			writeTag("cardNo", payKey.getCardNo());
			writeTag("merchantId", payKey.getMerchantId());

			writeTag("payPwdPubVersion", payPwdPubVersion);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	// 判断支付密码是否正确接口
	public static String checkPayPwd(String terminalNo, PayKey payKey,
			String cardNo, String origPayPwd, String payPwdPubVersion) {
		String result = "";

		try {
			beginDocument("checkPayPwd.req", "1.0.0", Configure.pluginVersion);

			// The version is written first here too, ahead of the identity tags.
			writeTag("payPwdPubVersion", payPwdPubVersion);

			writeTag("terminalNo", terminalNo);
			writeTag("saveId", payKey.getSaveId());
			writeTag("merchantId", payKey.getMerchantId());

			// cardNo comes from the parameter, not from payKey, while saveId and merchantId are
			// taken from payKey.
			writeTag("cardNo", cardNo);
			writeTag("origPayPwd", origPayPwd);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	/**
	 * Every field is copied from orderInfo, including its sign and merchantPublicCert; no signing
	 * is done in this method.
	 */
	public static String checkOrder(OrderInfo orderInfo) {
		String result = "";

		try {
			beginDocument("checkOrder.req", "1.0.0", Configure.pluginVersion);

			writeTag("merchantId", orderInfo.getMerchantId());
			writeTag("subMerchantId", orderInfo.getSubMerchantId());
			writeTag("merchantName", orderInfo.getMerchantName());

			writeTag("merchantOrderId", orderInfo.getMerchantOrderId());
			writeTag("merchantOrderTime", orderInfo.getMerchantOrderTime());

			writeTag("sign", orderInfo.getSign());

			writeTag("merchantPublicCert", orderInfo.getMerchantPublicCert());

			writeTag("orderType", orderInfo.getOrderType());

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	public static String getMobileMac(OrderInfo orderInfo, String terminalNo,
			String version) {
		String result = "";

		try {
			beginDocument("getMobileMac.req", "1.0.0", Configure.pluginVersion);

			// Writes terminalNo from the parameter, then merchant and order fields, then card
			// identity and phoneNo, all read from orderInfo.
			writeTag("terminalNo", terminalNo);
			writeTag("merchantId", orderInfo.getMerchantId());
			writeTag("merchantName", orderInfo.getMerchantName());
			writeTag("merchantOrderId", orderInfo.getMerchantOrderId());
			writeTag("merchantOrderTime", orderInfo.getMerchantOrderTime());
			writeTag("merchantOrderAmt", orderInfo.getMerchantOrderAmt());

			writeTag("cardNo", orderInfo.getCardNo());
			writeTag("saveId", orderInfo.getSaveId());

			writeTag("phoneNo", orderInfo.getPhoneNo());

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	public static String buildPay(OrderInfo orderInfo, String payPwd,
			String isSaveCard, String payPwdPubVersion) {
		String result = "";

		try {
			beginDocument("pay.req", "1.0.0", Configure.pluginVersion);

			// terminalNo is taken from Configure rather than from a parameter, so
			// Configure.terminalNo must be set before this runs.
			writeTag("terminalNo", Configure.terminalNo);

			writeTag("saveId", orderInfo.getSaveId());
			writeTag("merchantId", orderInfo.getMerchantId());
			writeTag("merchantName", orderInfo.getMerchantName());
			writeTag("merchantOrderId", orderInfo.getMerchantOrderId());
			writeTag("merchantOrderTime", orderInfo.getMerchantOrderTime());
			writeTag("merchantOrderAmt", orderInfo.getMerchantOrderAmt());

			writeTag("cardNo", orderInfo.getCardNo());
			writeTag("certType", orderInfo.getCertType());
			writeTag("certNo", orderInfo.getCertNo());
			writeTag("phoneNo", orderInfo.getPhoneNo());

			// mobileMac, password, cvn2 and panDate are copied from orderInfo exactly as they
			// stand.
			writeTag("mobileMac", orderInfo.getMobileMac());
			writeTag("password", orderInfo.getPassword());
			writeTag("cvn2", orderInfo.getCvn2());
			writeTag("panDate", orderInfo.getPanDate());

			writeTag("cardType", orderInfo.getCardType());
			writeTag("bankName", orderInfo.getBankName());
			// isSaveCard, payPwd and payPwdPubVersion come from the parameters, not from
			// orderInfo.
			writeTag("isSaveCard", isSaveCard);
			writeTag("payPwd", payPwd);
			writeTag("payPwdPubVersion", payPwdPubVersion);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	public static String authCardMobileMac(OrderInfo orderInfo,
			String terminalNo, String version, String phoneNo, String cardNo) {
		String result = "";

		try {
			beginDocument("authCardMobileMac.req", "1.0.0", Configure.pluginVersion);

			// terminalNo, phoneNo and cardNo come from the parameters; merchant and order fields
			// come from orderInfo.
			writeTag("terminalNo", terminalNo);
			writeTag("merchantId", orderInfo.getMerchantId());

			writeTag("merchantOrderId", orderInfo.getMerchantOrderId());
			writeTag("merchantOrderTime", orderInfo.getMerchantOrderTime());

			writeTag("phoneNo", phoneNo);
			writeTag("cardNo", cardNo);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	public static String pluginInit() {
		String result = "";

		try {
			beginDocument("pluginInit.req", "1.0.0", Configure.pluginVersion);

			// When no order is stored in Configure, the merchantId tag is left out entirely rather
			// than written empty.
			if (Configure.orderInfo != null)
				writeTag("merchantId", Configure.orderInfo.getMerchantId());

			// The three public-key versions and the terminal number are read from Configure at
			// call time, so later changes there show up in the next request.
			writeTag("pubVersion", Configure.pubVersion);
			writeTag("terminalNo", Configure.terminalNo);
			writeTag("quanPubVersion", Configure.quanPubVersion);
			writeTag("payPwdPubVersion", Configure.payPwdPubVersion);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}

	public static String setSaveCardPwd(String saveId) {
		String result = "";

		try {
			// Shares the setPayPwd.req name with the two setPayPwd builders but carries only
			// saveId.
			beginDocument("setPayPwd.req", "1.0.0", Configure.pluginVersion);

			writeTag("saveId", saveId);

			finishDocument();

			result = writer.toString();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				return result;
			}
		}

		return result;
	}
}
