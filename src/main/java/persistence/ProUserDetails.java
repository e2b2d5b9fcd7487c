/*
 * Room row of table proUserDetails, keyed by a non-null productId, with an isPremium flag.
 */
package persistence;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "proUserDetails")
public class ProUserDetails {
    @PrimaryKey
    @NonNull
    public String productId = "";
    public boolean isPremium;
}
