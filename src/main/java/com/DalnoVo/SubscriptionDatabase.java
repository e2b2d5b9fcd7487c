package com.DalnoVo;

import androidx.room.RoomDatabase;

import persistence.BillingQueries;
import persistence.ProUserDetails;
import persistence.ProductInfo;

/**
 * Version 2 must match the version passed to RoomOpenHelper.Delegate in SubscriptionDatabase_Impl.
 * Entity columns must match the schema checked there. SubscriptionDatabase_Impl is written out, so
 * the class carries no @Database(entities = {ProUserDetails.class, ProductInfo.class}, version = 2)
 * for Room's processor to generate it a second time.
 */
public abstract class SubscriptionDatabase extends RoomDatabase {
    public static SubscriptionDatabase instance;

    public abstract BillingQueries subscriptionDao();
}
