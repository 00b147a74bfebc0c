/*
 * Holds layout resource names as public static strings that must be resolved to ids at runtime
 * before a layout can be inflated. The fields are not final, so reassigning one changes which
 * layout every later lookup gets. Each name has to match an existing layout resource exactly,
 * because a name with no matching resource cannot be resolved to a layout.
 */
package unnamed;

/**
 * Resource names of layouts used by this plugin
 */
public final class LayoutKeys {
	/**
	 * 关于App页面布局
	 */
	public static String aboutLayout = "plugin_unionpay_activity_about";
	/**
	 * 关于CVN2页面布局
	 */
	public static String aboutCvn2Layout = "plugin_unionpay_activity_about_cvn2";
	/**
	 * 一般提示信息布局
	 */
	public static String dealLayout = "plugin_unionpay_activity_deal";
	/**
	 * 加载页面布局
	 */
	public static String loadingLayout = "plugin_unionpay_activity_loading";
	/**
	 * 填写银行卡号页面
	 */
	public static String payBankCardLayout = "plugin_unionpay_activity_paybankcard";
	/**
	 * 交易结果显示
	 */
	public static String payResultLayout = "plugin_unionpay_activity_payresult";
	/**
	 * 支持银行页面
	 */
	public static String supportCardLayout = "plugin_unionpay_activity_supportcard";
	/**
	 * 验证银行卡页面
	 */
	public static String verifyBankCardLayout = "plugin_unionpay_activity_verifybankcard";
	/**
	 * 校验项布局
	 */
	public static String adapterValidateItemLayout = "plugin_unionpay_adapter_item_validate";
	/**
	 * 支持银行列表项布局
	 */
	public static String adapterSupportCardLayout = "plugin_unionpay_adapter_supportcard";
	/**
	 * 订单明细对话框布局
	 */
	public static String orderDetailDialogLayout = "plugin_unionpay_dialog_orderdeteil";
	/**
	 * 可折叠的订单信息布局
	 */
	public static String showOrderIncludeLayout = "plugin_unionpay_include_showorder";
	/**
	 * 顶部Title布局
	 */
	public static String titleIncludeLayout = "plugin_unionpay_include_title";
	
	/**
	 * Name of the bank-number view layout; the ViewKeys entries starting with bankNumView follow
	 * the same naming.
	 */
	public static String bankNumViewLayout = "plugin_unionpay_view_bank_num";
	/**
	 * 自定义软键盘布局
	 */
	public static String keyboardMainLayout = "plugin_unionpay_view_keyborad_main";
	/**
	 * 银行卡信息展示
	 */
	public static String cardListLayout = "plugin_unionpay_view_card_list";
}
