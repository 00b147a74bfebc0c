/*
 * Clears a card number field that holds a partly starred number as soon as the field gains focus,
 * so the user types a full number and the activity's cardInfo drops the old value.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

public class CardFocusListener
    implements android.view.View.OnFocusChangeListener
{
    final VerifyBankCardActivity activity;

    public CardFocusListener(VerifyBankCardActivity verifybankcardactivity)
    {
    	activity = verifybankcardactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            String s = VerifyBankCardActivity.getCardNumberInput(activity).getText().toString();
            // The "****" must sit after the first character: "12****34" gives index 2 and is
            // cleared, while "****1234" gives index 0 and is kept.
            if (!TextUtils.isEmpty(s) && s.indexOf("****") > 0)
            {
            	VerifyBankCardActivity.getCardNumberInput(activity).setText("");
            	activity.cardInfo.setCardNumber("");
            }
        }
    }
}
