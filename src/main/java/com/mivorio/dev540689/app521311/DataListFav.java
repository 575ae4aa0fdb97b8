/*
 * Gives DB_HelperFv's rows their own type while keeping DataList's fields and key.
 */
package com.mivorio.dev540689.app521311;

/**
 * One stored online favourite (DB_HelperFv); the same row as DataList.
 */
public class DataListFav extends DataList {

    public DataListFav(String name, String name1, String name2, String name3, String name4, String path, String position) {
        super(name, name1, name2, name3, name4, path, position);
    }

    /**
     * Returns exactly the getNamePosition key.
     */
    public String getNamePosition1() {
        return getNamePosition();
    }
}
