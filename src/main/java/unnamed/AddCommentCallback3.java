/*
 * Handles the server reply to posting a comment on the message detail screen. On success it does
 * not refetch the comments. It builds a local comment entity from the posted text, the current
 * user name and the current time, adds it to the activity's shared comments list and refreshes the
 * comment adapter. Any other response code shows the server's description in a toast.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddCommentCallback3 extends HttpCallback
{
    final NewMessageDetailActivity activity;
    /**
     * The text the user posted. It is copied into the locally built comment because the response
     * is only parsed as a BaseResponse.
     */
    private final String commentText;

    public AddCommentCallback3(NewMessageDetailActivity paramContext, String paramString)
    {
        super();
        this.activity = paramContext;
        this.commentText = paramString;
    }

    @Override
    public void onSuccess(String paramString)
    {
        BaseResponse localBaseResponse = null;
        localBaseResponse = PinweiApi.parseBaseResponse(paramString);
        if ("00000000".equals(localBaseResponse.getRespCode()))
        {
            ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.activity), "评论成功");
            ShareHappynessCommentDetailEntity localShareHappynessCommentDetailEntity = new ShareHappynessCommentDetailEntity();
            localShareHappynessCommentDetailEntity.setCommentText(this.commentText);
            localShareHappynessCommentDetailEntity.setCommentUser(NewMessageDetailActivity.getBaseApplication(this.activity).getUserName());
            // Formats the current time as a 14-digit compact timestamp, year first, down to
            // seconds. ShareDetailCallback passes this same pattern alongside createDate.
            localShareHappynessCommentDetailEntity.setCommentDate(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
            // The reply target is read from the activity when the response arrives, not when the
            // request was sent.
            if (!TextUtils.isEmpty(NewMessageDetailActivity.getReplyCommentId(this.activity)))
                localShareHappynessCommentDetailEntity.setCommentToUser(NewMessageDetailActivity.getReplyUser(this.activity));
            // The entry is appended to the shared list before the notify, so the adapter shows the
            // new comment at the end.
            this.activity.comments.add(localShareHappynessCommentDetailEntity);
            NewMessageDetailActivity.getCommentAdapter(this.activity).notifyDataSetChanged();
        }
        else
        {
            ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.activity), localBaseResponse.getRespDesc());
        }
    }
}
