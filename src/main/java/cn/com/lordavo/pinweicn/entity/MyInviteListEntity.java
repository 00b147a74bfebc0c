/*
 * Response object pairing a user id with a list of MyInviteEntity entries. No constructor is
 * declared, so both start null and are set only through the setters.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 我的邀请列表entity
 * 
 * */
public class MyInviteListEntity extends BaseResponse
{
    private static final long serialVersionUID = -3886294568056017368L;

    private String userId;

    private List<MyInviteEntity> list;

    public List<MyInviteEntity> getList()
    {
        return list;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setList(List<MyInviteEntity> list)
    {
        this.list = list;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

}
