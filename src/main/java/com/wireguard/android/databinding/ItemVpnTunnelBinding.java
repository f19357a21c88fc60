/*
 * Gives typed access to a tunnel list item with a ConstraintLayout root. bind finds the serverName
 * text and the vpnIcon image by ID, and the binding keeps them and the root in final fields.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

public final class ItemVpnTunnelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final AppCompatImageView vpnIcon;

  private ItemVpnTunnelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView serverName,
      @NonNull AppCompatImageView vpnIcon) {
    this.rootView = rootView;
    this.serverName = serverName;
    this.vpnIcon = vpnIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpnTunnelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not applied, since LayoutInflater builds
    // layout params only from a given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpnTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vpn_tunnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpnTunnelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.serverName;
      // The TextView type check happens at assignment. A view with this ID but of another class
      // throws ClassCastException here rather than breaking out.
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.vpnIcon;
      AppCompatImageView vpnIcon = ViewBindings.findChildViewById(rootView, id);
      if (vpnIcon == null) {
        break missingId;
      }

      return new ItemVpnTunnelBinding((ConstraintLayout) rootView, serverName, vpnIcon);
    }
    // id still holds the ID being looked up when the break happened, so a missing vpnIcon yields a
    // message ending in :id/vpnIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
