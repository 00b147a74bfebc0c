/*
 * Holds one TV item as a code, a picture URL and a name. The three-argument constructor takes them
 * in the order code, picture, name, and toString prints them in that same order.
 */
package cn.com.lordavo.pinweicn.entity;

public class HotTvEntity extends BaseResponse {
	private String tvCode;
	private String tvPic;
	private String tvName;

	public HotTvEntity() {

	}

	public HotTvEntity(String tvCode, String tvPic, String tvName) {
		super();
		this.tvCode = tvCode;
		this.tvPic = tvPic;
		this.tvName = tvName;
	}

	public String getTvCode() {
		return tvCode;
	}

	public String getTvName() {
		return tvName;
	}

	public String getTvPic() {
		return tvPic;
	}

	public void setTvCode(String tvCode) {
		this.tvCode = tvCode;
	}

	public void setTvName(String tvName) {
		this.tvName = tvName;
	}

	public void setTvPic(String tvPic) {
		this.tvPic = tvPic;
	}

	@Override
	public String toString() {
		return "HotTvEntity [tvCode=" + tvCode + ", tvPic=" + tvPic
				+ ", tvName=" + tvName + "]";
	}

}
