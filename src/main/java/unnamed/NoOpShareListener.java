/*
 * Implements every ShareActionListener callback with an empty body, so the adapter can call its
 * listener before setListener is used without any effect. The owner reference is stored but not
 * read by these methods.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

class NoOpShareListener implements ShareActionListener {
    final ShareAdapter owner;

    NoOpShareListener(ShareAdapter owner) {
        this.owner = owner;
    }

    public void onCommentReply(int shareOwnerRowIndex, String shareId, String commentId, String commentUserId) {
    }

    public void onShareClick(int shareOwnerRowIndex, String shareId)
    {
        
    }

    public void onNewMessageClick()
    {
        
    }

    public void onHeaderClick()
    {
        
    }

    /**
     * Arguments arrive by position: UserAvatarClickListener passes the user type first and the
     * user id second, whatever these names say.
     */
    public void onUserClick(String userId, String userName)
    {
        
    }

    public void onPictureClick(int row, ArrayList<String> pictureUrls)
    {
        
    }

    public void onCommentDelete(String commentId, String shareOwnerId, int shareOwnerRowIndex, String shareId)
    {
        
    }

    public void onUserTypeClick(View v, String userType)
    {
        
    }

    public void onCommentsClick(String shareOwnerId, int shareOwnerRowIndex)
    {
        
    }
}
