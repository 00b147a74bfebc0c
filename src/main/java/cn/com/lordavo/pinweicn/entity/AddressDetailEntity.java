/*
 * One delivery address record with id, area, detail line, freight price, phone and receiver name,
 * each a String with a getter and setter. It does not extend BaseResponse and serves as the
 * element type of AddressListEntity's list.
 */
package cn.com.lordavo.pinweicn.entity;

public class AddressDetailEntity {
	// 地址编号
	private String addressId;
	// 收货地址区域
	private String area;
	// 收货地址详情
	private String detail;
	// 收货人运费价格
	private String freightPrice;
	// 收货人电话号码
	private String phoneNo;
	// 收货人姓名
	private String receiver;

	public String getAddressId() {
		return addressId;
	}

	public String getArea() {
		return area;
	}

	public String getDetail() {
		return detail;
	}

	/**
	 * The freight price is returned as the same text that was set, never checked or parsed, so any
	 * arithmetic needs a conversion by the caller.
	 */
	public String getFreightPrice() {
		return freightPrice;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setFreightPrice(String freightPrice) {
		this.freightPrice = freightPrice;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

}
