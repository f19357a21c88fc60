/*
 * Gives typed access to a server row whose root is a LinearLayout, holding the server name text
 * and the switch_holder layout in final fields once bind has found both.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView serverName;

  @NonNull
  public final RelativeLayout switchHolder;

  private ItemServerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView serverName, @NonNull RelativeLayout switchHolder) {
    this.rootView = rootView;
    this.serverName = serverName;
    this.switchHolder = switchHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sets layout params. Attach stays false so the inflater returns this
    // row's root, which the caller can attach later.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // R.id.serverName is also looked up by ItemVpnTunnelBinding. The ID only has to match within
      // this row's tree, and the first match among the root's children is taken.
      id = R.id.serverName;
      AppCompatTextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.switch_holder;
      RelativeLayout switchHolder = ViewBindings.findChildViewById(rootView, id);
      if (switchHolder == null) {
        break missingId;
      }

      return new ItemServerBinding((LinearLayout) rootView, serverName, switchHolder);
    }
    // Only a break reaches here. id then holds the first missing ID, with serverName checked
    // before switch_holder, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
