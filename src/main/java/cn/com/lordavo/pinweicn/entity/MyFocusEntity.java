/*
 * Describes one followed user entry with an id, phone number, name, picture and namePy value, all
 * held as strings.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 我的关注entity
 * 
 * */
public class MyFocusEntity extends BaseResponse
{
    /**
     * No constructor is declared, so the implicit no-argument one leaves every field null until
     * its setter runs.
     */
    private String focusPhoneNo;

    private String focusUserName;

    private String focusUserPic;

    private String focusUserId;

    /**
     * Stored as given. Nothing here derives it from focusUserName, so the two can disagree if they
     * are set separately.
     */
    private String namePy;

    public String getFocusPhoneNo()
    {
        return focusPhoneNo;
    }

    public String getFocusUserId()
    {
        return focusUserId;
    }

    public String getFocusUserName()
    {
        return focusUserName;
    }

    public String getFocusUserPic()
    {
        return focusUserPic;
    }

    public String getNamePy()
    {
        return namePy;
    }

    public void setFocusPhoneNo(String focusPhoneNo)
    {
        this.focusPhoneNo = focusPhoneNo;
    }

    public void setFocusUserId(String focusUserId)
    {
        this.focusUserId = focusUserId;
    }

    public void setFocusUserName(String focusUserName)
    {
        this.focusUserName = focusUserName;
    }

    public void setFocusUserPic(String focusUserPic)
    {
        this.focusUserPic = focusUserPic;
    }

    public void setNamePy(String namePy)
    {
        this.namePy = namePy;
    }

}
