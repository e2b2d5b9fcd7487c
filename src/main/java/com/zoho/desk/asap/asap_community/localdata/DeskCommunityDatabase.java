package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.RoomDatabase;

/**
 * The community kept on the device. The topic screen holds it; nothing of the community's is kept in it yet.
 */
public abstract class DeskCommunityDatabase extends RoomDatabase {
}
