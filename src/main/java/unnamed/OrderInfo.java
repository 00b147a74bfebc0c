/*
 * Carries one card payment order as strings. It holds terminal and save ids, the transaction type,
 * merchant identity and order details, the payer's card, certificate and contact data, password,
 * cvn2 and panDate, and signing data. toString renders all of them on one line with the card
 * number and those three secrets masked.
 */
package unnamed;

import java.io.Serializable;

/**
 * The inherited BaseEntity fields, such as respCode and errorMessage, are not part of toString's
 * output.
 */
public class OrderInfo extends BaseEntity implements Serializable {
    private String terminalNo;
    private String saveId;
    private String transType;
    private String merchantId;
    private String merchantName;
    private String merchantOrderId;
    private String merchantOrderTime;
    /**
     * The amount is kept as a String. Nothing here parses or checks it, so its format is whatever
     * the caller sets.
     */
    private String merchantOrderAmt;
    private String cardNo;
    private String cardType;
    private String bankName;
    private String certType;
    private String certNo;
    private String userName;
    private String phoneNo;
    private String mobileMac;
    /**
     * password, cvn2 and panDate are the three values toString replaces with "***" whenever they
     * are non-null.
     */
    private String password;
    private String cvn2;
    private String panDate;
    private String orderType;
    private String merchantOrderDesc;
    private String transTimeout;
    private String backEndUrl;
    private String cardId;
    /**
     * sign and merchantPublicCert are plain strings here. No signing or checking happens in this
     * class, and toString prints both as stored.
     */
    private String sign;
    private String merchantPublicCert;
    private String subMerchantId;

    private String qid;

    /**
     * Returns cardId, the value written by setCardId; there is no getCardId.
     */
    public String getBindBankCardNumber() {
        return cardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSign() {
        return sign;
    }

    public String getMerchantOrderDesc() {
        return merchantOrderDesc;
    }

    public String getTransTimeout() {
        return transTimeout;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getBackEndUrl() {
        return backEndUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTransType() {
        return transType;
    }

    public void setMerchantOrderDesc(String merchantOrderDesc) {
        this.merchantOrderDesc = merchantOrderDesc;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setTransTimeout(String transTimeout) {
        this.transTimeout = transTimeout;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setBackEndUrl(String backEndUrl) {
        this.backEndUrl = backEndUrl;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getMerchantOrderTime() {
        return merchantOrderTime;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantOrderAmt() {
        return merchantOrderAmt;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getCertType() {
        return certType;
    }

    public void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public String getUserName() {
        return userName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getMobileMac() {
        return mobileMac;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getPassword() {
        return password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMerchantPublicCert() {
        return merchantPublicCert;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public String getQid() {
        return qid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSaveId() {
        return saveId;
    }

    public void setMerchantPublicCert(String merchantPublicCert) {
        this.merchantPublicCert = merchantPublicCert;
    }

    public String getCvn2() {
        return cvn2;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getPanDate() {
        return panDate;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setSaveId(String saveId) {
        this.saveId = saveId;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    @Override
    public String toString() {
        // cardNo prints as four asterisks plus its last four characters, so "1234567890123456"
        // becomes "****3456". For a value shorter than four characters, Math.max holds the start
        // index at 0, so "12" becomes "****12". A null cardNo, password, cvn2 or panDate prints as
        // null. A non-null password, cvn2 or panDate always prints as "***", so its length is not
        // shown either. Every other field, certNo, phoneNo and userName included, prints as
        // stored.
        return "OrderInfoEntity ["
                + "terminalNo=" + terminalNo
                + ", saveId=" + saveId
                + ", transType=" + transType
                + ", merchantId=" + merchantId
                + ", merchantName=" + merchantName
                + ", merchantOrderId=" + merchantOrderId
                + ", merchantOrderTime=" + merchantOrderTime
                + ", merchantOrderAmt=" + merchantOrderAmt
                + ", cardNo=" + (cardNo == null ? null : "****" + cardNo.substring(Math.max(0, cardNo.length() - 4)))
                + ", cardType=" + cardType
                + ", bankName=" + bankName
                + ", certType=" + certType
                + ", certNo=" + certNo
                + ", userName=" + userName
                + ", phoneNo=" + phoneNo
                + ", mobileMac=" + mobileMac
                + ", password=" + (password == null ? null : "***")
                + ", cvn2=" + (cvn2 == null ? null : "***")
                + ", panDate=" + (panDate == null ? null : "***")
                + ", orderType=" + orderType
                + ", merchantOrderDesc=" + merchantOrderDesc
                + ", transTimeout=" + transTimeout
                + ", backEndUrl=" + backEndUrl
                + ", cardId=" + cardId
                + ", sign=" + sign
                + ", merchantPublicCert=" + merchantPublicCert
                + ", subMerchantId=" + subMerchantId
                + ", qid=" + qid + "]";
    }
}
