/*
 * Dialog button listener for MyBalanceActivity whose onClick body is empty, so pressing it sends
 * no request and changes no state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;

public class BalanceDialogCancelListener implements DialogInterface.OnClickListener {
    final MyBalanceActivity owner;

    public BalanceDialogCancelListener(MyBalanceActivity myBalanceActivity) {
        this.owner = myBalanceActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
