/*
 * Declares the typed binding for one row of the tunnel list. It holds three view references fixed
 * at construction and four bindable variables describing the row's data, plus static factories
 * that inflate or bind R.layout.tunnel_list_item. The setters are left to a subclass, and the
 * getters return what was last stored, or null before any set. A row is created through inflate or
 * bind, after which the collection, key, item and fragment are supplied through the setters.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wireguard.android.R;
import com.wireguard.vpn.databinding.ObservableKeyedArrayList;
import com.wireguard.vpn.fragment.TunnelListFragment;
import com.wireguard.vpn.model.ObservableTunnel;
import com.wireguard.vpn.widget.MultiselectableRelativeLayout;
import com.wireguard.vpn.widget.ToggleSwitch;

public abstract class TunnelListItemBinding extends ViewDataBinding {
  /**
   * The row container, its name label and its toggle, handed in by the subclass constructor and
   * never reassigned.
   */
  @NonNull
  public final MultiselectableRelativeLayout tunnelListItem;

  @NonNull
  public final TextView tunnelName;

  @NonNull
  public final ToggleSwitch tunnelSwitch;

  /**
   * The whole keyed tunnel list, stored next to this row's key and tunnel. No code here ties mKey
   * to mItem; each is stored independently.
   */
  @Bindable
  protected ObservableKeyedArrayList<String, ObservableTunnel> mCollection;

  @Bindable
  protected String mKey;

  @Bindable
  protected ObservableTunnel mItem;

  @Bindable
  protected TunnelListFragment mFragment;

  /**
   * _localFieldCount goes to the base class as the number of observable fields this binding
   * watches.
   */
  protected TunnelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiselectableRelativeLayout tunnelListItem, TextView tunnelName,
      ToggleSwitch tunnelSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tunnelListItem = tunnelListItem;
    this.tunnelName = tunnelName;
    this.tunnelSwitch = tunnelSwitch;
  }

  public abstract void setCollection(
      @Nullable ObservableKeyedArrayList<String, ObservableTunnel> collection);

  @Nullable
  public ObservableKeyedArrayList<String, ObservableTunnel> getCollection() {
    return mCollection;
  }

  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getKey() {
    return mKey;
  }

  public abstract void setItem(@Nullable ObservableTunnel item);

  @Nullable
  public ObservableTunnel getItem() {
    return mItem;
  }

  public abstract void setFragment(@Nullable TunnelListFragment fragment);

  @Nullable
  public TunnelListFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default component. root and attachToRoot follow LayoutInflater, so with attachToRoot
   * false the row only takes root's layout parameters.
   */
  @NonNull
  public static TunnelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TunnelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TunnelListItemBinding>inflateInternal(inflater, R.layout.tunnel_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TunnelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TunnelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created detached and without parent layout parameters.
    return ViewDataBinding.<TunnelListItemBinding>inflateInternal(inflater, R.layout.tunnel_list_item, null, false, component);
  }

  /**
   * Wraps a row view already inflated from tunnel_list_item rather than creating a new one, using
   * the default component.
   */
  public static TunnelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TunnelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TunnelListItemBinding)bind(component, view, R.layout.tunnel_list_item);
  }
}
