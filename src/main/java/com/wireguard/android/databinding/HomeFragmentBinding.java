/*
 * Gives typed access to the home screen layout, whose root is a DrawerLayout. The inflate
 * overloads build the view tree and hand it to bind. bind looks up fifteen child views by ID in a
 * fixed order and stops at the first one that is absent; otherwise it passes them all, with the
 * root, to the private constructor. The result keeps each view in a final public field, so the
 * tree is searched once per binding rather than on every access.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.wireguard.android.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout connectedStatusLayout;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView dumaLogo;

  @NonNull
  public final Space midBottomSpacer;

  @NonNull
  public final Space midSpacer;

  @NonNull
  public final ImageView navMenus;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView selectServerTextView;

  @NonNull
  public final ImageView statusConnected;

  @NonNull
  public final ImageView statusDisconnected;

  @NonNull
  public final TextView timerShow;

  @NonNull
  public final View topGradientView;

  @NonNull
  public final RelativeLayout vpnSwitchLayout;

  @NonNull
  public final ImageView vpnSwitchOffIndicator;

  @NonNull
  public final ImageView vpnSwitchOnIndicator;

  @NonNull
  public final ImageView wordDottedImageView;

  /**
   * Private, so instances come only from bind after every view has been found. The argument order
   * must match the call at the end of bind.
   */
  private HomeFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout connectedStatusLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull AppCompatImageView dumaLogo, @NonNull Space midBottomSpacer,
      @NonNull Space midSpacer, @NonNull ImageView navMenus, @NonNull NavigationView navView,
      @NonNull TextView selectServerTextView, @NonNull ImageView statusConnected,
      @NonNull ImageView statusDisconnected, @NonNull TextView timerShow,
      @NonNull View topGradientView, @NonNull RelativeLayout vpnSwitchLayout,
      @NonNull ImageView vpnSwitchOffIndicator, @NonNull ImageView vpnSwitchOnIndicator,
      @NonNull ImageView wordDottedImageView) {
    this.rootView = rootView;
    this.connectedStatusLayout = connectedStatusLayout;
    this.drawerLayout = drawerLayout;
    this.dumaLogo = dumaLogo;
    this.midBottomSpacer = midBottomSpacer;
    this.midSpacer = midSpacer;
    this.navMenus = navMenus;
    this.navView = navView;
    this.selectServerTextView = selectServerTextView;
    this.statusConnected = statusConnected;
    this.statusDisconnected = statusDisconnected;
    this.timerShow = timerShow;
    this.topGradientView = topGradientView;
    this.vpnSwitchLayout = vpnSwitchLayout;
    this.vpnSwitchOffIndicator = vpnSwitchOffIndicator;
    this.vpnSwitchOnIndicator = vpnSwitchOnIndicator;
    this.wordDottedImageView = wordDottedImageView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns the inflated DrawerLayout rather than the parent. A
    // non-null parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported even if several are
      // absent. For example, with navView and timerShow both gone, the block breaks at navView and
      // the message names that ID.
      id = R.id.connectedStatusLayout;
      // findChildViewById casts to the declared type, so a view with this ID but of a different
      // class throws ClassCastException instead of breaking out.
      RelativeLayout connectedStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedStatusLayout == null) {
        break missingId;
      }

      // The root itself is the drawer. ViewBindings.findChildViewById searches only the root's
      // children, so this reference comes from a cast, which throws ClassCastException if the
      // layout root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.dumaLogo;
      AppCompatImageView dumaLogo = ViewBindings.findChildViewById(rootView, id);
      if (dumaLogo == null) {
        break missingId;
      }

      id = R.id.midBottomSpacer;
      Space midBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (midBottomSpacer == null) {
        break missingId;
      }

      id = R.id.midSpacer;
      Space midSpacer = ViewBindings.findChildViewById(rootView, id);
      if (midSpacer == null) {
        break missingId;
      }

      id = R.id.navMenus;
      ImageView navMenus = ViewBindings.findChildViewById(rootView, id);
      if (navMenus == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.selectServerTextView;
      TextView selectServerTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectServerTextView == null) {
        break missingId;
      }

      id = R.id.statusConnected;
      ImageView statusConnected = ViewBindings.findChildViewById(rootView, id);
      if (statusConnected == null) {
        break missingId;
      }

      id = R.id.statusDisconnected;
      ImageView statusDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (statusDisconnected == null) {
        break missingId;
      }

      id = R.id.timerShow;
      TextView timerShow = ViewBindings.findChildViewById(rootView, id);
      if (timerShow == null) {
        break missingId;
      }

      id = R.id.topGradientView;
      View topGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topGradientView == null) {
        break missingId;
      }

      id = R.id.vpnSwitchLayout;
      RelativeLayout vpnSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpnSwitchLayout == null) {
        break missingId;
      }

      id = R.id.vpnSwitchOffIndicator;
      ImageView vpnSwitchOffIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpnSwitchOffIndicator == null) {
        break missingId;
      }

      id = R.id.vpnSwitchOnIndicator;
      ImageView vpnSwitchOnIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpnSwitchOnIndicator == null) {
        break missingId;
      }

      id = R.id.wordDottedImageView;
      ImageView wordDottedImageView = ViewBindings.findChildViewById(rootView, id);
      if (wordDottedImageView == null) {
        break missingId;
      }

      // drawerLayout and the root argument are the same DrawerLayout, cast twice.
      return new HomeFragmentBinding((DrawerLayout) rootView, connectedStatusLayout, drawerLayout,
          dumaLogo, midBottomSpacer, midSpacer, navMenus, navView, selectServerTextView,
          statusConnected, statusDisconnected, timerShow, topGradientView, vpnSwitchLayout,
          vpnSwitchOffIndicator, vpnSwitchOnIndicator, wordDottedImageView);
    }
    // Reached only by a break. getResourceName turns the stored ID into package:id/name form, such
    // as <package>:id/navView, so the message names the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException from bind or from either inflate overload,
    // never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
