/*
 * Wraps one private SharedPreferences file behind typed getters and setters, with one key constant
 * per value. Every write goes through putString or putBoolean and is committed with apply. A
 * string key that was never written reads as the empty string, and a flag that was never written
 * reads as false.
 */
package com.pelralia.angel.yonghu.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session and settings, kept in the app's SharedPreferences. Every instance reads and
 * writes the same file, so a value written through one is seen by all others.
 */
public class PreferenceStorage {

    /**
     * Changing the file name or any key below leaves values stored under the old name unread.
     */
    private static final String FILE_NAME = "user_storage";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_NAME = "name";
    private static final String KEY_AD_IMG_ID = "ad_img_id";
    private static final String KEY_HOT_LINE = "hot_line";
    private static final String KEY_WEB_SITE = "web_site";
    private static final String KEY_WECHAT_LOGIN = "wechat_login";
    private static final String KEY_WECHAT_BINDING = "wechat_binding";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_BIND_ID = "bind_id";

    private final SharedPreferences preferences;

    public PreferenceStorage(Context context) {
        // Uses the application context, so an instance held by an activity does not keep that
        // activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // A key that was never written returns the empty string instead of null.
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply changes the in-memory value at once, so a get right after it sees the new value
        // before it reaches disk.
        preferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The session token sent with the requests. */
    public String getToken() {
        // Read again on every call, so a token replaced through any instance is used by the next
        // request.
        return getString(KEY_TOKEN);
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    /** The user's id; it is also the alias the push service is bound to. */
    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    /** The phone number the user logs in with. */
    public String getPhone() {
        return getString(KEY_PHONE);
    }

    public void setPhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    /** The login password, used to log in again when the token expires; cleared on logout. */
    public String getPassword() {
        return getString(KEY_PASSWORD);
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    public void setName(String name) {
        putString(KEY_NAME, name);
    }

    /** The id of the image the ad screen shows. */
    public String getAdImgId() {
        return getString(KEY_AD_IMG_ID);
    }

    public void setAdImgId(String adImgId) {
        putString(KEY_AD_IMG_ID, adImgId);
    }

    public String getHotLine() {
        return getString(KEY_HOT_LINE);
    }

    public void setHotLine(String hotLine) {
        putString(KEY_HOT_LINE, hotLine);
    }

    public String getWebSite() {
        return getString(KEY_WEB_SITE);
    }

    public void setWebSite(String webSite) {
        putString(KEY_WEB_SITE, webSite);
    }

    /** Whether the current session was opened through WeChat; cleared on logout. */
    public boolean isWechatLogin() {
        // False until a value has been stored.
        return preferences.getBoolean(KEY_WECHAT_LOGIN, false);
    }

    public void setWechatLogin(boolean wechatLogin) {
        putBoolean(KEY_WECHAT_LOGIN, wechatLogin);
    }

    /** Whether the WeChat authorisation under way binds WeChat to the account instead of logging in. */
    public boolean isWechatBinding() {
        return preferences.getBoolean(KEY_WECHAT_BINDING, false);
    }

    public void setWechatBinding(boolean wechatBinding) {
        putBoolean(KEY_WECHAT_BINDING, wechatBinding);
    }

    public void setOpenId(String openId) {
        putString(KEY_OPEN_ID, openId);
    }

    /** The id of the user's WeChat binding, needed to remove it. */
    public String getBindId() {
        // Empty until setBindId has stored a value.
        return getString(KEY_BIND_ID);
    }

    public void setBindId(String bindId) {
        putString(KEY_BIND_ID, bindId);
    }
}
