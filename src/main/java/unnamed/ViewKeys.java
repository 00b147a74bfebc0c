package unnamed;

/**
 * Resource names of view ids used by this plugin
 */
public final class ViewKeys {
	
	/**
	 * 所有页面查看的左侧按钮
	 */
	public static String allPageLeftButton = "allpage_left_btn";
	/**
	 * 关于页面的版本号
	 */
	public static String aboutVersionText = "about_verison_tv";
	/**
	 * 电话客服点击拨打电话
	 */
	public static String aboutServerCallButton = "about_servercall_btn";
	/**
	 * loading页面版本号
	 */
	public static String loadingVersionText = "loading_version_tv";
	/**
	 * 广告条的图片
	 */
	public static String loadingSliderImage = "loading_slider_iv";
	/**
	 * 商户名称
	 */
	public static String payTypeSwitchMerchantNameText = "paytypeswitch_merchantname_tv";
	/**
	 * 支付金额
	 */
	public static String payTypeSwitchAmountText = "paytypeswitch_amount_tv";
	/**
	 * 订单号
	 */
	public static String payTypeSwitchOrderIdText = "paytypeswitch_orderid_tv";
	/**
	 * 交易时间
	 */
	public static String payTypeSwitchTradeTimeText = "paytypeswitch_tradetime_tv";
	/**
	 * 银联流水号
	 */
	public static String payTypeSwitchCupsQidText = "paytypeswitch_cupsQid_tv";
	/**
	 * 折叠所有信息的按钮
	 */
	public static String payTypeSwitchCloseButton = "paytypeswitch_close_btn";
	/**
	 * 订单折叠背景
	 */
	public static String payTypeSwitchOrderMoreLayout = "paytypeswitch_ordermore_ll";
	/**
	 * 订单折叠区域背景
	 */
	public static String payTypeSwitchOrderMoreBackground = "paytypeswitch_ordermore_ll_background";
	/**
	 * 展开所有信息的按钮
	 */
	public static String payTypeSwitchOpenButton = "paytypeswitch_open_btn";
	/**
	 * 订单头部信息
	 */
	public static String payTypeSwitchOrderMsgLayout = "paytypeswitch_ordermsg_ll";
	/**
	 * 登录标题布局
	 */
	public static String loginTitleLayout = "login_title_layout";
	/**
	 * 银行卡号
	 */
	public static String payBankCardNumberLayout = "pay_bankcard_number_rl";
	/**
	 * 银行卡号输入框
	 */
	public static String payBankCardNumberInput = "pay_bankcard_number_edt";
	/**
	 * 银行卡号的图片选择
	 */
	public static String payBankCardNumberMoreImage = "pay_bankcard_number_more_iv";
	/**
	 * 可使用的银行卡
	 */
	public static String payBankCardMoreCardLayout = "pay_bankcard_more_card_ll";
	/**
	 * 支持的银行卡
	 */
	public static String paySupportBankCardText = "pay_support_bankcard_tv";
	/**
	 * 下一步按钮
	 */
	public static String payNextButton = "pay_next_btn";
	/**
	 * 关于按钮图片
	 */
	public static String payAboutButton = "pay_about_btn";
	/**
	 * 银行卡号显示
	 */
	public static String bankNumViewNumText = "banknum_view_num_tv";
	/**
	 * 银行卡号显示的删除键
	 */
	public static String bankNumViewDeleteImage = "banknum_view_delete_iv";
	/**
	 * 交易成功显示的布局
	 */
	public static String payResultSuccessLayout = "payresult_succ_ll";
	/**
	 * 成功提示的文字
	 */
	public static String paySucResultCardMsgText = "paysucresult_cardmsg_tv";
	/**
	 * 交易处理中显示的布局
	 */
	public static String paySucResultProcessingLayout = "paysucresult_processing_ll";
	/**
	 * 成功提示的图片
	 */
	public static String paySucResultCardMsgImage = "paysucresult_cardmsg_iv";
	/**
	 * 交易成功点击完成按钮
	 */
	public static String paySucResultDoneButton = "paysucresult_done_btn";
	/**
	 * 交易成功商户名字
	 */
	public static String paySucResultMerchantNameText = "paysucresult_merchantname_tv";
	/**
	 * 交易成功金额
	 */
	public static String paySucResultAmountText = "paysucresult_amount_tv";
	/**
	 * 支持的银行卡的列表
	 */
	public static String supportCardMsgList = "supportcard_cardmsg_lv";
	/**
	 * 银行卡号布局
	 */
	public static String verifyBankCardNumberLayout = "verify_bankcard_number_ll";
	/**
	 * 预留手机号
	 */
	public static String verifyPhoneNumberLayout = "verify_phone_number_ll";
	/**
	 * 银行卡号
	 */
	public static String verifyBankCardNumberText = "verify_bankcard_number_tv";
	/**
	 * 手机号输入框
	 */
	public static String verifyPhoneNumberInput = "verify_phone_number_edt";
	/**
	 * 身份证明布局
	 */
	public static String verifySelectIdKindLayout = "verify_selectidkind_rl";
	/**
	 * 身份证件号码
	 */
	public static String verifyIdCardNoLayout = "verify_idcardno_ll";
	/**
	 * 身份证种类
	 */
	public static String verifyIdKindText = "verify_idkind_tv";
	/**
	 * 身份证件号码输入框
	 */
	public static String verifyIdCardNoInput = "verify_idcardno_edt";
	/**
	 * 有效期
	 */
	public static String verifyValidLayout = "verify_valid_ll";
	/**
	 * cvn
	 */
	public static String verifyCvnLayout = "verify_cvn_ll";
	/**
	 * 有效期输入框
	 */
	public static String verifyValidInput = "verify_valid_edt";
	/**
	 * cvn输入框
	 */
	public static String verifyCvn2Input = "verify_cvn2_edt";
	/**
	 * cvn的详细说明
	 */
	public static String verifyCvn2DesButton = "verify_cvn2des_btn";
	/**
	 * 短信输入框的布局
	 */
	public static String verifyGetSmsLayout = "verify_getsms_ll";
	/**
	 * 短信验证码输入框
	 */
	public static String verifyGetSmsInput = "verify_getsms_edt";
	/**
	 * 获取短信验证码按钮
	 */
	public static String verifyGetSmsButton = "verify_getsms_btn";
	/**
	 * 获取短信等待进度条
	 */
	public static String verifyGetSmsProgress = "verify_getsms_pb";
	/**
	 * 银行卡密码布局
	 */
	public static String verifyBankPwdLayout = "verify_bankpwd_ll";
	/**
	 * 银行卡密码输入框
	 */
	public static String verifyBankPwdInput = "verify_bankpwd_edt";
	/**
	 * 确认支付
	 */
	public static String verifyConfirmButton = "verify_confirm_btn";
	/**
	 * 银行名称
	 */
	public static String supportCardBankNameText = "supportcard_bankname_tv";
	/**
	 * 信用卡复选框
	 */
	public static String supportCardCreditCardCheckBox = "supportcard_creditcard_cb";
	/**
	 * 储蓄卡复选框
	 */
	public static String supportCardDebitCardCheckBox = "supportcard_debitcard_cb";
	/**
	 * 卡列表
	 */
	public static String cardListView = "plugin_unionpay_card_list_lv";
}
