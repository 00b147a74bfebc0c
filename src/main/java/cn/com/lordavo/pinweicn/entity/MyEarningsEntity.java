/*
 * Holds one earnings record, a date and an amount, both kept as plain text with no parsing or
 * format check.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 收益实体类
 * 
 * */
public class MyEarningsEntity extends BaseResponse {
	private String EarningDate; // 日期
	private String EarningAmnt; // 收益金额

	public MyEarningsEntity() {
		super();
	}

	public MyEarningsEntity(String earningDate, String earningAmnt) {
		super();
		// The fields start with a capital letter and the parameters do not, so plain assignment
		// reaches the fields without needing this.
		EarningDate = earningDate;
		EarningAmnt = earningAmnt;
	}

	public String getEarningAmnt() {
		return EarningAmnt;
	}

	public String getEarningDate() {
		return EarningDate;
	}

	public void setEarningAmnt(String earningAmnt) {
		EarningAmnt = earningAmnt;
	}

	public void setEarningDate(String earningDate) {
		EarningDate = earningDate;
	}

	@Override
	public String toString() {
		return "MyEarningsEntity [EarningDate=" + EarningDate
				+ ", EarningAmnt=" + EarningAmnt + "]";
	}
}
