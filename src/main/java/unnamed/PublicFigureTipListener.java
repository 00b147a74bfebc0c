/*
 * Click listener that ShareDetailCallback sets on the badge view. A click shows a toast saying the
 * badge marks a public figure, using the callback's activity as context.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

class PublicFigureTipListener implements View.OnClickListener
{
    final ShareDetailCallback callback;

    PublicFigureTipListener(ShareDetailCallback paramShareDetailCallback)
    {
        this.callback = paramShareDetailCallback;
    }

    public void onClick(View paramView)
    {
        ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.callback.activity), "此标识为公众人物");
    }
}
