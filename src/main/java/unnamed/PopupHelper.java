/*
 * Shows the home_copy_popup layout in a PopupWindow placed just above an anchor view. The
 * constructor inflates the layout and keeps its text view. Callers reach that view through
 * getTextView to set content before calling showAt, and dismiss hides the same window.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;

public class PopupHelper {

    private PopupWindow popupWindow;
    private TextView textView;

    public PopupHelper(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_copy_popup, null);
        setTextView((TextView) view.findViewById(R.id.popup_tv));
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAt(View anchor) {
        int[] locationOnScreen = new int[2];
        anchor.getLocationOnScreen(locationOnScreen);
        // With NO_GRAVITY the offsets are screen coordinates, so the popup's top goes one anchor
        // height above the anchor's top. An anchor at (40, 300) measuring 60 high puts the popup
        // at (40, 240). An anchor not yet measured reports height 0, which places the popup at the
        // anchor's own top.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, locationOnScreen[0],
                locationOnScreen[1] - anchor.getMeasuredHeight());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The focus and outside-touch flags set after showing take effect on the open window only
        // through this update call.
        popupWindow.update();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

}
