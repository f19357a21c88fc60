/*
 * Gives typed access to the reset_password layout under a RelativeLayout root. bind finds a
 * button, two EditText fields, an image and a text view by ID, failing on the first that is
 * absent. The binding keeps them in final fields. Reading entered text or wiring the button is
 * left to the caller through these fields.
 */
package com.wireguard.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wireguard.android.R;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton changepassword;

  /**
   * confpass and newpass are both EditText and both required; bind only finds them and reads
   * neither's content.
   */
  @NonNull
  public final EditText confpass;

  @NonNull
  public final EditText newpass;

  @NonNull
  public final ImageView recoverlogo;

  @NonNull
  public final TextView recovertext;

  private ResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton changepassword, @NonNull EditText confpass,
      @NonNull EditText newpass, @NonNull ImageView recoverlogo, @NonNull TextView recovertext) {
    this.rootView = rootView;
    this.changepassword = changepassword;
    this.confpass = confpass;
    this.newpass = newpass;
    this.recoverlogo = recoverlogo;
    this.recovertext = recovertext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the RelativeLayout root is returned rather than the parent. A non-null
    // parent only lends layout params here.
    View root = inflater.inflate(R.layout.reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.changepassword;
      // A view with this ID that is not an AppCompatButton makes this assignment throw
      // ClassCastException, not a missing-view error.
      AppCompatButton changepassword = ViewBindings.findChildViewById(rootView, id);
      if (changepassword == null) {
        break missingId;
      }

      id = R.id.confpass;
      EditText confpass = ViewBindings.findChildViewById(rootView, id);
      if (confpass == null) {
        break missingId;
      }

      id = R.id.newpass;
      EditText newpass = ViewBindings.findChildViewById(rootView, id);
      if (newpass == null) {
        break missingId;
      }

      id = R.id.recoverlogo;
      ImageView recoverlogo = ViewBindings.findChildViewById(rootView, id);
      if (recoverlogo == null) {
        break missingId;
      }

      id = R.id.recovertext;
      TextView recovertext = ViewBindings.findChildViewById(rootView, id);
      if (recovertext == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ResetPasswordBinding((RelativeLayout) rootView, changepassword, confpass, newpass,
          recoverlogo, recovertext);
    }
    // Gets here only via break, with id holding the first absent ID in the order changepassword,
    // confpass, newpass, recoverlogo, recovertext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
