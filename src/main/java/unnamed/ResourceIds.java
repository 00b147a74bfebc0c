/*
 * Holds resource names as strings, grouped by resource type: strings, view ids, layouts, drawables
 * and raw sounds. Code resolves these names to numeric ids at run time from the Context, as
 * HttpEngine does with ResourceUtils.getStringResId(ResourceIds.StringRes.noNetWarning, ctx). Each
 * name must match a resource that exists in the app's matching resource type, or the lookup has
 * nothing to find. The fields are public static and not final, so any code can reassign one, and
 * every later lookup through that field then uses the new name. Some fields share a value:
 * paySuccessText and paySuccessResultText hold the same name and so resolve to the same string.
 */
package unnamed;

/**
 * 集中存放各个资源ID变量的静态类
 */
public final class ResourceIds {

	/**
	 * 存放各个字符串资源ID变量的静态类,这里对应的是string.xml文件
	 */
	public static final class StringRes {
		/**
		 * 联系电话
		 */
		public static String aboutServerTel = "plugin_unionpay_about_server_tel";

		/**
		 * 关于页面文字信息
		 */
		public static String aboutText = "plugin_unionpay_about_text";

		/**
		 * 版本当前号
		 */
		public static String aboutAppVersion = "plugin_unionpay_about_app_version";

		/**
		 * 暂无网络警告输入
		 */
		public static String noNetWarning = "plugin_unionpay_warn_no_net_text";
		
		/**
		 * md5验证失败，交易失败
		 */
		public static String md5WrongWarning = "plugin_unionpay_warn_md5_wrong_text";
		
		/**
		 * 请求超时
		 */
		public static String timeoutWarning = "plugin_unionpay_warn_timeout_text";
		
		/**
		 * 交易取消,客户操作取消
		 */
		public static String payCancelText = "plugin_unionpay_pay_cancel_text";

		/**
		 * 交易成功提示语
		 */
		public static String paySuccessMessage = "plugin_unionpay_pay_success_text";

		/**
		 * 交易成功或失败页提示信息
		 */
		public static String paySuccessPageText = "plugin_unionpay_paysucresult_text";

		/**
		 * 绑定银行卡成功提示
		 */
		public static String bindBankCardSuccessText = "plugin_unionpay_bind_bankcard_success_text";

		/**
		 * 绑定银行卡失败提示
		 */
		public static String bindBankCardFailText = "plugin_unionpay_bind_bankcard_fail_text";

		/**
		 * 绑定银行卡成功或失败页面标题
		 */
		public static String bindCardSuccessText = "plugin_unionpay_bindcardsucresult_text";

		/**
		 * 交易失败提示语
		 */
		public static String payFailText = "plugin_unionpay_pay_fail_text";

		/**
		 * 确认支付信息提示语
		 */
		public static String payConfirmText = "plugin_unionpay_pay_confirm";

		/**
		 * 请选择有效期信息输入提示
		 */
		public static String selectValidWarning = "plugin_unionpay_warn_select_valid";

		/**
		 * 有效期错误提示
		 */
		public static String wrongValidWarning = "plugin_unionpay_warn_wrong_valid";

		/**
		 * 请选择证件类型信息提示
		 */
		public static String selectIdKindWarning = "plugin_unionpay_warn_select_idkind";

		/**
		 * 请填写证件号码信息
		 */
		public static String inputIdNoWarning = "plugin_unionpay_warn_inpput_idno";

		/**
		 * 证件号码格式错误
		 */
		public static String inputIdNoErrorWarning = "plugin_unionpay_warn_inpput_idno_error";

		/**
		 * 请输入安全码提示
		 */
		public static String inputCvn2Warning = "plugin_unionpay_warn_input_cvn2";

		/**
		 * 请输入正确的安全码
		 */
		public static String wrongCvn2Warning = "plugin_unionpay_warn_wrong_cvn2";

		/**
		 * 信息输入不完整，请重新输入
		 */
		public static String macNullText = "plugin_unionpay_system_macnull_text";

