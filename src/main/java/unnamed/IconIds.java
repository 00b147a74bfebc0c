/*
 * Holds drawable resource names, not resource ids, as public static strings. They must be resolved
 * to ids at runtime before use, as PaymentClient does for string keys through
 * ResourceUtils.getStringResId. The fields are not final, so any code can reassign a name and
 * change what later lookups find. Every value shares one name prefix with the layout and string
 * key classes.
 */
package unnamed;

/**
 * Resource names of icons used by this plugin
 */
public final class IconIds {
	/**
	 * 成功页面图标
	 */
	public static String successfulPageIcon = "plugin_unionpay_icon_pay_successfulpage";
	/**
	 * 处理中图标
	 */
	public static String treatmentIcon = "plugin_unionpay_icon_pay_treatment";
	/**
	 * 返回按钮背景
	 */
	public static String returnButtonBackground = "plugin_unionpay_bg_return_btn";
	/**
	 * 关闭按钮背景
	 */
	public static String exitButtonBackground = "plugin_unionpay_bg_exit_btn";
	/**
	 * 通用上方的背景
	 */
	public static String allPageListTopBackground = "plugin_unionpay_bg_allpage_list_top";
	/**
	 * 通用下方的背景
	 */
	public static String allPageListBottomBackground = "plugin_unionpay_bg_allpage_list_bottom";
	/**
	 * 通用中间的背景
	 */
	public static String allPageListCenterBackground = "plugin_unionpay_bg_allpage_list_center";
	/**
	 * 通用输入框中按钮的背景
	 */
	public static String inputBoxButtonBackground = "plugin_unionpay_bg_allpage_inputbox_btn";
	/**
	 * 大小写转化的图标
	 */
	public static String keyToLcIcon = "plugin_unionpay_icon_key_tolc";
	
	public static String keyToUcIcon = "plugin_unionpay_icon_key_touc";
	/**
	 * 支持银行卡页面图标
	 */
	public static String supportCardPageIcon = "plugin_unionpay_icon_support_card_page";
}
