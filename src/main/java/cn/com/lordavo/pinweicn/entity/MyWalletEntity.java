package cn.com.lordavo.pinweicn.entity;

/**
 * All amounts and counts here are kept as text exactly as set. No parsing, rounding or range check
 * happens in this class.
 */
public class MyWalletEntity extends BaseResponse
{
    private String     accountId;
    /**
     * A caller needing arithmetic must parse this value and must handle null or an empty string,
     * since the setters accept both. For example, "12.50" stays the string "12.50" until parsed.
     */
    private String     balance;
    private String     earningcount;
    private String     incomeAmt;
    /**
     * This flag is held as a String, not a boolean, and its values are not checked here.
     */
    private String     isHaveNewIncome;
    private String     merchCount;
    private String     phoneNumber;
    private String     taelCount;
    
    /**
     * @return the accountId
     */
    public String getAccountId()
    {
        return accountId;
    }
    /**
     * @return the balance
     */
    public String getBalance()
    {
        return balance;
    }
    /**
     * @return the earningcount
     */
    public String getEarningcount()
    {
        return earningcount;
    }
    /**
     * @return the incomeAmt
     */
    public String getIncomeAmt()
    {
        return incomeAmt;
    }
    /**
     * @return the isHaveNewIncome
     */
    public String getIsHaveNewIncome()
    {
        return isHaveNewIncome;
    }
    /**
     * @return the merchCount
     */
    public String getMerchCount()
    {
        return merchCount;
    }
    /**
     * @return the phoneNumber
     */
    public String getPhoneNumber()
    {
        return phoneNumber;
    }
    /**
     * @return the taelCount
     */
    public String getTaelCount()
    {
        return taelCount;
    }
    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }
    /**
     * @param balance the balance to set
     */
    public void setBalance(String balance)
    {
        this.balance = balance;
    }
    /**
     * @param earningcount the earningcount to set
     */
    public void setEarningcount(String earningcount)
    {
        this.earningcount = earningcount;
    }
    /**
     * @param incomeAmt the incomeAmt to set
     */
    public void setIncomeAmt(String incomeAmt)
    {
        this.incomeAmt = incomeAmt;
    }
    /**
     * @param isHaveNewIncome the isHaveNewIncome to set
     */
    public void setIsHaveNewIncome(String isHaveNewIncome)
    {
        this.isHaveNewIncome = isHaveNewIncome;
    }
    /**
     * @param merchCount the merchCount to set
     */
    public void setMerchCount(String merchCount)
    {
        this.merchCount = merchCount;
    }
    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }
    /**
     * @param taelCount the taelCount to set
     */
    public void setTaelCount(String taelCount)
    {
        this.taelCount = taelCount;
    }

    
}