		/**
		 * 借记账户密码不能为空
		 */
		public static String debitPayPasswordNullText = "plugin_unionpay_debitpay_passwordnull_text";

		/**
		 * 预付卡密码错误提示
		 */
		public static String prepaidPayPadError = "plugin_unionpay_prepaidpay_paderror";
		/**
		 * 请输入银行卡信息
		 */
		public static String cardNullWarning = "plugin_unionpay_warn_cardnull_text";

		/**
		 * 银行卡信息错误
		 */
		public static String cardErrorWarning = "plugin_unionpay_warn_carderror_text";

		/**
		 * 请输入手机号码信息
		 */
		public static String phoneNonNullWarning = "plugin_unionpay_warn_phonenonull_text";

		/**
		 * 手机号码不正确信息提示
		 */
		public static String phoneNoErrorWarning = "plugin_unionpay_warn_phonenoerror_text";

		/**
		 * 用户名称输入不能为空提示信息
		 */
		public static String personNameNullText = "plugin_unionpay_system_person_name_null_text";

		/**
		 * 用户名称输入错误提示信息
		 */
		public static String personNameErrorText = "plugin_unionpay_system_person_name_error_text";

		/**
		 * 请选择信用卡或借记卡输入信息
		 */
		public static String supportBankCardTypeText = "plugin_unionpay_system_support_bankcard_type_text";

		/**
		 * 返回文字
		 */
		public static String returnText = "plugin_unionpay_system_return_text";
		
		/**
		 * 正在交易，请稍后...
		 */
		public static String pleaseWaitWarning = "plugin_unionpay_warn_plase_wait";
		
		/**
		 * 用户取消提示语
		 */
		public static String userCancelText = "plugin_unionpay_user_cancel";

		/**
		 * 绑定银行卡页面界面标题
		 */
		public static String bindCardTitle = "plugin_unionpay_bind_card_title";

		/**
		 * 支付页面标题
		 */
		public static String payTitle = "plugin_unionpay_pay_title";

		/**
		 * 手机支付页面标题
		 */
		public static String phonePayTitle = "plugin_unionpay_phone_pay_title";

		/**
		 * 交易请求失败
		 */
		public static String xmlErrorWarning = "plugin_unionpay_warn_xml_erro";

		/**
		 * 是
		 */
		public static String yesText = "plugin_unionpay_system_yes_text";

		/**
		 * 退出
		 */
		public static String exitText = "plugin_unionpay_system_exit_text";

		/**
		 * 确认
		 */
		public static String confirmText = "plugin_unionpay_system_confirm_text";

		/**
		 * 否
		 */
		public static String noText = "plugin_unionpay_system_no_text";

		/**
		 * 取消
		 */
		public static String cancelText = "plugin_unionpay_system_cancel_text";

		/**
		 * 是否退出提示
		 */
		public static String payTypeSwitchExitText = "plugin_unionpay_paytypeswitch_isexit_text";

		/**
		 * 绑卡时是否退出提示
		 */
		public static String payTypeSwitchBindExitText = "plugin_unionpay_paytypeswitch_bind_isexit_text";

		/**
		 * 元
		 */
		public static String yuanText = "plugin_unionpay_paytypeswitch_yuan_text";

		/**
		 * 正在处理
		 */
		public static String paySuccessProcessingText = "plugin_unionpay_paysucresult_processing_text";

		/**
		 * 支付成功
		 */
		public static String paySuccessText = "plugin_unionpay_paysucresult_success_text";

		/**
		 * 绑卡成功
		 */
		public static String paySuccessBindCardText = "plugin_unionpay_paysucresult_bindbankcrad_text";

		/**
		 * 支付成功
		 */
		public static String paySuccessResultText = "plugin_unionpay_paysucresult_success_text";

		/**
		 * 签名错误
		 */
		public static String macErrorText = "plugin_unionpay_system_macerror";

