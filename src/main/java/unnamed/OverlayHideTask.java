/*
 * Runnable that hides the friend screen's floating tip view by setting it GONE. The second
 * constructor ignores its extra argument and delegates to the private one.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;

public class OverlayHideTask
    implements Runnable
{
    final NewFriendMainActivity activity;

    private OverlayHideTask(NewFriendMainActivity paramContext)
    {
        this.activity = paramContext;
    }

    public OverlayHideTask(NewFriendMainActivity paramContext, OverlayHideTask ignored)
    {
        this(paramContext);
    }

    public void run()
    {
        NewFriendMainActivity.getFloatTipView(this.activity).setVisibility(8);
    }
}
