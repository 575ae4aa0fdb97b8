/*
 * Declares data access for stored social entries: list all of them, fetch or delete one by id,
 * count them, insert one and clear all.
 */
package com.mivorio.dev540689.app521311.database.dao;

import java.util.List;

public interface DAO {
    List<SocialEntity> getAllSocial();

    SocialEntity getSocial(long id);

    Integer getSocialCount();

    void insertSocial(String social_icon, String social_name, String social_url);

    void deleteSocial(long id);

    void deleteAllSocial();

}