		/**
		 * 请选择证件类型
		 */
		public static String selectIdTypeText = "plugin_unionpay_userinfo_select_id_type_text";

		/**
		 * 短信验证码已成功发送
		 */
		public static String smsCodeSuccessText = "plugin_unionpay_smscode_sussess";

		/**
		 * 更换支付密码
		 */
		public static String updatePayPadTitle = "plugin_unionpay_updata_pay_pad_title";
		
		/**
		 * 更换预留手机号
		 */
		public static String updatePhoneNumText = "plugin_unionpay_updata_phone_num_text";
		
		/**
		 * 短信发送成功提示
		 */
		public static String noteMsgSucceedText = "plugin_unionpay_note_msg_succeed";
	}

	/**
	 * 存放各个资源id的id变量,这里对应的是id.xml文件
	 */
	public static final class IdRes {
		/**
		 * 全局关闭按钮
		 */
		public static String allPageRightImage = "allpage_right_iv";

		/**
		 * 全局返回按钮
		 */
		public static String allPageLeftLayout = "allpage_left_ll";

		/**
		 * 支付界面银行卡数字输入框
		 */
		public static String payBankCardNumberEdit = "pay_bankcard_number_edt";

		/**
		 * 支付界面银行卡更多图标
		 */
		public static String payBankCardNumberMoreImage = "pay_bankcard_number_more_iv";

		/**
		 * 绑定银行卡界面银行卡号布局
		 */
		public static String verifyBankCardNumberLayout = "verify_bankcard_number_ll";

		/**
		 * 绑定银行卡界面预留手机号码布局
		 */
		public static String verifyPhoneNumberLayout = "verify_phone_number_ll";

		/**
		 * 支付成功进入绑定银行卡界面银行卡数字输入框
		 */
		public static String verifyBankCardNumberText = "verify_bankcard_number_tv";

		/**
		 * 打开卡列表按钮点击布局
		 */
		public static String payBankCardNumberLayout = "pay_bankcard_number_rl";

		/**
		 * 支付界面记住银行卡命点击按钮
		 */
		public static String rememberCardNoCheckBox = "is_remember_card_no_cb";

		/**
		 * 支付界面记住银行卡点击布局
		 */
		public static String rememberCardNoLayout = "is_remember_card_no_ll";

		/**
		 * 支付界面选择其他卡点击布局
		 */
		public static String payBankCardMoreCardLayout = "pay_bankcard_more_card_ll";

		/**
		 * 支付界面下一步点击按钮
		 */
		public static String payNextButton = "pay_next_btn";

		/**
		 * 支付完成交易成功界面标签布局
		 */
		public static String payResultSuccessLayout = "payresult_succ_ll";

		/**
		 * 支付完成交易成功界面商户名称布局
		 */
		public static String paySuccessMerchantNameLayout = "paysucresult_merchantname_rl";

		/**
		 * 支付完成交易成功界面支付金额布局
		 */
		public static String paySuccessAmountLayout = "paysucresult_amount_rl";

		/**
		 * 支付完成交易成功界面交易单号布局
		 */
		public static String paySuccessOrderIdLayout = "paysucresult_orderid_rl";

		/**
		 * 支付完成交易成功界面交易银行卡号布局
		 */
		public static String paySuccessBankCardAmountLayout = "paysucresult_bankcart_amount_rl";

		/**
		 * 支付完成交易成功界面商户名称
		 */
		public static String paySuccessMerchantNameText = "paysucresult_merchantname_tv";

		/**
		 * 支付完成交易成功界面支付金额
		 */
		public static String paySuccessAmountText = "paysucresult_amount_tv";

		/**
		 * 支付完成交易成功界面交易单号
		 */
		public static String paySuccessOrderIdText = "paysucresult_orderid_tv";

		/**
		 * 支付完成交易成功界面交易银行卡号
		 */
		public static String paySuccessBankCardAmountText = "paysucresult_bankcart_amount_tv";

