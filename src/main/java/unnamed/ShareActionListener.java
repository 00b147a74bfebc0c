/*
 * Callback contract through which the share list adapter and its click listeners report user
 * actions; each method receives ids and row indexes read from the adapter's share list at click
 * time.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public interface ShareActionListener
{

    void onShareClick(int shareOwnerRowIndex, String shareId);

    void onCommentReply(int entryIndex, String hsId, String cId, String replyToUserId);

    void onNewMessageClick();

    void onHeaderClick();

    void onUserClick(String userType, String userId);

    void onPictureClick(int row, ArrayList<String> pictureUrls);

    void onCommentDelete(String commentId, String shareOwnerId, int shareOwnerRowIndex, String shareId);

    void onUserTypeClick(View v, String userType);

    void onCommentsClick(String shareOwnerId, int shareOwnerRowIndex);
    
}
