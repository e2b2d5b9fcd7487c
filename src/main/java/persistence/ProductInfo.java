/*
 * Room row of table skudetails, keyed by a non-null productId, holding one product's details.
 */
package persistence;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "skudetails")
public class ProductInfo {
    @PrimaryKey
    @NonNull
    public String productId = "";
    public String type;
    public String title;
    public String description;
    public String price;
    /**
     * Boxed Long, so a row can store no amount.
     */
    public Long priceAmountMicros;
    public String priceCurrencyCode;
}