		/**
		 * 支付完成交易成功界面完成按钮
		 */
		public static String paySuccessDoneButton = "paysucresult_done_btn";

		/**
		 * 支付完成交易成功界面银行卡信息
		 */
		public static String paySuccessCardMsgText = "paysucresult_cardmsg_tv";

		/**
		 * 支付界面关于点击按钮
		 */
		public static String payAboutButton = "pay_about_btn";
		
		/**
		 * 请稍后银联服务器以确认您的交易结果 信息布局
		 */
		public static String paySuccessProcessingLayout = "paysucresult_processing_ll";
		/**
		 * 支持银行卡列表以及带卡图标背景图
		 */
		public static String paySuccessCardMsgImage = "paysucresult_cardmsg_iv";
		/**
		 * 输入卡号自动提示下拉view布局卡号文本
		 */
		public static String bankNumViewNumText = "banknum_view_num_tv";
		/**
		 * 输入卡号自动提示下拉view布局点击删除按钮
		 */
		public static String bankNumViewDeleteImage = "banknum_view_delete_iv";

		/**
		 * 支付成功进入绑定银行卡界面预留手机号码输入框
		 */
		public static String verifyPhoneNumberEdit = "verify_phone_number_edt";

		/**
		 * 支付成功进入绑定银行卡界面更新绑卡预留手机号码点击按钮
		 */
		public static String verifyUpdatePhoneNumberText = "verify_updata_phone_number_tv";

		/**
		 * 支付成功进入绑定银行卡界面证件类型选择点击布局
		 */
		public static String verifySelectIdKindLayout = "verify_selectidkind_rl";

		/**
		 * 支付成功进入绑定银行卡界面证件类型文本
		 */
		public static String verifyIdKindText = "verify_idkind_tv";

		/**
		 * 支付成功进入绑定银行卡界面证件类型文本输入框布局
		 */
		public static String verifyIdCardNoLayout = "verify_idcardno_ll";

		/**
		 * 支付成功进入绑定银行卡界面证件号码输入框
		 */
		public static String verifyIdCardNoEdit = "verify_idcardno_edt";

		/**
		 * 支付成功进入绑定银行卡界面信用卡有效期输入布局
		 */
		public static String verifyValidLayout = "verify_valid_ll";

		/**
		 * 支付成功进入绑定银行卡界面信用卡安全码输入布局
		 */
		public static String verifyCvnLayout = "verify_cvn_ll";

		/**
		 * 支付成功进入绑定银行卡界面信用卡有效期输入框
		 */
		public static String verifyValidEdit = "verify_valid_edt";

		/**
		 * 支付成功进入绑定银行卡界面信用卡安全码输入框
		 */
		public static String verifyCvn2Edit = "verify_cvn2_edt";

		/**
		 * 支付成功进入绑定银行卡界面信用卡安全码点击按钮
		 */
		public static String verifyCvn2DescButton = "verify_cvn2des_btn";

		/**
		 * 支付成功进入绑定银行卡界面获取短信验证码布局
		 */
		public static String verifyGetSmsLayout = "verify_getsms_ll";

		/**
		 * 支付成功进入绑定银行卡界面获取短信验证码输入框
		 */
		public static String verifyGetSmsEdit = "verify_getsms_edt";

		/**
		 * 支付成功进入绑定银行卡界面获取短信验证码点击按钮
		 */
		public static String verifyGetSmsButton = "verify_getsms_btn";

		/**
		 * 获取短信验证码倒计时显示
		 */
		public static String verifyGetSmsProgressBar = "verify_getsms_pb";

		/**
		 * 获取短银行交易密码布局
		 */
		public static String verifyBankPwdLayout = "verify_bankpwd_ll";

		/**
		 * 获取短银行交易密码输入框
		 */
		public static String verifyBankPwdEdit = "verify_bankpwd_edt";

		/**
		 * 支付成功进入绑定银行卡界面立即支付点击按钮
		 */
		public static String verifyConfirmButton = "verify_confirm_btn";

