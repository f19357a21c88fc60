/*
 * Inflates activity_login_screen and holds typed references to its overlay, button, progress bar
 * and the two text fields with their input layouts. inflate always ends in bind. bind finds each
 * required child under the root by ID, in the order written, and hands them to the private
 * constructor. The first missing child stops the lookup and throws a NullPointerException that
 * names it, so every public field is non-null once a binding exists.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wireguard.android.R;

/**
 * Binds activity_login_screen: the sign-in form.
 */
public final class ActivityLoginScreenBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it is given, so the root must be a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingViewOverlay;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private ActivityLoginScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingViewOverlay, @NonNull AppCompatButton loginButton,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText username,
      @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.loadingViewOverlay = loadingViewOverlay;
    this.loginButton = loginButton;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.progressBar = progressBar;
    this.username = username;
    this.usernameInputLayout = usernameInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from one and its layout_
    // attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent and
    // not the layout root that bind needs. The parent is still passed so the root's LayoutParams
    // come from it.
    View root = inflater.inflate(R.layout.activity_login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_view_overlay;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when no view has this ID.
      FrameLayout loadingViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewOverlay == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Last lookup. A layout missing both username and this view reports username, the earlier
      // check.
      id = R.id.username_input_layout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      return new ActivityLoginScreenBinding((FrameLayout) rootView, loadingViewOverlay,
          loginButton, password, passwordInputLayout, progressBar, username, usernameInputLayout);
    }
    // Turns the ID that broke out of the block into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
