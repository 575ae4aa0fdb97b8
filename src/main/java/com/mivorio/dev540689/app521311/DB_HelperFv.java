/*
 * Keeps online favourites in a second database file and reuses every insert, delete and read of
 * DB_Helper. The methods ending in 1 only forward to those methods, and reads build DataListFav
 * rows instead of DataList.
 */
package com.mivorio.dev540689.app521311;

import android.content.Context;

import java.util.ArrayList;

/**
 * Online favourites (mList, mList1, mList2, PlayerActivity/1/2 and MenuFav's second tab), kept in
 * their own database with the same row shape as DB_Helper.
 */
public class DB_HelperFv extends DB_Helper {

    public DB_HelperFv(Context context) {
        // A separate file keeps these rows apart from the offline ones, even though the table has
        // the same name.
        super(context, "favourites_online.db");
    }

    public void addChansonToPlaylist1(String name, String name1, String name2, String name3, String name4, String path, int position) {
        addChansonToPlaylist(name, name1, name2, name3, name4, path, position);
    }

    public void deleteChanson1(String name, String name1, String name2, String name3, String name4, String path, int position) {
        deleteChanson(name, name1, name2, name3, name4, path, position);
    }

    public ArrayList<DataListFav> getAllPlaylistRows1() {
        return readRows(DataListFav::new);
    }
}
