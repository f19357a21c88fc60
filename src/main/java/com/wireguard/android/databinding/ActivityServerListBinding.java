/*
 * Inflates activity_server_list and holds typed references to its toolbar, server RecyclerView,
 * progress bar and error text. inflate always ends in bind. bind looks up the four children under
 * the root by ID in order and throws a NullPointerException naming the first one missing.
 * Otherwise it builds the binding through the private constructor.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

/**
 * Binds activity_server_list. Exactly one of the list, the spinner and the error text is meant to
 * show.
 */
public final class ActivityServerListBinding implements ViewBinding {
  /**
   * The LinearLayout root. bind casts the given view to it, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView serverList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, with views already checked for null.
   */
  private ActivityServerListBinding(@NonNull LinearLayout rootView, @NonNull TextView errorLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView serverList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.serverList = serverList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no LayoutParams from one, so its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's own root is returned for bind. The parent,
    // when given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the message: with error_layout and toolbar both absent,
      // error_layout is named.
      id = R.id.error_layout;
      TextView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.server_list;
      RecyclerView serverList = ViewBindings.findChildViewById(rootView, id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityServerListBinding((LinearLayout) rootView, errorLayout, progressBar,
          serverList, toolbar);
    }
    // Full resource name of the missing ID, for example one ending in id/server_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