		/**
		 * 支持的借记卡文本
		 */
		public static String supportDebitCardText = "supportcard_debitcard_tv";
		/**
		 * 支持的信用卡文本
		 */
		public static String supportCreditCardText = "supportcard_creditcard_tv";
		/**
		 * 支持的银行卡布局
		 */
		public static String supportCardMsgListView = "supportcard_cardmsg_lv";
		/**
		 * 支持的信用卡复选框
		 */
		public static String supportCreditCardCheckBox = "supportcard_creditcard_cb";
		/**
		 * 支持的借记卡复选框
		 */
		public static String supportDebitCardCheckBox = "supportcard_debitcard_cb";
		/**
		 * 支持银行卡类文本信息val(卡类型，xxx支持借记卡（储蓄卡）)
		 */
		public static String supportBankNameText = "supportcard_bankname_tv";
		/**
		 * 支持银行卡页面的提示文本
		 */
		public static String supportCardTipText = "supportcard_tip_tv";

		/**
		 * 关于页面版本号文本信息
		 */
		public static String aboutVersionText = "about_verison_tv";

		/**
		 * 关于页面客服电话拨号点击按钮id
		 */
		public static String aboutServerCallButton = "about_servercall_btn";

		/**
		 * 支付界面银行卡输入框下面特有图片提示
		 */
		public static String paySupportBankCardText = "pay_support_bankcard_tv";

		/**
		 * 启动加载等待界面版本信息
		 */
		public static String loadingVersionText = "loading_version_tv";

		/**
		 * 启动加载等待界面进度条控件
		 */
		public static String loadingSliderImage = "loading_slider_iv";

		/**
		 * 下拉列表绑定卡类型选择按钮
		 */
		public static String verifySelectCardTypeImage = "bind_verify_select_card_type_iv";

		/**
		 * 绑定银行卡卡号输入框
		 */
		public static String bindVerifyBankCardNumberEdit = "bind_verify_bankcard_number_ev";

		/**
		 * 绑卡页面支持的银行卡文本
		 */
		public static String bindSupportBankCardText = "bind_support_bankcard_tv";

		/**
		 * 调用支付sdk传递参数显示商户名称
		 */
		public static String payTypeSwitchMerchantNameText = "paytypeswitch_merchantname_tv";

		/**
		 * 调用支付sdk传递参数显示支付金额
		 */
		public static String payTypeSwitchAmountText = "paytypeswitch_amount_tv";

		/**
		 * 调用支付sdk传递参数显示订单号
		 */
		public static String payTypeSwitchOrderIdText = "paytypeswitch_orderid_tv";

		/**
		 * 调用支付sdk传递参数显示商户交易时间
		 */
		public static String payTypeSwitchTradeTimeText = "paytypeswitch_tradetime_tv";

		/**
		 * 调用支付sdk传递参数显示商户交易流水号
		 */
		public static String payTypeSwitchCupsQidText = "paytypeswitch_cupsQid_tv";

		/**
		 * 支持银行卡列表关闭按钮
		 */
		public static String payTypeSwitchCloseButton = "paytypeswitch_close_btn";

		/**
		 * 支持银行卡列表更多按钮布局
		 */
		public static String payTypeSwitchOrderMoreLayout = "paytypeswitch_ordermore_ll";

		/**
		 * 支持银行卡列表更多按钮布局背景图
		 */
		public static String payTypeSwitchOrderMoreBackground = "paytypeswitch_ordermore_ll_background";

		/**
		 * 显示更多列表订单信息布局
		 */
		public static String payTypeSwitchOrderMsgLayout = "paytypeswitch_ordermsg_ll";

		/**
		 * 展开支持银行卡列表按钮
		 */
		public static String payTypeSwitchOpenButton = "paytypeswitch_open_btn";

		/**
		 * 登录/异步的公用布局标题信息 右为绑定绑定信息显示布局 左为点击返回按钮信息显示布局
		 */
		public static String loginTitleLayout = "login_title_layout";

