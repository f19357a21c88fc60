/*
 * Gives typed access to a card list item. bind finds the server name text and two images,
 * tunnel_switch and vpn_logo, under a CardView root and keeps them in final fields. inflate builds
 * the card first and then calls bind.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

public final class ItemSeverListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView serverName;

  @NonNull
  public final AppCompatImageView tunnelSwitch;

  @NonNull
  public final AppCompatImageView vpnLogo;

  private ItemSeverListBinding(@NonNull CardView rootView, @NonNull AppCompatTextView serverName,
      @NonNull AppCompatImageView tunnelSwitch, @NonNull AppCompatImageView vpnLogo) {
    this.rootView = rootView;
    this.serverName = serverName;
    this.tunnelSwitch = tunnelSwitch;
    this.vpnLogo = vpnLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the item_sever_list layout. Attach is false so the card itself is returned, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_sever_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeverListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order server_name, tunnel_switch, vpn_logo. If the last two are both
      // absent, the message names tunnel_switch.
      id = R.id.server_name;
      AppCompatTextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.tunnel_switch;
      AppCompatImageView tunnelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tunnelSwitch == null) {
        break missingId;
      }

      id = R.id.vpn_logo;
      AppCompatImageView vpnLogo = ViewBindings.findChildViewById(rootView, id);
      if (vpnLogo == null) {
        break missingId;
      }

      // The CardView cast runs after all three lookups, so a wrong root type shows up as
      // ClassCastException only when the children are all present.
      return new ItemSeverListBinding((CardView) rootView, serverName, tunnelSwitch, vpnLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
