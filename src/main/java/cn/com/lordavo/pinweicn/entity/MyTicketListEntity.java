package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * Response holding a user's ticket list along with the user fields. Every field is nullable, and
 * nothing is validated when it is set.
 */
public class MyTicketListEntity extends BaseResponse
{
    private String          userId;
    private String          phoneNumber;
    private String          payPasswd;
    private List<MyTicketEntity>     list;
    

    /**
     * Declaring this constructor removes the implicit no-arg one, so every instance must be built
     * with all four values. The list reference is stored as given, so later changes to that list
     * show through getList.
     */
    public MyTicketListEntity(String userId, String phoneNumber, String payPasswd, List<MyTicketEntity> list) {
        super();
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.payPasswd = payPasswd;
        this.list = list;
    }


    /**
     * @return the list
     */
    public List<MyTicketEntity> getList()
    {
        return list;
    }
    /**
     * @return the payPasswd
     */
    public String getPayPasswd()
    {
        return payPasswd;
    }
    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber()
    {
        return phoneNumber;
    }
    /**
     * @return the userId
     */
    public String getUserId()
    {
        return userId;
    }
    /**
     * @param list the list to set
     */
    public void setList(List<MyTicketEntity> list)
    {
        this.list = list;
    }
    /**
     * @param payPasswd the payPasswd to set
     */
    public void setPayPasswd(String payPasswd)
    {
        this.payPasswd = payPasswd;
    }
    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    
    
}
