/*
 * Confirm button of the balance delete dialog. It posts tael/delBalRecord.action with the user id,
 * phone number and journal number of the record at the captured position, and passes that same
 * position to DeleteBalanceCallback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;

public class DeleteBalanceClickListener implements DialogInterface.OnClickListener {
    final MyBalanceActivity owner;
    private final int position;

    public DeleteBalanceClickListener(MyBalanceActivity myBalanceActivity, int i) {
        this.owner = myBalanceActivity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The journal number is read when the button is pressed, so the record deleted is the one
        // at that position at that moment.
        MyBalanceActivity.getClient(this.owner).request(MyBalanceActivity.getActivity(this.owner), "tael/delBalRecord.action",
                PinweiApi.buildDelBalRecordRequest(MyBalanceActivity.getApplication2(this.owner).getUserId(), MyBalanceActivity.getApplication2(this.owner).getPhoneNumber(),
                        this.owner.records.get(this.position).getJournalNo()),
                new DeleteBalanceCallback(this, this.position));
    }
}
