package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * Tracking response for one order, made of header fields plus a list of track entries. Every field
 * is a nullable String or list, with no checks on set.
 */
public class OrderTrackListEntity extends BaseResponse
{
    private static final long    serialVersionUID = 1L;
    private String               userId;
    private String               phoneNumber;
    private String               orderId;
    private String               billNo;
    private String               expSpellName;
    private String               expTextName;
    /**
     * status is held as text with statusDesc alongside it, and nothing here keeps the two
     * consistent.
     */
    private String               status;
    private String               statusDesc;
    /**
     * Stored by reference, so callers share the same list object as this entity.
     */
    private List<OrderTrackDetailEntity> list;

    /**
     * @return the billNo
     */
    public String getBillNo()
    {
        return billNo;
    }

    /**
     * @return the expSpellName
     */
    public String getExpSpellName()
    {
        return expSpellName;
    }

    /**
     * @return the expTextName
     */
    public String getExpTextName()
    {
        return expTextName;
    }

    /**
     * @return the list
     */
    public List<OrderTrackDetailEntity> getList()
    {
        return list;
    }

    /**
     * @return the orderId
     */
    public String getOrderId()
    {
        return orderId;
    }

    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    /**
     * @return the status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @return the statusDesc
     */
    public String getStatusDesc()
    {
        return statusDesc;
    }

    /**
     * @return the userId
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * @param billNo the billNo to set
     */
    public void setBillNo(String billNo)
    {
        this.billNo = billNo;
    }

    /**
     * @param expSpellName the expSpellName to set
     */
    public void setExpSpellName(String expSpellName)
    {
        this.expSpellName = expSpellName;
    }

    /**
     * @param expTextName the expTextName to set
     */
    public void setExpTextName(String expTextName)
    {
        this.expTextName = expTextName;
    }

    /**
     * @param list the list to set
     */
    public void setList(List<OrderTrackDetailEntity> list)
    {
        this.list = list;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * @param statusDesc the statusDesc to set
     */
    public void setStatusDesc(String statusDesc)
    {
        this.statusDesc = statusDesc;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * Prints every field in declaration order. The list is rendered through List.toString, which
     * calls each element's toString, so this output depends on how OrderTrackDetailEntity renders
     * itself. A null list prints as "null" rather than failing.
     */
    @Override
    public String toString()
    {
        return "OrderTrackListEntity [userId=" + userId + ", phoneNumber=" + phoneNumber + ", orderId=" + orderId + ", billNo=" + billNo + ", expSpellName=" + expSpellName + ", expTextName="
               + expTextName + ", status=" + status + ", statusDesc=" + statusDesc + ", list=" + list + "]";
    }

}
