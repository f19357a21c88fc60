/*
 * Concrete binding for the fragment layout. It maps the inflated view tree into an eight-slot
 * array, hands the seven named views to the base class, and tracks pending work in a bit mask
 * guarded by the instance monitor. Construction ends with invalidateAll, so a first rebind is
 * requested, and executeBindings only clears the mask. The three setters store their values
 * without marking anything dirty, while a whole-object change to the observed tunnels list sets
 * bit 0x1.
 */
package com.wireguard.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wireguard.android.R;

public class TunnelListFragmentBindingImpl extends TunnelListFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root
   * ConstraintLayout, which gives the eight slots passed to mapBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.topSpacer, 1);
    sViewsWithIds.put(R.id.connectedStatus, 2);
    sViewsWithIds.put(R.id.imageSwitcher, 3);
    sViewsWithIds.put(R.id.appNameTextView, 4);
    sViewsWithIds.put(R.id.midSpacer, 5);
    sViewsWithIds.put(R.id.selectServerBtn, 6);
    sViewsWithIds.put(R.id.bottomSpacer, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public TunnelListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an array of 8 entries using the id-to-slot table; sIncludes
    // is null, so no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TunnelListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, matching the single observed field that onFieldChange
    // handles. The view casts follow slot order, so slot 4 becomes appNameTextView and slot 1
    // becomes topSpacer.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (android.widget.Space) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.Space) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Space) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by the single 0x8 bit;
        // hasPendingBindings then reports true until executeBindings runs.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stays true unless the id matches none of the three, so callers can tell whether the variable
    // belongs to this layout.
    boolean variableSet = true;
    // 14, 34 and 28 are the generated BR ids of fragment, tunnels and rowConfigurationHandler
    if (14 == variableId) {
      setFragment((com.wireguard.vpn.fragment.TunnelListFragment) variable);
    }
    else if (34 == variableId) {
      setTunnels((com.wireguard.vpn.databinding.ObservableKeyedArrayList<java.lang.String, com.wireguard.vpn.model.ObservableTunnel>) variable);
    }
    else if (28 == variableId) {
      setRowConfigurationHandler((com.wireguard.vpn.databinding.ObservableKeyedRecyclerViewAdapter.RowConfigurationHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Each setter only stores the reference: it sets no dirty bit and requests no rebind.
   */
  public void setFragment(@Nullable com.wireguard.vpn.fragment.TunnelListFragment Fragment) {
    this.mFragment = Fragment;
  }
  public void setTunnels(@Nullable com.wireguard.vpn.databinding.ObservableKeyedArrayList<java.lang.String, com.wireguard.vpn.model.ObservableTunnel> Tunnels) {
    this.mTunnels = Tunnels;
  }
  public void setRowConfigurationHandler(@Nullable com.wireguard.vpn.databinding.ObservableKeyedRecyclerViewAdapter.RowConfigurationHandler RowConfigurationHandler) {
    this.mRowConfigurationHandler = RowConfigurationHandler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the tunnels list; any other id falls through and reports no change.
        return onChangeTunnels((com.wireguard.vpn.databinding.ObservableKeyedArrayList<java.lang.String, com.wireguard.vpn.model.ObservableTunnel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTunnels(com.wireguard.vpn.databinding.ObservableKeyedArrayList<java.lang.String, com.wireguard.vpn.model.ObservableTunnel> Tunnels, int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true reports the change as relevant to this binding.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every pending bit, for example 0x8 after construction or 0x1 after a tunnels
      // change, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8 once the
   * field initializers have run.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
