/*
 * Dialog button listener that builds a delete-share request when clicked. The request uses the
 * logged-in user's id and phone number and the stored share id.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

public class DeleteShareListener
    implements DialogInterface.OnClickListener
{
    final NewMessageDetailActivity activity;
    private final String shareId;

    public DeleteShareListener(NewMessageDetailActivity activity, String paramString)
    {
        this.activity = activity;
        this.shareId = paramString;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Hands the activity, the "share/delShare.action" path, that request and a
        // DeleteShareCallback2 bound to this listener to the client's a method.
        NewMessageDetailActivity.getClient(this.activity).a(NewMessageDetailActivity.getActivity(this.activity), "share/delShare.action", PinweiApi.buildDelShareRequest(NewMessageDetailActivity.getBaseApplication(this.activity).getUserId(), NewMessageDetailActivity.getBaseApplication(this.activity).getPhoneNumber(), this.shareId), new DeleteShareCallback2(this));
    }
}
