/*
 * Gives typed access to the header layout's views: inflate or bind finds the logo image and the
 * username text by ID once, checks that both are present, and keeps them in final fields beside
 * the RelativeLayout root.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView logoWhite;

  @NonNull
  public final AppCompatTextView usernameTextview;

  private HeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView logoWhite, @NonNull AppCompatTextView usernameTextview) {
    this.rootView = rootView;
    this.logoWhite = logoWhite;
    this.usernameTextview = usernameTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because LayoutInflater would otherwise return the parent rather
    // than the layout root. The parent, if any, still supplies layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.logoWhite;
      AppCompatImageView logoWhite = ViewBindings.findChildViewById(rootView, id);
      if (logoWhite == null) {
        break missingId;
      }

      id = R.id.username_textview;
      AppCompatTextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a layout whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new HeaderLayoutBinding((RelativeLayout) rootView, logoWhite, usernameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
