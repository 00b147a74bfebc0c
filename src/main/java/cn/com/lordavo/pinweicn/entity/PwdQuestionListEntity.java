package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class PwdQuestionListEntity extends BaseResponse
{
    /**
     * If this class is serialized, changing this fixed value makes earlier serialized instances
     * fail to load with InvalidClassException. Keep it unless that break is intended.
     */
    private static final long    serialVersionUID = -131238780609960706L;
    
    private String               userId;
    private List<pwdQuestion>   list;
    
    /**
     * @return the list
     */
    public List<pwdQuestion> getList()
    {
        return list;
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
    public void setList(List<pwdQuestion> list)
    {
        this.list = list;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    @Override
    public String toString()
    {
        return "PwdQuestionListEntity [userId=" + userId + ", list=" + list + "]";
    }
    
    
}
