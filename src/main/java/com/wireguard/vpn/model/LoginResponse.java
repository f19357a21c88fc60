/*
 * Gson fills the fields by name; the nested Data holds the tokens, the token type and the user
 * name.
 */
package com.wireguard.vpn.model;

/**
 * The backend's login reply, read by Gson: {"error", "code", "message", "data"}.
 */
public class LoginResponse {

    /**
     * When absent from the JSON, error stays false and code stays 0, as primitives keep their
     * defaults.
     */
    private boolean error;
    private int code;
    private String message;
    /**
     * Null when the reply carries no data object.
     */
    private Data data;

    public boolean isError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;
        private String refreshToken;
        private String tokenType;
        private String username;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public String getUsername() {
            return username;
        }
    }
}
