/*
 * Shows the servers assigned to the signed-in user and returns the tapped one to the caller.
 * onCreate wires up the toolbar and list, then fetches the list using the token saved at login.
 * The screen switches among three states: loading shows the spinner only, loaded shows the list
 * only and error shows the error layout only. Tapping an entry puts its name, URL and type into
 * the result intent and finishes with RESULT_OK.
 */
package com.wireguard.vpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wireguard.android.R;
import com.wireguard.android.databinding.ActivityServerListBinding;
import com.wireguard.vpn.Constants;
import com.wireguard.vpn.adapters.ServerListAdapter;
import com.wireguard.vpn.model.ItemServer;
import com.wireguard.vpn.util.UiUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ServerListActivity extends AppCompatActivity {
   private ActivityServerListBinding views;

    /**
     * Created once in onCreate. getServerList later replaces its data on the UI thread.
     */
    private ServerListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ActivityServerListBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        views.toolbar.setTitle(getString(R.string.server_list));
        setSupportActionBar(views.toolbar);
        views.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        views.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The click callback builds the activity result, and the caller reads the three extras
        // under the Constants keys.
        adapter = new ServerListAdapter(server -> {
             Intent intent = new Intent();
             intent.putExtra(Constants.EXTRA_SERVER_NAME, server.getServerName());
             intent.putExtra(Constants.EXTRA_SERVER_URL, server.getServerUrl());
             intent.putExtra(Constants.EXTRA_SERVER_TYPE, server.getServerType());
             setResult(Activity.RESULT_OK, intent);
             finish();
        });
        // Fixed size tells RecyclerView that content changes do not alter the list's own bounds,
        // which spares a relayout on each update.
        views.serverList.setHasFixedSize(true);
        views.serverList.setLayoutManager(new LinearLayoutManager(this));
        views.serverList.setAdapter(adapter);
        getServerList();
    }
    /**
     * Enters the loading state before the call, so a list or error view left from an earlier
     * attempt is hidden while waiting.
     */
    private void getServerList(){
        views.serverList.setVisibility(View.GONE);
        views.progressBar.setVisibility(View.VISIBLE);
        views.errorLayout.setVisibility(View.GONE);
        // The 60-second limit applies separately to connecting, writing and reading, so a slow
        // exchange can take longer than a minute in total.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
        httpClient.newCall(new Request.Builder()
                        .url("https://vpn-backend.example/files/api/v1/get/assigned-servers")
                        .get()
                        .addHeader("Authorization", "Bearer " + UiUtil.getPreferenceString(Constants.TOKEN_KEY, this))
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                // OkHttp calls back on a worker thread, so the view changes are posted to the main
                // thread.
                runOnUiThread(()-> {
                    views.serverList.setVisibility(View.GONE);
                    views.progressBar.setVisibility(View.GONE);
                    views.errorLayout.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // An error status or a missing body throws here and ends in the error layout,
                    // the same as a parse failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    @NonNull ResponseBody body = Objects.requireNonNull(response.body());
                    // The body is read on the worker thread, and only the parsed list is handed to
                    // the UI.
                    String serverListJson = body.string();
                    // An anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ItemServer objects rather than generic maps.
                    Type type = new TypeToken<ArrayList<ItemServer>>() {}.getType();
                    // A literal JSON null yields a null list, which the adapter counts as zero
                    // items.
                    List<ItemServer> serverList = new Gson().fromJson(serverListJson, type);
                    UiUtil.runOnUiThread(()-> {
                        adapter.setServers(serverList);
                        views.serverList.setVisibility(View.VISIBLE);
                        views.progressBar.setVisibility(View.GONE);
                        views.errorLayout.setVisibility(View.GONE);
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(()-> {
                        views.serverList.setVisibility(View.GONE);
                        views.progressBar.setVisibility(View.GONE);
                        views.errorLayout.setVisibility(View.VISIBLE);
                    });
                }
            }
        });
    }

}
