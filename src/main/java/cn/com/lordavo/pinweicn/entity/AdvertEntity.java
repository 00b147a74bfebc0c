/*
 * Holds one advert's flag, link URL and picture URL as plain mutable fields with a getter and
 * setter each, and extends BaseResponse so the advert also carries that base class's fields.
 */
package cn.com.lordavo.pinweicn.entity;

/**
 * 广告的实体类
 *
 */
public class AdvertEntity extends BaseResponse {

    private static final long serialVersionUID = -372810764777905041L;

    /**
     * All three fields stay null until their setters run.
     */
    private String advertFlag;// 广告标示
    private String advertLinkUrl;// 广告的链接
    private String advertPictureUrl;// 广告的图片

    public String getAdvertFlag() {
        return advertFlag;
    }

    public String getAdvertLinkUrl() {
        return advertLinkUrl;
    }

    public String getAdvertPictureUrl() {
        return advertPictureUrl;
    }

    public void setAdvertFlag(String advertFlag) {
        this.advertFlag = advertFlag;
    }

    public void setAdvertLinkUrl(String advertLinkUrl) {
        this.advertLinkUrl = advertLinkUrl;
    }

    public void setAdvertPictureUrl(String advertPictureUrl) {
        this.advertPictureUrl = advertPictureUrl;
    }

}
