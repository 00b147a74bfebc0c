/*
 * Holds one product's code, name, price, main image, description, brand, stock, sales, category
 * and URL, plus a list of ImageEntry items and the inherited BaseEntity fields. Price, stock and
 * sales are Strings, so no numeric checks happen here.
 */
package unnamed;

import java.util.List;

public class ProductDetail extends BaseEntity {
    private String goodsCode;
    private String goodsName;
    private String goodsPrice;
    private String goodsImage;
    private String goodsDesc;

    private String brand;
    private String stock;
    private String sales;
    private String category;
    private String url;
    /**
     * setItems stores the given list reference and getItems returns that same reference. Changes
     * made to the list after setItems therefore show through getItems. The field is null until
     * set.
     */
    private List<ImageEntry> items;

    public void setItems(List<ImageEntry> items) {
        this.items = items;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getStock() {
        return stock;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSales() {
        return sales;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getBrand() {
        return brand;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<ImageEntry> getItems() {
        return items;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
}
