/*
 * Registers this device with the backend and reports its connection status, each through one
 * asynchronous HTTP call built by OkHttpUtil. getMyDeviceUuid sends device details and, on a
 * successful reply, stores the device id the server assigns plus a registered flag in shared
 * preferences. toggleDeviceStatus later reads that stored id to name the device. Both methods
 * return at once, and OkHttp handles each reply on its own background thread.
 */
package com.wireguard.vpn.util;

import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.wireguard.vpn.Application;
import com.wireguard.vpn.Constants;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class DumaVPNServices {

    /**
     * A reply counts as success only when this code comes with a false error flag.
     */
    private static final int SUCCESS = 9000;

    private DumaVPNServices() {
        //This class isn't allowed to be instantiated
    }

    /**
     * Results appear only later, as the two preference entries written in the response callback.
     */
    public static void getMyDeviceUuid() {
        OkHttpUtil util = new OkHttpUtil(Application.get().getApplicationContext());

        final String deviceName = UiUtil.getDeviceManufacturer() + " " + UiUtil.getModel();
        final String osVersion = UiUtil.getAndroidVersion();
        String uniqueID = Settings.Secure.getString(Application.get().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null. The fallback is a new random UUID on each call, so such a device
        // reports a different id every time.
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
        }

        //Initialize CreateDevice DTO
        DeviceDto createDeviceDto = new DeviceDto();
        createDeviceDto.setManufacturer(deviceName);
        createDeviceDto.setOsName("Android");
        createDeviceDto.setOsVersion(osVersion);
        createDeviceDto.setDeviceId(uniqueID);

        // Gson turns the DTO into JSON, and the request carries the stored Authorization header.
        Request request = util.createPostHttpRequest(createDeviceDto, "/device/api/v1/create-update");
        OkHttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // An OkHttp response body can be read only once, so the text is kept for both
                    // logging and parsing.
                    final String stringResponse = response.body().string();
                    Log.d("CREATE_DEVICE_RES", stringResponse);
                    JsonElement data = JsonParser.parseString(stringResponse);
                    // If the error or code field is missing, get() returns null and the call
                    // throws. The catch below only logs it.
                    boolean error = data.getAsJsonObject().get("error").getAsBoolean();
                    int code = data.getAsJsonObject().get("code").getAsInt();

                    // Example: a reply with error false and code 9000 stores data.deviceId. Error
                    // false with any other code stores nothing.
                    if (!error && code == SUCCESS) {
                        String storedDeviceId = data
                                                .getAsJsonObject()
                                                .get("data")
                                                .getAsJsonObject()
                                                .get("deviceId")
                                                .getAsString();

                        // toggleDeviceStatus reads this DEVICE_ID_KEY entry to address the device.
                        UiUtil.savePreferenceString(Constants.DEVICE_ID_KEY, storedDeviceId, Application.get().getApplicationContext());
                        UiUtil.saveBoolean(Constants.DEVICE_ALREADY_REGISTERED, true, Application.get().getApplicationContext());
                    }
                }catch (Exception e){
                    Log.e("CREATE_DEVICE_ERR", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Sends the status and the stored device id as query parameters. It therefore depends on
     * getMyDeviceUuid having stored an id earlier. The reply is only logged.
     */
    public static void toggleDeviceStatus(final String status) {
        OkHttpUtil util = new OkHttpUtil(Application.get().getApplicationContext());
        Request request = util.createGetHttpRequest("/device/api/v1/toggle-status?device-id="+
                                                    UiUtil.getPreferenceString(Constants.DEVICE_ID_KEY, Application.get().getApplicationContext()) +
                                                    "&status=" +status);

        OkHttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String stringRes = response.body().string();
                Log.d("DEVICE_STATUS", stringRes);
            }
        });
    }
}
