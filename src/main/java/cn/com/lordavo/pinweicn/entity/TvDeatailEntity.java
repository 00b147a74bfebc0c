/*
 * Holds one TV entry: code, name, picture and the namePy string, each stored and returned
 * unchanged; TvListEntity groups these into a list.
 */
package cn.com.lordavo.pinweicn.entity;

public class TvDeatailEntity {

	private String namePy;
	private String tvCode;
	private String tvName;
	private String tvPic;
	public String getNamePy() {
		return namePy;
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
	public void setNamePy(String namePy) {
		this.namePy = namePy;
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
	
	
}
