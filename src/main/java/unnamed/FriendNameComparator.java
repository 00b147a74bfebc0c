/*
 * Compares MyFriendsEntity objects by upper-cased namePy, so letter case does not split the order.
 * "alice" comes before "Bob", an order plain compareTo would reverse.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.Comparator;

class FriendNameComparator implements Comparator
{
    /**
     * The callback argument is not used.
     */
    FriendNameComparator(FriendListCallback paramFriendListCallback)
    {
    }

    public int compare(Object paramObject1, Object paramObject2)
    {
        MyFriendsEntity localMyFriendsEntity1 = (MyFriendsEntity)paramObject1;
        MyFriendsEntity localMyFriendsEntity2 = (MyFriendsEntity)paramObject2;
        return localMyFriendsEntity1.getNamePy().toUpperCase().compareTo(localMyFriendsEntity2.getNamePy().toUpperCase());
    }
}
