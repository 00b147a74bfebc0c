package cn.com.lordavo.pinweicn.entity;

/**
 * One brand on the brand home page (element productBrand).
 */
public class ProductBrand extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private String url;
	private String picture;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicture() {
		return picture;
	}

}
