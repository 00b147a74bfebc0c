package cn.com.lordavo.pinweicn.entity;

/**
 * 我的好友entity
 * 
 * */
public class MyFriendsEntity extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private String friId;

    private String friname;

    private String friPhoneNo;

    private String headPic;

    private String namePy;

    /**
     * With the no-argument constructor, checked starts false and buyCount starts "1". The full
     * constructor overwrites both, so a null buyCount passed there replaces the "1".
     */
    private boolean checked = false;

    private String buyCount = "1";

    private String addressMessage;

    private String area;

    private String detail;

    /**
     * friendflag is not a constructor parameter, so it stays null until setFriendflag is called.
     */
    private String friendflag;

    public MyFriendsEntity() {
        super();
    }

    /**
     * Parameter order differs from field order: namePy comes second, before friname. Swapping
     * these two strings still compiles.
     */
    public MyFriendsEntity(String friId, String namePy, String friname,
            String friPhoneNo, String headPic, boolean checked,
            String buyCount, String addressMessage, String area, String detail) {
        super();
        this.friId = friId;
        this.namePy = namePy;
        this.friname = friname;
        this.friPhoneNo = friPhoneNo;
        this.headPic = headPic;
        this.checked = checked;
        this.buyCount = buyCount;
        this.addressMessage = addressMessage;
        this.area = area;
        this.detail = detail;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid()
    {
        // Static accessor that always returns the constant 1L and reads no instance state.
        return serialVersionUID;
    }

    /**
     * @return the addressMessage
     */
    public String getAddressMessage()
    {
        return addressMessage;
    }

    /**
     * @return the area
     */
    public String getArea()
    {
        return area;
    }

    /**
     * @return the buyCount
     */
    public String getBuyCount()
    {
        return buyCount;
    }

    /**
     * @return the detail
     */
    public String getDetail()
    {
        return detail;
    }

    /**
     * @return the friId
     */
    public String getFriId()
    {
        return friId;
    }

    /**
     * @return the friPhoneNo
     */
    public String getFriPhoneNo()
    {
        return friPhoneNo;
    }

    /**
     * @return the friendflag
     */
    public String getFriendflag()
    {
        return friendflag;
    }

    /**
     * @return the friname
     */
    public String getFriname()
    {
        return friname;
    }

    /**
     * @return the headPic
     */
    public String getHeadPic()
    {
        return headPic;
    }

    /**
     * @return the namePy
     */
    public String getNamePy()
    {
        return namePy;
    }

    /**
     * @return the checked
     */
    public boolean isChecked()
    {
        return checked;
    }

    /**
     * @param addressMessage
     *            the addressMessage to set
     */
    public void setAddressMessage(String addressMessage)
    {
        this.addressMessage = addressMessage;
    }

    /**
     * @param area
     *            the area to set
     */
    public void setArea(String area)
    {
        this.area = area;
    }

    /**
     * @param buyCount
     *            the buyCount to set
     */
    public void setBuyCount(String buyCount)
    {
        // buyCount is text, so any count arithmetic needs parsing by the caller. Nothing here
        // keeps it numeric or positive.
        this.buyCount = buyCount;
    }

    /**
     * @param checked
     *            the checked to set
     */
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    /**
     * @param detail
     *            the detail to set
     */
    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    /**
     * @param friId
     *            the friId to set
     */
    public void setFriId(String friId)
    {
        this.friId = friId;
    }

    /**
     * @param friPhoneNo
     *            the friPhoneNo to set
     */
    public void setFriPhoneNo(String friPhoneNo)
    {
        this.friPhoneNo = friPhoneNo;
    }

    /**
     * @param friendflag
     *            the friendflag to set
     */
    public void setFriendflag(String friendflag)
    {
        this.friendflag = friendflag;
    }

    /**
     * @param friname
     *            the friname to set
     */
    public void setFriname(String friname)
    {
        this.friname = friname;
    }

    /**
     * @param headPic
     *            the headPic to set
     */
    public void setHeadPic(String headPic)
    {
        this.headPic = headPic;
    }

    /**
     * @param namePy
     *            the namePy to set
     */
    public void setNamePy(String namePy)
    {
        this.namePy = namePy;
    }

}
