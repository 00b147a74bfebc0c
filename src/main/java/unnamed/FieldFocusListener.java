/*
 * Forwards each focus gain on an input view to the activity's onInputFocused; losing focus does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

public class FieldFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final VerifyBankCardActivity activity;

    private FieldFocusListener(VerifyBankCardActivity verifybankcardactivity)
    {
        activity = verifybankcardactivity;
    }

    /**
     * The second argument is ignored; this public constructor only delegates to the private one.
     */
    public FieldFocusListener(VerifyBankCardActivity verifybankcardactivity, FieldFocusListener fieldfocuslistener)
    {
        this(verifybankcardactivity);
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
            VerifyBankCardActivity.onInputFocused(activity, view);
    }
}
