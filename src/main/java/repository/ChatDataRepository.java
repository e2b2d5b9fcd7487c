/*
 * Lazily builds one shared repository around the subscription database's DAO. getInstance is
 * synchronized, so concurrent first calls create the database and the repository only once.
 */
package repository;

import android.content.Context;

import androidx.room.Room;

import com.DalnoVo.SubscriptionDatabase;

public class ChatDataRepository {
    public static ChatDataRepository instance;

    public final Object dataSource;

    public ChatDataRepository(Object dataSource) {
        this.dataSource = dataSource;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized ChatDataRepository getInstance(Context context) {
        if (instance == null) {
            if (SubscriptionDatabase.instance == null) {
                // Built on the application context so no Activity is held. Main-thread queries are
                // allowed, and a schema version change drops and recreates the tables instead of
                // migrating them.
                SubscriptionDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                                SubscriptionDatabase.class, "subscription_database")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
            }
            instance = new ChatDataRepository(SubscriptionDatabase.instance.subscriptionDao());
        }
        return instance;
    }
}
