// Stand-in for the billing library's SkuInfo: a product id and its price string.
package games.moisoni.google_iab.models;

/**
 * The real class also has title, description and more.
 */
public class SkuInfo {
    private final String sku;
    private final String price;

    public SkuInfo(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
