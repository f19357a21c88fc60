/*
 * Inflates activity_home and holds typed references to its views. Both inflate overloads end in
 * bind, which looks up each required child by ID under the root in a fixed order and passes them
 * to the private constructor. At the first child that is absent, bind throws a
 * NullPointerException naming its ID, so a built binding never holds a null view.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.wireguard.android.R;

/**
 * Binds activity_home. The root DrawerLayout is exposed twice, through getRoot() and drawerLayout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as drawerLayout, since bind passes the root view for
   * both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout loadingViewOverlay;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatImageView power;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton viewServers;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout loadingViewOverlay, @NonNull NavigationView navView,
      @NonNull AppCompatImageView power, @NonNull TextView serverName, @NonNull Toolbar toolbar,
      @NonNull AppCompatButton viewServers) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.loadingViewOverlay = loadingViewOverlay;
    this.navView = navView;
    this.power = power;
    this.serverName = serverName;
    this.toolbar = toolbar;
    this.viewServers = viewServers;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no LayoutParams to build from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. The parent still
    // shapes the root's LayoutParams, and the returned view is the layout's root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the DrawerLayout, so it is cast rather than looked up; a root of any
      // other type makes this throw ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Checks run in this order, so with both power and toolbar absent the message names power.
      id = R.id.loading_view_overlay;
      FrameLayout loadingViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewOverlay == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.power;
      AppCompatImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_servers;
      AppCompatButton viewServers = ViewBindings.findChildViewById(rootView, id);
      if (viewServers == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, loadingViewOverlay,
          navView, power, serverName, toolbar, viewServers);
    }
    // getResourceName gives the full name in the form package:id/entry, for example one ending in
    // id/serverName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
