/*
 * Holds one brand entry as a picture URL and a link URL, filled through the two-argument
 * constructor or the setters. The constructor takes brandUrl first and brandPic second, the
 * reverse of the sample order above.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 品牌特卖 品牌信息实体
 * 
 *         [{"brandPic":"url here","brandUrl":"url here"} ]
 * 
 */
public class HomeBuyBrandListEntity extends BaseResponse {
	private String brandUrl;
	private String brandPic;

	public HomeBuyBrandListEntity() {

	}

	public HomeBuyBrandListEntity(String brandUrl, String brandPic) {
		super();
		this.brandUrl = brandUrl;
		this.brandPic = brandPic;
	}

	public String getBrandPic() {
		return brandPic;
	}

	public String getBrandUrl() {
		return brandUrl;
	}

	public void setBrandPic(String brandPic) {
		this.brandPic = brandPic;
	}

	public void setBrandUrl(String brandUrl) {
		this.brandUrl = brandUrl;
	}

}
