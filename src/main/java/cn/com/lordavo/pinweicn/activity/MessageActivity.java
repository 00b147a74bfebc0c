/*
 * Lets the user pick a greeting card and write a message for it. A card already chosen by the
 * caller arrives through the intent; otherwise a list of cards is requested and GreetCardsCallback
 * handles the reply. Tapping the card row starts GreetCardsActivity for a result, and
 * onActivityResult stores the returned id and description. Send opens a WebActivity page carrying
 * the card id and the message, URL-encoded twice. Save hands the card id, name and message back to
 * the caller with RESULT_OK and closes the screen.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.GreetCardsCallback;
import unnamed.MessageTextWatcher;
import unnamed.PinweiApi;
import unnamed.ToastUtil;

/**
 * 留言
 */
public class MessageActivity extends BaseActivity {

    private LinearLayout cardLayout;
    private TextView cardNameText;
    private TextView clearText;
    private TextView counterText;
    private EditText messageInput;
    private Button sendButton, saveButton;

    /**
     * These fields start as empty strings, but initData overwrites them with getStringExtra, which
     * returns null for a missing extra. TextUtils.isEmpty treats null and empty alike, so the
     * checks below cover both cases.
     */
    private String cardId = "", cardName = "", msg = "";
    /**
     * Used both to start GreetCardsActivity and to recognise its result. The field shadows the
     * parameter of onActivityResult, which is why that method compares against this.requestCode.
     */
    private final int requestCode = 104;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_new;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("留言");
        cardId = getIntent().getStringExtra("cardId");
        cardName = getIntent().getStringExtra("cardName");
        msg = getIntent().getStringExtra("msg");
        // Values from the caller are restored only when card id and name are non-empty. Otherwise the
        // first page of 10 cards is requested.
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(cardName))
            requestCards();  //请求贺卡
        else {
            cardNameText.setText(cardName);
            messageInput.setText(msg);
            if (!TextUtils.isEmpty(msg))
                messageInput.setSelection(msg.length());
        }

    }

    //请求贺卡
    private void requestCards() {
        mClient.request(mActivity, "order/queryQreetCards.action",
                PinweiApi.buildQueryQreetCardsRequest(0, 10), new GreetCardsCallback(this));
    }

    @Override
    protected void initEvents() {
        cardLayout.setOnClickListener(this);
        clearText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        messageInput.addTextChangedListener(new MessageTextWatcher(this));
    }

    @Override
    protected void initViews() {
        cardLayout = (LinearLayout) findViewById(R.id.card_layout_msg);
        cardNameText = (TextView) findViewById(R.id.card_name_text);
        clearText = (TextView) findViewById(R.id.clear_text);
        counterText = (TextView) findViewById(R.id.counter_text);
        messageInput = (EditText) findViewById(R.id.message_input);
        sendButton = (Button) findViewById(R.id.send_button);
        saveButton = (Button) findViewById(R.id.save_button);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches only on the request code and non-null data. The name shown is read from the
        // "cardDesc" extra. A result that carries no data goes to the base class.
        if (this.requestCode == requestCode && data != null) {
            cardId = data.getExtras().getString("cardId");
            cardName = data.getExtras().getString("cardDesc");
            cardNameText.setText(cardName);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == cardLayout) {
            startActivity(GreetCardsActivity.class, new Bundle(), requestCode);
        } else if (v == clearText) {
            messageInput.setText("");
        } else if (v == sendButton) {
            // Whether a card has been chosen is judged by cardName, not by cardId.
            if (TextUtils.isEmpty(cardName))
                ToastUtil.show(this, "请选择贺卡");
            else if (TextUtils.isEmpty(messageInput.getText().toString()))
                ToastUtil.show(this, "请输入留言");
            else {
                String temp = "";
                try {
                    // The message is encoded twice, so decoding it once yields the once-encoded
                    // text. For example, "a b" becomes "a+b" after the first pass and "a%2Bb"
                    // after the second. If the first call throws, temp stays "".
                    temp = URLEncoder.encode(messageInput.getText().toString(),
                            "utf-8");
                    temp = URLEncoder.encode(temp, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.lijigoumai);
                // The card id and the encoded message are appended as query parameters to
                // apiBaseUrl followed by order/queryMsg.action.
                bundle.putString("url", BaseApplication.apiBaseUrl + "order/queryMsg.action?greetId=" + cardId + "&msg="
                        + temp);
                startActivity(WebActivity.class, bundle);
            }
        } else if (v == this.saveButton) {
            if (TextUtils.isEmpty(cardName))
                ToastUtil.show(this, "请选择贺卡");
            else {
                // The extra keys match the ones initData reads: "cardId", "cardName" and "msg".
                Intent intent = new Intent();
                intent.putExtra("cardId", cardId);
                intent.putExtra("cardName", cardName);
                intent.putExtra("msg", messageInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * These static accessors let code outside this class read and change the card fields, and
     * reach the name view, the prompt and the activity. Setting cardId or cardName here does not
     * update cardNameText.
     */
    public static void setCardId(MessageActivity activity, String cardId) {
        activity.cardId = cardId;
    }

    public static void setCardName(MessageActivity activity, String cardName) {
        activity.cardName = cardName;
    }

    public static String getCardName(MessageActivity activity) {
        return activity.cardName;
    }

    public static TextView getCardNameView(MessageActivity activity) {
        return activity.cardNameText;
    }

    public static void showPrompt(MessageActivity activity, String title,
            View.OnClickListener listener) {
        activity.showPromptView(title, 0, listener);
    }

    public static Activity getActivity(MessageActivity activity) {
        return activity.mActivity;
    }
}
