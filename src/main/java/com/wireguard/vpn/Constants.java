/*
 * Holds shared string constants: a base address for file requests, keys whose names refer to
 * tokens, login details, device and server settings, and keys for passing a server's URL, name and
 * type between components. Each key's value is its own name.
 */
package com.wireguard.vpn;

public final class Constants {

    public static final String BASE_URL = "https://backend.example/client/api/v1/files";
    public static final String TOKEN_KEY = "TOKEN_KEY";
    public static final String REFRESH_TOKEN_KEY = "REFRESH_TOKEN_KEY";
    public static final String REMEMBER_ME_CHECKED_KEY = "REMEMBER_ME_CHECKED_KEY";
    public static final String DEVICE_ID_KEY = "DEVICE_ID_KEY";
    public static final String SERVER_TYPE_KEY = "SERVER_TYPE_KEY";
    public static final String PREMIUM_USER_KEY = "PREMIUM_USER_KEY";

    public static final String EXTRA_SERVER_URL = "EXTRA_SERVER_URL";
    public static final String EXTRA_SERVER_NAME = "EXTRA_SERVER_NAME";
    public static final String EXTRA_SERVER_TYPE = "EXTRA_SERVER_TYPE";

    public static final String DEVICE_ALREADY_REGISTERED = "DEVICE_ALREADY_REGISTERED";

    public static final String USERNAME_KEY = "USERNAME_KEY";
    public static final String PASSWORD_KEY = "PASSWORD_KEY";
    public static final String TOKEN_TYPE_KEY = "TOKEN_TYPE_KEY";



    /**
     * Private so nothing outside can construct the class; it is used only through its static
     * fields.
     */
    private Constants() {
        // Utility class
    }

}
