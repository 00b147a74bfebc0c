package unnamed;

import java.util.List;

/**
 * Repeats several TradeInfo card fields, but the two classes are unrelated, so values must be
 * copied field by field. bankName has a setter only and cannot be read back here. The class is
 * Serializable through BaseBean.
 */
public class OrderBean extends BaseBean {

	private String cardNo;

	private String cardHolder;

	private String expiry;

	private String cvn;

	private String bankName;

	private String remark;

	/**
	 * Raw List: element types are not checked, so readers must cast each element.
	 */
	private List items;

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}

	/**
	 * @return the cardHolder
	 */
	public String getCardHolder() {
		return cardHolder;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param cardNo
	 *            the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}

	/**
	 * @param cardHolder
	 *            the cardHolder to set
	 */
	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	/**
	 * @return the expiry
	 */
	public String getExpiry() {
		return expiry;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the cvn
	 */
	public String getCvn() {
		return cvn;
	}

	/**
	 * @param bankName
	 *            the bankName to set
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * @param expiry
	 *            the expiry to set
	 */
	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	/**
	 * @param cvn
	 *            the cvn to set
	 */
	public void setCvn(String cvn) {
		this.cvn = cvn;
	}
}
