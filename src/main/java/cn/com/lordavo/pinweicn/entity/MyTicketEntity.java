package cn.com.lordavo.pinweicn.entity;

/**
 * One voucher of the user.
 */
public class MyTicketEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
