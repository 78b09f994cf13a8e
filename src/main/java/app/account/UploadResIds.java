/*
 * Holds a single compile-time int constant named upload_avatar.
 */
package app.account;

public final class UploadResIds {
    public static final int upload_avatar = 2131623937;
}