		/**
		 * 支付界面下拉视图的layout ListView
		 */
		public static String cardListView = "plugin_unionpay_card_list_lv";

		/**
		 * 支付界面银行卡下拉视图的layout 线性布局
		 */
		public static String cardListLayout = "plugin_unionpay_card_list_ll";

		/**
		 * 用户协议WebView 的Id 值
		 */
		public static String cpWebViewMain = "plugin_unionpay_cpwebview_main";

		/**
		 * 用户协议body 布局webview关闭点击按钮
		 */
		public static String webViewCloseImage = "webview_close_img";

		/**
		 * 返回上一页点击按钮
		 */
		public static String webViewGoBackImage = "iv_weview_goback";
		/**
		 * padBankCardNumberEdit 布局支付界面支付密码输入框
		 */
		public static String padBankCardNumberEdit = "pad_bankcard_number_edt";

		/**
		 * padSetPayPadDesc 布局支付设置密码说明
		 */
		public static String padSetPayPadDesc = "pad_set_pay_pad_desc";
		/**
		 * Resource id name for the explanation text on the set-payment-password layout, the
		 * companion of padSetPayPadDesc above.
		 */
		public static String padSetPayPadExplain = "pad_set_pay_pad_explain";

		/**
		 * padUpdataPayPadDesc 布局更新支付设置密码说明
		 */
		public static String padUpdataPayPadDesc = "pad_updata_pay_pad_desc";

		/**
		 * padUpdataBankCardNumberLayout 布局上更换密码页面银行卡号信息布局
		 */
		public static String padUpdataBankCardNumberLayout = "pad_updata_bankcard_number_rl";

		/**
		 * padUpdataBankCardNumberTitleText 布局上更换密码页面银行卡信息显示布局
		 */
		public static String padUpdataBankCardNumberTitleText = "pad_updata_bankcard_number_titile_tv";

		/**
		 * padUpdataBankCardNumberEdit 布局上更换密码页面银行卡名称值显示
		 */
		public static String padUpdataBankCardNumberEdit = "pad_updata_bankcard_number_edt";

		/**
		 * padPayBankNum 显示卡数据布局
		 */
		public static String padPayBankNum = "pad_pay_bank_num";

		/**
		 * padSetBankCardNumberEdit 布局下的银行卡信息布局
		 */
		public static String padSetBankCardNumberEdit = "pad_set_bankcard_number_edt";
		/**
		 * 更新支付密码按钮
		 */
		public static String payUpdataPadText = "pay_updata_pad_tv";

		/**
		 * 更新支付密码布局上银行卡名称显示
		 */
		public static String padUpdataPayBankNum = "pad_updatapay_bank_num";

		/**
		 * 设置支付密码布局支付密码页面银行卡名称显示
		 */
		public static String padSetPayBankNum = "pad_setpay_bank_num";

		/**
		 * 设置支付密码布局文本忘记密码按钮
		 */
		public static String payForgetPadText = "pay_forget_pad_tv";
		/**
		 * 公用的标题信息
		 */
		public static String allPageTitleText = "allpage_title_tv";
		/**
		 * 支付密码说明页面底部关闭按钮
		 */
		public static String setPayPadPayDescCloseImage = "set_pay_pad_pay_desc_close_iv";
		/**
		 * 自定义toast 布局
		 */
		public static String viewToastText = "view_toast_tv";

		/**
		 * 点击打开银行卡类型列表关闭按钮
		 */
		public static String cardListCloseImage = "plugin_unionpay_card_list_colse_iv";

		/**
		 * 支付密码数字键盘输入框
		 */
		public static String padPayEdit = "plugin_unionpay_padpay_edt";

