/*
 * Declares a per-user record of an external account. Its companion registers seven indexed
 * attributes: the owning User, the ExternalAccountType, a first-login instant, a login flag,
 * identifier and name strings, and an ExternalAccountSyncInfo link. Each accessor reads its
 * attribute through attr with the given user's tag.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BooleanTypeAdapter
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class UserExternalAccount_Aggregation(uid: String) : ReadOnlyEntity(uid, Companion) {
    companion object : EntityType2<UserExternalAccount_Aggregation>(UserExternalAccount_Aggregation::class, "ef5f9424-48d6-11e6-8ab8-5dllKDvpCKvRJ3AWyAhqw1AY", ::UserExternalAccount_Aggregation) {
        val USER = entityAttribute("User", User, EntityConfig.sixtyDaysMillis, "user", indexed = true)
        val EXTERNAL_ACCOUNT_TYPE = entityAttribute("ExternalAccountType", ExternalAccountType, EntityConfig.sixtyDaysMillis, "external_account_type", indexed = true)
        val FIRST_LOGIN = getBaseInstance("FirstLogin", InstantType, EntityConfig.sixtyDaysMillis, "first_login", indexed = true)
        /**
         * Durations differ per attribute: the owner, account type and first login use
         * sixtyDaysMillis, the identifier uses fifteenDaysMillis, and the flag, name and sync info
         * use twoDaysMillis.
         */
        val IS_LOGIN_OK = getBaseInstance("IsLoginOk", BooleanTypeAdapter, EntityConfig.twoDaysMillis, "is_login_ok", indexed = true)
        val ACCOUNT_IDENTIFIER = getBaseInstance("AccountIdentifier", StringType, EntityConfig.fifteenDaysMillis, "account_identifier", indexed = true)
        val ACCOUNT_NAME = getBaseInstance("AccountName", StringType, EntityConfig.twoDaysMillis, "account_name", indexed = true)
        /**
         * ExternalAccountSyncInfo.Companion is named explicitly here, but it is the same object
         * that a bare class name refers to in the other declarations.
         */
        val SYNC_INFO = entityAttribute("SyncInfo", ExternalAccountSyncInfo.Companion, EntityConfig.twoDaysMillis, "sync_info", indexed = true)
    }

    fun user(user: User) = attr(USER, user.tag)
    fun externalAccountType(user: User) = attr(EXTERNAL_ACCOUNT_TYPE, user.tag)
    fun firstLogin(user: User) = attr(FIRST_LOGIN, user.tag)
    fun isLoginOk(user: User) = attr(IS_LOGIN_OK, user.tag)
    fun accountIdentifier(user: User) = attr(ACCOUNT_IDENTIFIER, user.tag)
    fun accountName(user: User) = attr(ACCOUNT_NAME, user.tag)
    fun syncInfo(user: User) = attr(SYNC_INFO, user.tag)
}
