/*
 * Collects card, cardholder and phone details for binding a bank card, fetches an SMS code, then
 * submits them. onClick validates the inputs and starts a RequestTask: task 100 asks for the SMS
 * code and task 103 verifies and binds. The task-id checks in onTaskPreExecute, onTaskSuccess,
 * onTaskFailure and onTaskCancelled swap the send button for a spinner and back, and parse the
 * response. On success they open PayResultActivity, whose 514 result BaseActivity.onActivityResult
 * forwards out of this screen. The chosen ID type code lives in the tag of idTypeView.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.CardFormatter;
import unnamed.CountdownButtonHelper;
import unnamed.MessageUtil;
import unnamed.OrderInfo;
import unnamed.PayResponseParser;
import unnamed.PayStatusParser;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;
import unnamed.ResourceIds.StringRes;
import unnamed.ResourceUtils;
import unnamed.XmlRequests;

public class BindVerifyBankCardActivity extends BaseActivity implements
        View.OnTouchListener
{
    // 各输入框
    private EditText cardNumberEdit;

    private EditText mobileEdit;

    private EditText nameEdit;

    private EditText idNumberEdit;

    private EditText bankCardBinEdit;

    private TextView idTypeView;

    //支持的银行卡 文本
    private TextView supportBanksLink;

    // 点击获取验证码的按钮
    private Button sendSmsButton;

    private ProgressBar loadingBar;

    // 提交信息的按钮
    private Button submitButton;

    private Button helpButton;

    /**
     * Task ids must match the ones onClick passes to RequestTask; they are constant variables, so
     * the switch in onTaskSuccess can use them as case labels.
     */
    private final int sendCodeTaskId = 100;

    private final int verifyTaskId = 103;

    // 用于选择证件类型
    private ImageView idTypeArrow;

    // 默认选择的证件类型
    private int selectedIdTypeIndex = 0;

    /**
     * Row 0 holds the labels shown in the picker and row 1 the codes sent with the request,
     * matched by index. Index 0 gives code "01", the only type whose number is checked by
     * isValidIdCard.
     */
    String[][] idTypes = new String[][]
    { new String[]
    { "身份证", "军官证", "护照", "回乡证", "台胞证", "警官证", "士兵证", "其它证件" },
            new String[]
            { "01", "02", "03", "04", "05", "06", "07", "99" } };

    private void updateIdType(int typeIndex)
    {
        // The code is stored as the view's tag, which onClick reads back as idType on submit.
        this.idTypeView.setText(this.idTypes[0][typeIndex]);
        this.idTypeView.setTag(this.idTypes[1][typeIndex]);

        // id_card is of length 18, while passport could
        // exceed that length.
        if (typeIndex == 0)
        {
            // The cap is applied to nameEdit, the field bound to the ID-number view id, and the
            // new filter array replaces any previous filters.
            this.nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                    18) });
        }
        else
        {
            this.nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                    50) });
        }
    }

    private void showIdTypeDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(ResourceUtils.getStringResId(
                StringRes.selectIdTypeText, BindVerifyBankCardActivity.this));

        builder.setSingleChoiceItems(this.idTypes[0], this.selectedIdTypeIndex,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Choosing a different type clears the ID number already entered, so text
                        // typed under the old length limit does not carry over; picking the same
                        // type keeps it.
                        if (selectedIdTypeIndex != i)
                        {
                            nameEdit.setText("");
                        }
                        selectedIdTypeIndex = i;
                        updateIdType(i);
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    protected void initViews()
    {
        // titleView was found in BaseActivity.onCreate before initViews runs; setText with a
        // resource id loads the string.
        this.titleView.setText(ResourceUtils.getStringResId(
                StringRes.bindCardTitle, BindVerifyBankCardActivity.this));

        this.cardNumberEdit = (EditText) this
                .findViewById(ResourceUtils.getIdResId(
                        IdRes.bindVerifyBankCardNumberEdit, this));

        this.supportBanksLink = (TextView) this
                .findViewById(ResourceUtils.getIdResId(
                        IdRes.bindSupportBankCardText, this));

        // By the view ids they are bound to, mobileEdit is the name input, nameEdit the ID-card
        // number, idNumberEdit the phone number and bankCardBinEdit the SMS code input; onClick
        // validates each one accordingly.
        this.mobileEdit = (EditText) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyUserInfoNameEdit, this));

        this.idTypeView = (TextView) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyCardTypeText, this));

        this.nameEdit = (EditText) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyIdCardNoEdit, this));

        this.idNumberEdit = (EditText) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyPhoneNumberEdit, this));

        this.bankCardBinEdit = (EditText) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyGetSmsEdit, this));

        this.sendSmsButton = (Button) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyGetSmsButton, this));

        this.loadingBar = (ProgressBar) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyGetSmsProgressBar, this));

        this.helpButton = (Button) this.findViewById(ResourceUtils.getIdResId(
                IdRes.bindVerifyAboutButton, this));

        this.submitButton = (Button) this.findViewById(ResourceUtils
                .getIdResId(IdRes.bindVerifyConfirmButton, this));

        this.idTypeArrow = (ImageView) this.findViewById(ResourceUtils
                .getIdResId(IdRes.verifySelectCardTypeImage, this));

        // Attaches input formatting to the card-number field; onClick passes its text through
        // normalizeCardNumber before validating.
        CardFormatter.formatCardNumberInput(this.cardNumberEdit);
    }

    @Override
    protected void onTaskCancelled(int taskId)
    {
        // Only the SMS task has UI to reset: the spinner is hidden and the send button is shown
        // again. onTaskSuccess and onTaskFailure call this too, so the button returns after every
        // outcome of task 100.
        if (taskId == sendCodeTaskId)
        {
            this.loadingBar.setVisibility(View.GONE);
            this.sendSmsButton.setVisibility(View.VISIBLE);
        }
        else
        {
            super.onTaskCancelled(taskId);
        }
    }

    @Override
    protected void onTaskSuccess(int taskId, String data)
    {
        // super dismisses the progress dialog before the result is handled.
        super.onTaskSuccess(taskId, data);

        switch (taskId)
        {
            case sendCodeTaskId:
                // onTaskCancelled restores the send button before the response is parsed.
                this.onTaskCancelled(taskId);
                OrderInfo orderInfo = new PayStatusParser().parse(data);
                // A null parse result shows nothing. Only respCode "0000" counts as sent; any
                // other code shows the response's respDesc.
                if (orderInfo != null)
                {
                    String code = orderInfo.getRespCode();
                    if ("0000".equals(code))
                    {
                        Toast toast = Toast
                                .makeText(
                                        this.getApplicationContext(),
                                        ResourceUtils
                                                .getStringResId(
                                                        StringRes.smsCodeSuccessText,
                                                        BindVerifyBankCardActivity.this),
                                        Toast.LENGTH_SHORT);
                        // The success toast is centred, and then CountdownButtonHelper takes over
                        // the send button with a count of 3; finishWithResult in BaseActivity
                        // clears its countdownActive flag.
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        (new CountdownButtonHelper()).startCountdown(
                                this.sendSmsButton, 3);
                    }
                    else
                    {
                        MessageUtil.showMessage(orderInfo.getRespDesc(), this);
                    }
                }

                break;
            case verifyTaskId:
                // orderInfo reuses the variable declared in the previous case, and the verify
                // response is parsed with PayResponseParser instead.
                orderInfo = new PayResponseParser().parse(data);
                if (orderInfo != null)
                {
                    String code = orderInfo.getRespCode();
                    if ("0000".equals(code))
                    {
                        Intent intent = new Intent(
                                BindVerifyBankCardActivity.this,
                                PayResultActivity.class);
                        // The summary for the result page is the bank name, a fixed card-type
                        // label, then "**" and the value of getBindBankCardNumber.
                        intent.putExtra("bankMsg", orderInfo
                                .getBankName()
                                + " 储蓄卡 **"
                                + orderInfo.getBindBankCardNumber());
                        intent.putExtra("orderType", "02");
                        
                        // Copies bank name, card type and card number into the shared
                        // Configure.orderInfo, where finishWithResult later reads the bank name
                        // and card type for the result extras.
                        Configure.orderInfo.setBankName(orderInfo.getBankName());
                        Configure.orderInfo.setCardType(orderInfo.getCardType());
                        Configure.orderInfo.setCardId(orderInfo.getBindBankCardNumber());

                        // Request code 123 is not checked; the returned result code decides, and
                        // 514 makes BaseActivity finish this screen with the same data.
                        startActivityForResult(intent, 123);
                    }
                    else
                    {
                        MessageUtil.showMessage(orderInfo.getRespDesc(), this);

                        // For codes "1018" and "1019" the SMS code input is cleared, so a new code
                        // must be typed.
                        if ("1018".equals(code) || "1019".equals(code))
                        {
                            this.bankCardBinEdit.setText("");
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onTaskFailure(int taskId, String code, String message)
    {
        // Resets the SMS button first. For task 103 the call falls through to the empty base hook,
        // and then super dismisses the progress dialog and shows the error or the 1016 dialog.
        onTaskCancelled(taskId);
        super.onTaskFailure(taskId, code, message);
    }

    @Override
    protected void prepareData(Bundle savedInstanceState)
    {

    }

    @Override
    protected void bindEvents()
    {
        // Underlines the supported-banks text so it reads as a link.
        this.supportBanksLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        this.sendSmsButton.setOnClickListener(this);

        this.submitButton.setOnClickListener(this);

        this.idTypeArrow.setOnClickListener(this);

        this.helpButton.setOnClickListener(this);
        
        this.supportBanksLink.setOnClickListener(this);

        // Sets the default ID type and its tag, so idTypeView.getTag() in onClick is non-null from
        // the start.
        this.updateIdType(0);
    }

    @Override
    protected void onTaskPreExecute(int taskId)
    {
        // Task 103 gets a non-cancelable dialog. Any other id, in practice the SMS task, shows the
        // inline spinner in place of the send button plus the base cancelable dialog, whose back
        // key cancels currentTask and triggers onTaskCancelled.
        if (taskId == verifyTaskId)
        {
            showProgress();
        }
        else
        {
            this.loadingBar.setVisibility(View.VISIBLE);
            this.sendSmsButton.setVisibility(View.GONE);

            super.onTaskPreExecute(taskId);
        }
    }

    @Override
    protected String getLayoutName()
    {
        return LayoutRes.bindVerifyBankCardConfirmActivityLayout;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        if (view == this.sendSmsButton)
        {
            // In the SMS branch the phone number is read from idNumberEdit and the card number is
            // normalized. The checks run card empty, card invalid, phone empty, phone invalid, and
            // the first failure shows its message and returns.
            String mobileNumber = CardFormatter
                    .getInputText(this.idNumberEdit);
            String cardNumber = CardFormatter.normalizeCardNumber(CardFormatter
                    .getInputText(this.cardNumberEdit));

            // 检查卡数据
            if (TextUtils.isEmpty(cardNumber))
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(StringRes.cardNullWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }

            else if (!CardFormatter.isValidCardNumber(cardNumber))
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(StringRes.cardErrorWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (TextUtils.isEmpty(mobileNumber))
            {
                // 检查手机号合法性
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(
                                StringRes.phoneNonNullWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (!CardFormatter.isValidMobile(mobileNumber))
            {
                MessageUtil
                        .showMessage(ResourceUtils
                                .getStringResId(StringRes.phoneNoErrorWarning,
                                        BindVerifyBankCardActivity.this),
                                        BindVerifyBankCardActivity.this);
                return;
            }

            // 请求短信验证码
            this.currentTask = new BindVerifyBankCardActivity.RequestTask(
                    sendCodeTaskId);
            // The request body is built by XmlRequests.authCardMobileMac from Configure.orderInfo,
            // Configure.terminalInfo, a fixed "0.0.0" argument, the phone number and the card
            // number.
            this.currentTask
                    .execute("card/authCardMobileMac.action",
                            XmlRequests.authCardMobileMac(Configure.orderInfo,
                                    Configure.terminalInfo,
                                    "0.0.0", mobileNumber,
                                    cardNumber));
        }
        else if (view == this.backButton)
        {
            this.onBackPressed();
        }
        else if (view == this.helpButton)
        {
            Intent intent = new Intent(BindVerifyBankCardActivity.this,
                    AboutActivity.class);
            // Help and supported-banks pages are opened for result, so a 514 result from them
            // would also close this screen through BaseActivity.
            startActivityForResult(intent, 123);
        }
        else if (view == this.supportBanksLink)
        {
            Intent intent = new Intent(BindVerifyBankCardActivity.this,
                    SupportBanksActivity.class);
            // orderType "02" is passed along, matching the value sent to the result page after
            // binding.
            intent.putExtra("orderType", "02");
            startActivityForResult(intent, 123);
        }
        else if (view == this.idTypeArrow)
        {
            this.showIdTypeDialog();
        }
        else if (view == this.submitButton)
        {
            // Submit checks run in this order: card number (empty, invalid); name (empty, fails
            // isValidName or shorter than 2 characters); ID number (empty, then isValidIdCard only
            // when the type code is "01"); phone (empty, invalid); SMS code (empty, not exactly 6
            // characters). Each failure shows one message and returns.
            String cardNumber = CardFormatter.normalizeCardNumber(CardFormatter
                    .getInputText(this.cardNumberEdit));
            // mobileNumber here is the cardholder name from mobileEdit, and idName below is the
            // phone number from idNumberEdit; the request passes them in those positions.
            String mobileNumber = CardFormatter
                    .getInputText(this.mobileEdit);
            String idNumber = CardFormatter.getInputText(this.nameEdit);
            String idName = CardFormatter.getInputText(this.idNumberEdit);
            String authCode = CardFormatter
                    .getInputText(this.bankCardBinEdit);
            String idType = this.idTypeView.getTag().toString();

            if (TextUtils.isEmpty(cardNumber))
            {
                // 校验卡号
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(StringRes.cardNullWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (!CardFormatter.isValidCardNumber(cardNumber))
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(StringRes.cardErrorWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (TextUtils.isEmpty(mobileNumber))
            {

                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(
                                StringRes.personNameNullText,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (!CardFormatter.isValidName(mobileNumber)
                    || mobileNumber.toString().length() < 2)
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(
                                StringRes.personNameErrorText,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (TextUtils.isEmpty(idNumber))
            {
                MessageUtil
                        .showMessage(ResourceUtils
                                .getStringResId(StringRes.inputIdNoWarning,
                                        BindVerifyBankCardActivity.this),
                                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (idType.equals("01")
                    && !CardFormatter.isValidIdCard(idNumber))
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(
                                StringRes.inputIdNoErrorWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (TextUtils.isEmpty(idName))
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(StringRes.phoneNonNullWarning,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (!CardFormatter.isValidMobile(idName))
            {
                MessageUtil
                        .showMessage(ResourceUtils
                                .getStringResId(StringRes.phoneNoErrorWarning,
                                        BindVerifyBankCardActivity.this),
                                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (TextUtils.isEmpty(authCode))
            {
                MessageUtil
                        .showMessage(ResourceUtils
                                .getStringResId(StringRes.macNullText,
                                        BindVerifyBankCardActivity.this),
                                        BindVerifyBankCardActivity.this);
                return;
            }
            else if (authCode.length() != 6)
            {
                MessageUtil.showMessage(
                        ResourceUtils.getStringResId(StringRes.macErrorText,
                                BindVerifyBankCardActivity.this),
                        BindVerifyBankCardActivity.this);
                return;
            }

            this.currentTask = new BindVerifyBankCardActivity.RequestTask(
                    verifyTaskId);
            // Verification reads merchant id, order id and order time from Configure.orderInfo,
            // which must be non-null here or this line throws.
            this.currentTask.execute("card/authCard.action", XmlRequests
                    .authCard(Configure.orderInfo.getMerchantId(),
                            Configure.orderInfo.getMerchantOrderId(),
                            Configure.orderInfo.getMerchantOrderTime(), cardNumber,
                            mobileNumber, idType, idNumber,
                            idName, authCode));

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        return false;
    }
}