		/**
		 * 支付密码框1
		 */
		public static String payOneImage = "pay_one_img";
		/**
		 * 支付密码框2
		 */
		public static String payTwoImage = "pay_two_img";
		/**
		 * 支付密码框3
		 */
		public static String payThreeImage = "pay_three_img";
		/**
		 * 支付密码框4
		 */
		public static String payFourImage = "pay_four_img";
		/**
		 * 支付密码框5
		 */
		public static String payFiveImage = "pay_five_img";
		/**
		 * 支付密码框6
		 */
		public static String paySixImage = "pay_six_img";

		/**
		 * 用户名称输入框
		 */
		public static String bindVerifyUserInfoNameEdit = "bind_verify_userinfo_name_edt";

		/**
		 * 证件类型文本
		 */
		public static String bindVerifyCardTypeText = "bind_verify_card_type_tv";

		/**
		 * 绑定卡件号码输入
		 */
		public static String bindVerifyIdCardNoEdit = "bind_verify_idcardno_edt";

		/**
		 * 绑定卡手机号码输入文本
		 */
		public static String bindVerifyPhoneNumberEdit = "bind_verify_phone_number_edt";

		/**
		 * 绑定卡获取短信验证码按钮
		 */
		public static String bindVerifyGetSmsButton = "bind_verify_getsms_btn";

		/**
		 * 绑定卡获取短信按钮倒计时显示
		 */
		public static String bindVerifyGetSmsProgressBar = "bind_verify_getsms_pb";

		/**
		 * 绑定卡短信验证码输入
		 */
		public static String bindVerifyGetSmsEdit = "bind_verify_getsms_edt";

		/**
		 * 绑定卡关于按钮
		 */
		public static String bindVerifyAboutButton = "bind_verify_about_btn";

		/**
		 * 绑定卡确认按钮
		 */
		public static String bindVerifyConfirmButton = "bind_verify_confirm_btn";

	}

	/**
	 * 存放各个布局文件id变量的静态类,这里对应的是layout文件夹里的布局文件
	 */
	public static final class LayoutRes {
		/**
		 * 这里是deal布局的字符串资源ID
		 */
		public static String dealActivityLayout = "plugin_unionpay_activity_deal";

		/**
		 * 这里是aboutActivity布局的字符串资源ID
		 */
		public static String aboutActivityLayout = "plugin_unionpay_activity_about";
		/**
		 * 这里是aboutCvn2Activity布局的字符串资源ID
		 */
		public static String aboutCvn2ActivityLayout = "plugin_unionpay_activity_about_cvn2";
		/**
		 * 这里是loadingActivity布局的字符串资源ID
		 */
		public static String loadingActivityLayout = "plugin_unionpay_activity_loading";

		/**
		 * 这里是payBankCardActivity布局的字符串资源ID
		 */
		public static String payBankCardActivityLayout = "plugin_unionpay_activity_paybankcard";

		/**
		 * 这里是payResultActivity布局的字符串资源ID
		 */
		public static String payResultActivityLayout = "plugin_unionpay_activity_payresult";

		/**
		 * 这里是supportCardActivity布局的字符串资源ID
		 */
		public static String supportCardActivityLayout = "plugin_unionpay_activity_supportcard";

		/**
		 * 这里是verifyBankCardActivity布局的字符串资源ID
		 */
		public static String verifyBankCardActivityLayout = "plugin_unionpay_activity_verifybankcard";
		/**
		 * 绑卡页面继续进行支付操作
		 */
		public static String bindVerifyBankCardConfirmActivityLayout = "plugin_unionpay_activity_bind_verify_bankcard_confirm";

		/**
		 * 这里是validateAdapter的布局item布局ID
		 */
		public static String validateAdapterItemLayout = "plugin_unionpay_adapter_item_validate";
		/**
		 * 这里是supportCardAdapter的布局item布局ID
		 */
		public static String supportCardAdapterItemLayout = "plugin_unionpay_adapter_supportcard";
		/**
		 * 这里是订单详情布局文件
		 */
		public static String orderDetailDialogLayout = "plugin_unionpay_dialog_orderdeteil";

		/**
		 * 这里是showOrder布局的字符串资源ID
		 */
		public static String showOrderIncludeLayout = "plugin_unionpay_include_showorder";

