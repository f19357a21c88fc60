/*
 * Declares the typed binding for the tunnel_list_fragment layout. It holds seven view references
 * fixed at construction and three bindable variables whose setters are left to a subclass, plus
 * static factories that inflate or bind the layout. Callers get an instance through inflate or
 * bind, then supply the fragment, the tunnels list and the row configuration handler through the
 * setters. The getters only return whatever was last stored.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wireguard.android.R;
import com.wireguard.vpn.databinding.ObservableKeyedArrayList;
import com.wireguard.vpn.databinding.ObservableKeyedRecyclerViewAdapter;
import com.wireguard.vpn.fragment.TunnelListFragment;
import com.wireguard.vpn.model.ObservableTunnel;

public abstract class TunnelListFragmentBinding extends ViewDataBinding {
  /**
   * View references the subclass constructor pulls from the inflated layout; they are final, so
   * each stays the same view for the binding's lifetime.
   */
  @NonNull
  public final TextView appNameTextView;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView connectedStatus;

  @NonNull
  public final AppCompatImageView imageSwitcher;

  @NonNull
  public final Space midSpacer;

  @NonNull
  public final TextView selectServerBtn;

  @NonNull
  public final Space topSpacer;

  /**
   * Backing fields for the bindable variables: the concrete setters write them and the getters
   * read them back unchanged, and each stays null until set.
   */
  @Bindable
  protected TunnelListFragment mFragment;

  @Bindable
  protected ObservableKeyedRecyclerViewAdapter.RowConfigurationHandler mRowConfigurationHandler;

  @Bindable
  protected ObservableKeyedArrayList<String, ObservableTunnel> mTunnels;

  /**
   * Receives views already looked up by the subclass; _localFieldCount goes to the base class as
   * the number of observable fields this binding watches.
   */
  protected TunnelListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameTextView, Space bottomSpacer, TextView connectedStatus,
      AppCompatImageView imageSwitcher, Space midSpacer, TextView selectServerBtn,
      Space topSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTextView = appNameTextView;
    this.bottomSpacer = bottomSpacer;
    this.connectedStatus = connectedStatus;
    this.imageSwitcher = imageSwitcher;
    this.midSpacer = midSpacer;
    this.selectServerBtn = selectServerBtn;
    this.topSpacer = topSpacer;
  }

  public abstract void setFragment(@Nullable TunnelListFragment fragment);

  @Nullable
  public TunnelListFragment getFragment() {
    return mFragment;
  }

  public abstract void setRowConfigurationHandler(
      @Nullable ObservableKeyedRecyclerViewAdapter.RowConfigurationHandler rowConfigurationHandler);

  @Nullable
  public ObservableKeyedRecyclerViewAdapter.RowConfigurationHandler getRowConfigurationHandler() {
    return mRowConfigurationHandler;
  }

  public abstract void setTunnels(
      @Nullable ObservableKeyedArrayList<String, ObservableTunnel> tunnels);

  @Nullable
  public ObservableKeyedArrayList<String, ObservableTunnel> getTunnels() {
    return mTunnels;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static TunnelListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TunnelListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the root-less variant below, always with
    // R.layout.tunnel_list_fragment.
    return ViewDataBinding.<TunnelListFragmentBinding>inflateInternal(inflater, R.layout.tunnel_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static TunnelListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TunnelListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TunnelListFragmentBinding>inflateInternal(inflater, R.layout.tunnel_list_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static TunnelListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TunnelListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can build the matching binding, and the result is
    // cast to this type.
    return (TunnelListFragmentBinding)bind(component, view, R.layout.tunnel_list_fragment);
  }
}
