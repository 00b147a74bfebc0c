/*
 * Carries a user id, a phone number and a list of ticket templates, each template being an id,
 * picture name and description. The outer class and its nested template class both extend
 * BaseResponse, and each has a no-argument constructor plus one that sets all of its own fields.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

public class TicketTemplateListEntity extends BaseResponse{
	
	private String userId;
	private String phoneNumber;
	private  List<TicketTemplateEntity> list;  
	/**
	 * @see 券模版内部类
	 *
	 */
	public class TicketTemplateEntity extends BaseResponse{
		/**
		 * TicketTemplateEntity is a non-static inner class, so every instance is bound to an
		 * enclosing TicketTemplateListEntity and is created from outside as outer.new
		 * TicketTemplateEntity(...); it cannot be built without one.
		 */
		private String taelConfId;
		private String taelPicName;
		private String taelDesc;
		public TicketTemplateEntity() {
			super();
		}
		
		public TicketTemplateEntity(String taelConfId, String taelPicName, String taelDesc) {
			super();
			this.taelConfId = taelConfId;
			this.taelPicName = taelPicName;
			this.taelDesc = taelDesc;
		}

		public String getTaelConfId() {
			return taelConfId;
		}

		public String getTaelDesc() {
			return taelDesc;
		}

		public String getTaelPicName() {
			return taelPicName;
		}

		public void setTaelConfId(String taelConfId) {
			this.taelConfId = taelConfId;
		}

		public void setTaelDesc(String taelDesc) {
			this.taelDesc = taelDesc;
		}

		public void setTaelPicName(String taelPicName) {
			this.taelPicName = taelPicName;
		}
		
	}
	
	public TicketTemplateListEntity() {
		super();
	}
	
	public TicketTemplateListEntity(String userId, String phoneNumber, List<TicketTemplateEntity> list) {
		super();
		this.userId = userId;
		this.phoneNumber = phoneNumber;
		// Stores the given list reference without copying, so later changes to the caller's list
		// show up here.
		this.list = list;
	}


	public List<TicketTemplateEntity> getList() {
		return list;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getUserId() {
		return userId;
	}
	public void setList(List<TicketTemplateEntity> list) {
		this.list = list;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
