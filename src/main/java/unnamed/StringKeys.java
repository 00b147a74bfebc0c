/*
 * Holds string resource names that are resolved to ids at runtime, as PaymentClient does with
 * ResourceUtils.getStringResId before calling getResources().getString. The fields are public,
 * static and not final, so reassigning one changes the text that every later lookup shows.
 */
package unnamed;

/**
 * Resource names of strings used by this plugin
 */
public final class StringKeys {

	public static String systemReturnText = "plugin_unionpay_system_return_text";
	
	public static String aboutAppVersionText = "plugin_unionpay_about_app_version";
	
	public static String aboutServerTelText = "plugin_unionpay_about_server_tel";
	
	public static String systemExitText = "plugin_unionpay_system_exit_text";
	
	public static String warnPleaseWaitText = "plugin_unionpay_warn_plase_wait";
	
	public static String systemConfirmText = "plugin_unionpay_system_confirm_text";
	
	public static String payTypeSwitchIsExitText = "plugin_unionpay_paytypeswitch_isexit_text";
	
	public static String systemNoText = "plugin_unionpay_system_no_text";
	
	public static String systemYesText = "plugin_unionpay_system_yes_text";
	
	public static String warnXmlErrorText = "plugin_unionpay_warn_xml_erro";
	
	public static String payTypeSwitchYuanText = "plugin_unionpay_paytypeswitch_yuan_text";
	
	public static String paySucResultProcessingText = "plugin_unionpay_paysucresult_processing_text";
	
	public static String paySucResultSuccessText = "plugin_unionpay_paysucresult_success_text";
	
	public static String systemMacErrorText = "plugin_unionpay_system_macerror";
	
	public static String userInfoSelectIdTypeText = "plugin_unionpay_userinfo_select_id_type_text";
	
	public static String smsCodeSuccessText = "plugin_unionpay_smscode_sussess";

	public static String userCancelText = "plugin_unionpay_user_cancel";
	
	public static String payConfirmText = "plugin_unionpay_pay_confirm";
	
	public static String warnSelectValidText = "plugin_unionpay_warn_select_valid";
	
	public static String warnWrongValidText = "plugin_unionpay_warn_wrong_valid";
	
	public static String warnSelectIdKindText = "plugin_unionpay_warn_select_idkind";
	
	public static String warnInputIdNoText = "plugin_unionpay_warn_inpput_idno";
	
	public static String warnInputCvn2Text = "plugin_unionpay_warn_input_cvn2";
	
	public static String warnWrongCvn2Text = "plugin_unionpay_warn_wrong_cvn2";
	
	public static String systemMacNullText = "plugin_unionpay_system_macnull_text";
	
	public static String debitPayPasswordNullText = "plugin_unionpay_debitpay_passwordnull_text";
	
	public static String prepaidPayPadErrorText = "plugin_unionpay_prepaidpay_paderror";
	
	public static String warnCardNullText = "plugin_unionpay_warn_cardnull_text";
	
	public static String warnCardErrorText = "plugin_unionpay_warn_carderror_text";
	
	public static String warnPhoneNonNullText = "plugin_unionpay_warn_phonenonull_text";
	
	public static String warnPhoneNoErrorText = "plugin_unionpay_warn_phonenoerror_text";
	
	/**
	 * Shown by PaymentClient when there is no usable network, when the server answers with a code
	 * other than 200, and on a malformed URL or a protocol error.
	 */
	public static String warnNoNetText = "plugin_unionpay_warn_no_net_text";

	/**
	 * Shown by PaymentClient when the MD5 check of a decrypted status-1 reply fails.
	 */
	public static String warnMd5WrongText = "plugin_unionpay_warn_md5_wrong_text";

	/**
	 * Shown by PaymentClient for timeouts, argument errors, I/O errors and any other exception
	 * during the exchange, including a reply with too few parts.
	 */
	public static String warnTimeoutText = "plugin_unionpay_warn_timeout_text";
	/**
	 * 定义支付取消字符串
	 */
	public static String payCancelText = "plugin_unionpay_pay_cancel_text";
	/**
	 * 定义支付成功字符串
	 */
	public static String paySuccessText = "plugin_unionpay_pay_success_text";
	/**
	 * 定义支付失败字符串
	 */
	public static String payFailText = "plugin_unionpay_pay_fail_text";
}
