/*
 * Keeps the real characters in the activity's hidden text while the input shows stars. Each change
 * is treated as one character typed or removed at the end, and the field is rewritten with its
 * last character turned into "*".
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

public class CardNumberMaskWatcher
    implements TextWatcher
{

    final VerifyBankCardActivity activity;

    public CardNumberMaskWatcher(VerifyBankCardActivity verifybankcardactivity)
    {
        activity = verifybankcardactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	// the typed text is kept aside while the field shows it masked with "*"
    	VerifyBankCardActivity.getMaskedInput(activity).removeTextChangedListener(this);
    	String s = charsequence.toString();
    	// Example: hidden "12", field "**", user types 5, so s is "**5", which is longer than 2,
    	// and hidden becomes "125". A deletion that leaves "**" after "***" cuts hidden back to
    	// "12".
    	if (s.length() > VerifyBankCardActivity.getHiddenText(activity).length())
    	{
    		VerifyBankCardActivity target = activity;
    		String s1 = VerifyBankCardActivity.getHiddenText(target);
    		StringBuilder stringbuilder = new StringBuilder(s1);
    		int l = s.length() - 1;
    		int i1 = s.length();
    		String s2 = s.substring(l, i1);
    		String s3 = stringbuilder.append(s2).toString();
    		VerifyBankCardActivity.setHiddenText(target, s3);
    	} else
    	{
    		int j1 = VerifyBankCardActivity.getHiddenText(activity).length() - 1;
    		String s4 = VerifyBankCardActivity.getHiddenText(activity).substring(0, j1);
    		VerifyBankCardActivity.setHiddenText(activity, s4);
    	}
    	if (s.length() > 0)
    	{
    		String s5 = s.substring(0, s.length() - 1);
    		StringBuilder stringbuilder1 = (new StringBuilder(s5)).append("*");
    		String s6 = stringbuilder1.toString();
    		VerifyBankCardActivity.getMaskedInput(activity).setText(s6);
    	} else
    	{
    		VerifyBankCardActivity.getMaskedInput(activity).setText("");
    	}
    	int k1 = charsequence.toString().length();
    	// The cursor goes to the end so the next keystroke appends.
    	VerifyBankCardActivity.getMaskedInput(activity).setSelection(k1);
    	VerifyBankCardActivity.getMaskedInput(activity).addTextChangedListener(this);
    }
}
