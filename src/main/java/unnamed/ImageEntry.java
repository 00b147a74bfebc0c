/*
 * Describes one image by its name and three URLs: a plain one, a thumbnail and a large one.
 * ProductDetail keeps a list of these as its items. It is Serializable on its own because it does
 * not extend BaseEntity.
 */
package unnamed;

import java.io.Serializable;

public class ImageEntry implements Serializable {
    private String name;
    private String url;
    private String thumbUrl;
    private String bigUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
