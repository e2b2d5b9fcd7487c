package com.DalnoVo;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import persistence.BillingQueries;
import persistence.ProUserDetails;
import persistence.ProductInfo;

/**
 * Version 2 must match the version passed to RoomOpenHelper.Delegate in SubscriptionDatabase_Impl.
 * Entity columns must match the schema checked there.
 */
@Database(entities = {ProUserDetails.class, ProductInfo.class}, version = 2, exportSchema = false)
public abstract class SubscriptionDatabase extends RoomDatabase {
    public static SubscriptionDatabase instance;

    public abstract BillingQueries subscriptionDao();
}
