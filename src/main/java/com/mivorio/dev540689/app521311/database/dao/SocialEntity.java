package com.mivorio.dev540689.app521311.database.dao;

/**
 * A social link row as DAO names it; nothing in the app reads its fields.
 */
public class SocialEntity {
}
