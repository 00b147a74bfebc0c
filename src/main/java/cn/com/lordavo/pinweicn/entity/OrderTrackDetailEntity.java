package cn.com.lordavo.pinweicn.entity;

/**
 * One step of a parcel's track (element expressRecord): when and what happened.
 */
public class OrderTrackDetailEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String time;
	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

}
