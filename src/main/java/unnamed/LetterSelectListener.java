/*
 * Jumps the friend list to the row stored for a chosen index letter. It shows that row's section
 * letter in a floating tip that hides itself later.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;

public class LetterSelectListener
    implements LetterSelectedListener
{
    final NewFriendMainActivity activity;

    private LetterSelectListener(NewFriendMainActivity paramContext)
    {
        this.activity = paramContext;
    }

    /**
     * The public constructor ignores its second argument and delegates to the private one.
     */
    public LetterSelectListener(NewFriendMainActivity paramContext, LetterSelectListener ignored)
    {
        this(paramContext);
    }

    @Override
    public void onLetterSelected(String paramString)
    {
        // A letter missing from getLetterIndexMap does nothing, and the list position and tip stay
        // as they were.
        if (NewFriendMainActivity.getLetterIndexMap(this.activity).get(paramString) != null)
        {
            int i = ((Integer)NewFriendMainActivity.getLetterIndexMap(this.activity).get(paramString)).intValue();
            NewFriendMainActivity.getAddressListView(this.activity).setSelection(i);
            NewFriendMainActivity.getFloatTipView(this.activity).setText(NewFriendMainActivity.getSectionLetters(this.activity)[i]);
            NewFriendMainActivity.getFloatTipView(this.activity).setVisibility(0);
            // Removing the pending Runnable before posting it again leaves only one queued. Rapid
            // letter taps therefore restart the 1500 ms delay from the last tap.
            NewFriendMainActivity.getHandler(this.activity).removeCallbacks(NewFriendMainActivity.getFriendAdapter(this.activity));
            NewFriendMainActivity.getHandler(this.activity).postDelayed(NewFriendMainActivity.getFriendAdapter(this.activity), 1500L);
        }
    }
}
