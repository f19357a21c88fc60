/*
 * Gives typed access to the login screen layout, whose ConstraintLayout root doubles as the
 * mainContainer field. bind finds the two buttons, two text views and a spacer by ID in a fixed
 * order and passes them, with the root, to the private constructor. The inflate overloads create
 * the tree and then call bind.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loginButton;

  /**
   * Same object as the root, obtained by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView termsOfService;

  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton loginButton, @NonNull ConstraintLayout mainContainer,
      @NonNull AppCompatTextView privacyPolicy, @NonNull AppCompatButton skipButton,
      @NonNull Space spacer, @NonNull AppCompatTextView termsOfService) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.mainContainer = mainContainer;
    this.privacyPolicy = privacyPolicy;
    this.skipButton = skipButton;
    this.spacer = spacer;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the ConstraintLayout root, not the parent, comes back and can
    // be bound. Attaching happens below only on request.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // mainContainer is the root itself. findChildViewById searches only children, so the
      // reference comes from this cast. The cast throws ClassCastException if the root is another
      // type, before the remaining lookups run.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.privacyPolicy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The spacer is looked up and required like the visible views, so removing it from the
      // layout makes bind fail.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      AppCompatTextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      return new LoginActivityBinding((ConstraintLayout) rootView, loginButton, mainContainer,
          privacyPolicy, skipButton, spacer, termsOfService);
    }
    // For example, with loginButton present but privacyPolicy missing, id is R.id.privacyPolicy
    // here and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
