/*
 * Wraps a wrap-content PopupWindow inflated from R.layout.pay_tip. Callers set the tip text
 * through the tipInfoText view that getMessageView returns, then place the popup above a given
 * view.
 */
package unnamed;

import cn.com.lordavo.pinweicn.R;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipPopup {

    private PopupWindow popupWindow;
    private TextView messageView;

    public TipPopup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pay_tip, null);
        setMessageView((TextView) view.findViewById(R.id.tipInfoText));
        this.popupWindow = new PopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAbove(View aView) {
        int[] location = new int[2];
        aView.getLocationOnScreen(location);

        // y is the anchor's top minus its measured height; an anchor at y=500 that is 80 px tall
        // puts the popup's top at 420, while x matches the anchor's left edge.
        int y = location[1] - aView.getMeasuredHeight();
        popupWindow.showAtLocation(aView, Gravity.NO_GRAVITY, location[0], y);
        // These flags are changed after the window is shown, so update() is needed to apply them.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    public TextView getMessageView() {
        return messageView;
    }
}
