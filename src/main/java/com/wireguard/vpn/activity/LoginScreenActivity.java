/*
 * Signs a user in and then fetches the configuration files assigned to that account. A tap on the
 * login button checks both fields and posts them as JSON. On a success reply it stores the token,
 * username, refresh token and token type in preferences and marks the user premium. It then
 * requests the file list with the new bearer token and hands each listed file, with its URL
 * rewritten, to the download helper. Network callbacks run off the main thread, so every UI change
 * in them is posted back through the UI helper, and each failure shows a dialog and restores the
 * form.
 */
package com.wireguard.vpn.activity;

import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.wireguard.android.databinding.ActivityLoginScreenBinding;
import com.wireguard.vpn.Constants;
import com.wireguard.vpn.model.ConfigFile;
import com.wireguard.vpn.model.LoginResponse;
import com.wireguard.vpn.model.ServerConfigs;
import com.wireguard.vpn.util.DownloadConfigFiles;
import com.wireguard.vpn.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginScreenActivity extends AppCompatActivity {

   private ActivityLoginScreenBinding views;

   /**
    * Response code the login reply must carry, together with a false error flag, for the sign-in
    * to count as successful.
    */
   private static final int OK_CODE = 9000;
   /**
    * The pattern is literal, so its dots and slashes need no escaping, and replaceAll swaps every
    * occurrence in a file URL.
    */
   private static final Pattern LOCALHOST_FILES_PATTERN = Pattern.compile("https://localhost/files", Pattern.LITERAL);
   private int serverListCount = 0, counter = 0;

    /**
     * Tag handed to TrafficStats so socket traffic from the tagged thread is grouped under this
     * value in network statistics.
     */
    private static final int THREAD_ID = 10_000;

      @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          views = ActivityLoginScreenBinding.inflate(getLayoutInflater());
          setContentView(views.getRoot());

          views.loginButton.setOnClickListener(view -> {
              submit();
          });
    }

    /**
     * Checks the fields before any network work. The first empty field gets an inline error and
     * nothing is sent, so with both fields empty only the email error shows.
     */
    private void submit() {
        String username = views.username.getText().toString();
        String password = views.password.getText().toString();
        if (username.isEmpty()) {
            views.usernameInputLayout.setError("Email can not be empty");
            return;
        }
        if (password.isEmpty()) {
            views.passwordInputLayout.setError("Password can not be empty");
            return;
        }
        actuallySubmit(new LoginDto(username, password));
    }

      /**
       * Locks the form with the overlay, the spinner and a disabled button, so a second tap cannot
       * start a parallel login. Every failure path below undoes exactly these three changes.
       */
      private void actuallySubmit(LoginDto loginDto) {
          views.loadingViewOverlay.setVisibility(View.VISIBLE);
          views.progressBar.setVisibility(View.VISIBLE);
          views.loginButton.setEnabled(false);
          TrafficStats.setThreadStatsTag(THREAD_ID);
          OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
          // Gson serialises the DTO by its field names, so the JSON body carries username and
          // password keys.
          RequestBody requestBody = RequestBody.create(new Gson().toJson(loginDto),MediaType.parse("application/json"));
          // enqueue returns at once, and the callback runs later on an OkHttp worker thread. That
          // is why UI work inside it goes through runOnUiThread.
          okHttpClient.newCall(new Request.Builder()
                  .post(requestBody)
                  .url("https://vpn-backend.example/auth/login")
                  .build()).enqueue(new Callback() {
              @Override
              public void onFailure(@NonNull Call call, @NonNull IOException e) {
                  UiUtil.runOnUiThread(()->{
                      UiUtil.showAlertDialog(LoginScreenActivity.this,"Error occurred",e.getLocalizedMessage(),"OK");
                      views.loadingViewOverlay.setVisibility(View.GONE);
                      views.progressBar.setVisibility(View.GONE);
                      views.loginButton.setEnabled(true);
                  });
              }
              @Override
              public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                  try {
                      // string() reads the whole body in one go. The HTTP status is not checked,
                      // so an error reply's body is parsed the same way and judged by its own
                      // error flag and code. A null body, or an empty reply for which Gson returns
                      // null, throws inside the try and lands in the catch below.
                      String body = response.body().string();
                      LoginResponse loginResponse = new Gson().fromJson(body,LoginResponse.class);

                      // An error flag or a code other than OK_CODE re-enables the form so the user
                      // can try again.
                      if (loginResponse.isError() || loginResponse.getCode() != OK_CODE) {
                          UiUtil.runOnUiThread(()->{
                              UiUtil.showAlertDialog(LoginScreenActivity.this,"Error occurred",loginResponse.getMessage(),"Ok");
                              views.loadingViewOverlay.setVisibility(View.GONE);
                              views.progressBar.setVisibility(View.GONE);
                              views.loginButton.setEnabled(true);
                          });
                      }
                      // This is the exact complement of the check above, so exactly one of the two
                      // branches runs. The token is passed straight to the file fetch rather than
                      // read back from preferences.
                      if (!loginResponse.isError() && loginResponse.getCode() == OK_CODE) {
                          Log.w("LOGIN_SUCCESSFULLY", "code=" + loginResponse.getCode());
                          UiUtil.savePreferenceString(Constants.TOKEN_KEY, loginResponse.getData().getToken(),LoginScreenActivity.this);
                          UiUtil.savePreferenceString(Constants.USERNAME_KEY, loginResponse.getData().getUsername(),LoginScreenActivity.this);
                          UiUtil.savePreferenceString(Constants.REFRESH_TOKEN_KEY, loginResponse.getData().getRefreshToken(),LoginScreenActivity.this);
                          UiUtil.savePreferenceString(Constants.TOKEN_TYPE_KEY, loginResponse.getData().getTokenType(),LoginScreenActivity.this);
                          // Every successful login sets the premium flag to true.
                          UiUtil.saveBoolean(Constants.PREMIUM_USER_KEY, true,LoginScreenActivity.this);
                          fetchConfigFiles(loginResponse.getData().getToken());
                      }

                  } catch (Exception e){
                      // Parse failures and storage failures both end up here, including a reply
                      // whose data object is null.
                      e.printStackTrace();
                      UiUtil.runOnUiThread(()->{
                          UiUtil.showAlertDialog(LoginScreenActivity.this,"Error occurred",e.getLocalizedMessage(),"OK");
                          views.loadingViewOverlay.setVisibility(View.GONE);
                          views.progressBar.setVisibility(View.GONE);
                          views.loginButton.setEnabled(true);
                      });
                  }
              }
          });
      }

      /**
       * Requests the account's file list with the bearer token from login and starts one download
       * per entry. It runs only after a successful login.
       */
      private void fetchConfigFiles(String token) {
          OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
          okHttpClient.newCall(new Request.Builder()
                  .get()
                  .url("https://vpn-backend.example/files/api/v1/my-institution-files")
                  .addHeader("Authorization", "Bearer " + token)
                  .build()).enqueue(new Callback() {
              @Override
              public void onFailure(@NonNull Call call, @NonNull IOException e) {
                  UiUtil.runOnUiThread(()->{
                      UiUtil.showAlertDialog(LoginScreenActivity.this,"Error occurred",e.getLocalizedMessage(),"OK");
                      views.loadingViewOverlay.setVisibility(View.GONE);
                      views.progressBar.setVisibility(View.GONE);
                      views.loginButton.setEnabled(true);
                  });
              }
              @Override
              public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                  try {
                      // ServerConfigs.getServers parses the raw body. Any exception thrown inside
                      // the loop stops the remaining downloads and shows a single error dialog.
                      for (ConfigFile server : ServerConfigs.getServers(response.body().string())) {
                          // Config file URLs point at localhost; rewrite them to the remote server
                          DownloadConfigFiles.downloadConfigFileFromRemoteServer(LoginScreenActivity.this,
                                  LOCALHOST_FILES_PATTERN.matcher(server.getUrl()).replaceAll(Matcher.quoteReplacement("https://vpn-backend.example/files/api/v1/my-institution-files")),
                                  server.getName(),
                                  new DownloadConfigFiles.OnDownloadFinishedListener() {
                                      @Override
                                      public void onDownloadFinished(String downloadedFilePath) {

                                      }
                                  });
                      }
                  } catch (Exception e){
                      e.printStackTrace();
                      UiUtil.runOnUiThread(()->{
                          UiUtil.showAlertDialog(LoginScreenActivity.this,"Error occurred",e.getLocalizedMessage(),"OK");
                          views.loadingViewOverlay.setVisibility(View.GONE);
                          views.progressBar.setVisibility(View.GONE);
                          views.loginButton.setEnabled(true);
                      });
                  }
              }
          });
      }
   /**
    * Increments counter, then imports the file at newUri, wrapped as a file URI.
    */
   private void afterImporting(String newUri){
       counter += 1;
       if(counter < serverListCount){
           importVpnServers(Uri.fromFile(new File(newUri)));
       } else {
           importVpnServers(Uri.fromFile(new File(newUri)));
       }
   }

    private void importVpnServers(Uri uri) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

        });
    }

    /**
     * Request payload for the login call. Gson writes its two fields under their own names.
     */
    class LoginDto{
      private String username;
      private String password;

      LoginDto(String username,String password){
          this.username = username;
          this.password = password;
      }
      public String getUsername() {
          return username;
      }

      public void setUsername(String username) {
          this.username = username;
      }

      public String getPassword() {
          return password;
      }

      public void setPassword(String password) {
          this.password = password;
      }

      @NonNull
      @Override
      public String toString() {
          return "LoginDto{" +
                  "username='" + username + '\'' +
                  ", password='" + password + '\'' +
                  '}';
      }
  }
}
