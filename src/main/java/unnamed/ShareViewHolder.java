/*
 * Caches the views of one share row, looked up once when ShareAdapter inflates the layout and
 * stored as the view's tag so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class ShareViewHolder
{
	public LinearLayout headerLayout;
    public ImageView avatar;
    public TextView userName;
    public TextView userTypeLabel;
    public TextView shareText;
    public ImageView commentButton;
    public TextView createDate;
    public ListView commentList;
    public ImageView picture1;
    public ImageView picture2;
    public ImageView picture3;
    public LinearLayout picturesLayout;
    public TextView deleteButton;
    /**
     * Shown only in header mode; ShareAdapter hides it at the start of every bind.
     */
    public LinearLayout listHeaderLayout;
    public LinearLayout defaultHeaderLayout;
    public LinearLayout newMessageLayout;
    public ImageView newMessageAvatar;
    public TextView newMessageText;
}
