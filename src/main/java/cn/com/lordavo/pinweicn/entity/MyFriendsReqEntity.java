/*
 * Holds a trimmed copy of a friend record: name, phone number, area and detail. It is built either
 * empty, for use with the setters, or from a MyFriendsEntity. Unlike the other entities it does
 * not extend BaseResponse.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 我的好友entity
 * 
 * */
public class MyFriendsReqEntity
{
    private static final long serialVersionUID = 1L;

    private String friname;

    private String friPhoneNo;

    private String area;

    private String detail;

    public MyFriendsReqEntity() {
        super();
    }

    /**
     * Copies four fields from eo and leaves the rest, such as friId, headPic and buyCount, behind.
     * eo must not be null, or the first getter call throws NullPointerException.
     */
    public MyFriendsReqEntity(MyFriendsEntity eo) {
        super();
        this.friname = eo.getFriname();
        this.friPhoneNo = eo.getFriPhoneNo();
        this.area = eo.getArea();
        this.detail = eo.getDetail();
    }

    public String getArea()
    {
        return area;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getFriPhoneNo()
    {
        return friPhoneNo;
    }

    public String getFriname()
    {
        return friname;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setFriPhoneNo(String friPhoneNo)
    {
        this.friPhoneNo = friPhoneNo;
    }

    public void setFriname(String friname)
    {
        this.friname = friname;
    }

}
