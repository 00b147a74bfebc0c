package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 我的好友列表entity
 * 
 * */
public class MyFriendsListEntity extends BaseResponse
{

    private static final long serialVersionUID = -3886294568056017368L;

    private String userId;
    
    /**
     * waitFriendNum is held as text, and nothing here keeps it equal to the size of list. Callers
     * must parse it to use it as a number.
     */
    private String waitFriendNum;
    
    /**
	 * @return the waitFriendNum
	 */
	public String getWaitFriendNum()
	{
		return waitFriendNum;
	}

	/**
	 * @param waitFriendNum the waitFriendNum to set
	 */
	public void setWaitFriendNum(String waitFriendNum)
	{
		this.waitFriendNum = waitFriendNum;
	}

    private List<MyFriendsEntity> list;

    /**
     * @return the userId
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public List<MyFriendsEntity> getList()
    {
        return list;
    }

    public void setList(List<MyFriendsEntity> list)
    {
        this.list = list;
    }

}