		/**
		 * 这里是title布局文件
		 */
		public static String titleIncludeLayout = "plugin_unionpay_include_title";
		/**
		 * 这里是bankNumView布局文件
		 */
		public static String bankNumViewLayout = "plugin_unionpay_view_bank_num";
		/**
		 * 这里是自定义按扭布局文件
		 */
		public static String keyboardMainViewLayout = "plugin_unionpay_view_keyborad_main";

		/**
		 * 这里是卡列表视图布局文件
		 */
		public static String cardListViewLayout = "plugin_unionpay_view_card_list";

		/**
		 * 这里是用户协议WebView布局文件
		 */
		public static String cpWebViewActivityLayout = "plugin_unionpay_activity_cpwebview";

		/**
		 * 支付设置密码布局
		 */
		public static String setPadActivityLayout = "plugin_unionpay_activity_setpad";
		/**
		 * 支付密码更改布局页面
		 */
		public static String updatePadActivityLayout = "plugin_unionpay_activity_updatapad";
		/**
		 * 银行卡支付页面
		 */
		public static String payActivityLayout = "plugin_unionpay_activity_pay";
		/**
		 * 自定义返回按钮
		 */
		public static String goBackViewLayout = "plugin_unionpay_gobackview";
		/**
		 * 自定义弹出窗口布局
		 */
		public static String popWindowViewLayout = "plugin_unionpay_view_popwindow";

		/**
		 * 自定义toast布局
		 */
		public static String toastViewLayout = "plugin_unionpay_view_toast";
	}

	/**
	 * 存放各个资源id的id变量,这里对应的是drawable文件夹里按dpi指定的文件
	 */
	public static final class DrawableRes {
		/**
		 * 关闭按钮背景图片
		 */
		public static String exitButtonBackground = "plugin_unionpay_bg_exit_btn";

		/**
		 * 返回按钮背景图片
		 */
		public static String returnButtonBackground = "plugin_unionpay_bg_return_btn";

		/**
		 * 列表按钮顶层背景图片
		 */
		public static String allPageListTopBackground = "plugin_unionpay_bg_allpage_list_top";

		/**
		 * 列表按钮底层背景图片
		 */
		public static String allPageListBottomBackground = "plugin_unionpay_bg_allpage_list_bottom";

		/**
		 * 列表按钮中间层背景图片
		 */
		public static String allPageListCenterBackground = "plugin_unionpay_bg_allpage_list_center";

		/**
		 * 输入框按钮背景图片
		 */
		public static String allPageInputBoxButtonBackground = "plugin_unionpay_bg_allpage_inputbox_btn";

		/**
		 * 键盘大写切换图标
		 */
		public static String keyToUpperCornerIcon = "plugin_unionpay_icon_key_touc";

		/**
		 * 键盘数值切换图标
		 */
		public static String keyToLeftCornerIcon = "plugin_unionpay_icon_key_tolc";

		/**
		 * 支持支付卡页面背景图标
		 */
		public static String supportCardPageIcon = "plugin_unionpay_icon_support_card_page";

		/**
		 * 交易成功页面背景图标
		 */
		public static String paySuccessfulPageIcon = "plugin_unionpay_icon_pay_successfulpage";

		/**
		 * 交易处理背景图标
		 */
		public static String payTreatmentIcon = "plugin_unionpay_icon_pay_treatment";

		/**
		 * 支付密码为点资源图片
		 */
		public static String payPasswordPointDrawable = "upomp_a_pay_password_point";
		/**
		 * 支付密码透明点资源图片
		 */
		public static String payPasswordPointTransparentDrawable = "upomp_a_pay_password_point_transparent";
	}

	/**
	 * 存放声音资源的静态类
	 */
	public static final class RawRes {
		/**
		 * Name of the key-press sound in the raw resource folder, resolved by name at run time
		 * like the other entries.
		 */
		public static String keySound = "plugin_unionpay_sound_key";
	}
}
