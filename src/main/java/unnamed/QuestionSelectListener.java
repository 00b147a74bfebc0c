/*
 * Handles a pick from the security-question list dialog. With type 1 it copies the chosen text
 * into the question field and records its index; other types ignore the pick.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;

public class QuestionSelectListener implements DialogInterface.OnClickListener {
    private final String[] items;
    private final int type;
    final UserSafetyTroubleActivity activity;

    public QuestionSelectListener(UserSafetyTroubleActivity activity, int type, String[] items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 1) {
            this.activity.questionEdit.setText(items[which]);
            this.activity.selectedIndex = which;
            // The field is editable only for the "自定义" entry. For example, which 2 with items[2]
            // equal to "自定义" enables it, and any other entry locks it.
            if (items[which].equals("自定义")) {
                this.activity.questionEdit.setEnabled(true);
            } else {
                this.activity.questionEdit.setEnabled(false);
            }
        }
    }
}
