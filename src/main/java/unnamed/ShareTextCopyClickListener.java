/*
 * Handles the copy-only menu for long-pressed share text: the first item copies the share text,
 * trimmed, to the clipboard, and every choice dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

@SuppressWarnings("deprecation")
class ShareTextCopyClickListener implements DialogInterface.OnClickListener {
    final ShareTextLongClickListener owner;
    private final int position;

    ShareTextCopyClickListener(ShareTextLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if (which == 0)
        {
            ClipboardManager clip = (ClipboardManager) owner.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The raw stored text is copied, so a CDATA wrapper removed for display is kept here.
            clip.setText(owner.owner.shares.get(position).getShareText().trim());
        }
        dialog.dismiss();
    }
}
