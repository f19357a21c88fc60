/*
 * Builds authenticated OkHttp requests against one fixed backend base URL. Each builder appends a
 * relative route to the base and forms the Authorization header from a token type and token read
 * from shared preferences through UiUtil. For POST and PUT it also serializes the body object of
 * type T to JSON with Gson. The stored context is used only for those preference reads.
 */
package com.wireguard.vpn.util;

import android.content.Context;

import com.google.gson.Gson;
import com.wireguard.vpn.Constants;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class OkHttpUtil<T> {

    private Context context;

    public OkHttpUtil(Context context){
        this.context = context;
    }

    /**
     * Builds a new client with default settings on every call, so no client is shared between
     * requests.
     */
    public static OkHttpClient getClient()
    {
        return new OkHttpClient.Builder().build();
    }

    public Request createPostHttpRequest(T otherData, final String relativeRoute)
    {
        // The route is appended as is, so it must begin with a slash, as
        // "/device/api/v1/create-update" does.
        String urlPath = "https://backend.example"+relativeRoute;
        // The header is the token type, a space, then the token: type Bearer and token abc give
        // "Bearer abc".
        String authorization =
                UiUtil.getPreferenceString(Constants.TOKEN_TYPE_KEY, context)  +
                " " + UiUtil.getPreferenceString(Constants.TOKEN_KEY, context);

        RequestBody requestBody =  RequestBody.create(
                new Gson().toJson(otherData),
                MediaType.parse("application/json")
        );

        return new Request.Builder()
                .post(requestBody)
                .url(urlPath)
                .addHeader("Authorization", authorization)
                .build();
    }

    public Request createPutHttpRequest(T otherData, final String relativeRoute)
    {
        String urlPath = "https://backend.example"+relativeRoute;
        String authorization =
                UiUtil.getPreferenceString(Constants.TOKEN_TYPE_KEY, context)  +
                        " " + UiUtil.getPreferenceString(Constants.TOKEN_KEY, context);

        RequestBody requestBody =  RequestBody.create(
                new Gson().toJson(otherData),
                MediaType.parse("application/json")
        );

        return new Request.Builder()
                .put(requestBody)
                .url(urlPath)
                .addHeader("Authorization", authorization)
                .build();
    }

    /**
     * A GET carries no body, so any parameters must already be in the route's query string.
     */
    public Request createGetHttpRequest(final String relativeRoute){
        String urlPath = "https://backend.example"+relativeRoute;
        String authorization =
                UiUtil.getPreferenceString(Constants.TOKEN_TYPE_KEY, context)  +
                        " " + UiUtil.getPreferenceString(Constants.TOKEN_KEY, context);

        return new Request.Builder()
                .get()
                .url(urlPath)
                .addHeader("Authorization", authorization)
                .build();
    }
}
