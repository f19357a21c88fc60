/*
 * Gives typed access to the sign_up layout, a RelativeLayout holding four EditText fields, two
 * text views, an image and a button. bind looks each up by ID in a fixed order and stops at the
 * first that is absent, throwing an exception that names it; otherwise it builds the binding
 * through the private constructor. The inflate overloads create the tree and call bind. Field
 * names follow the IDs as written, so Newpassword and Register start with capitals, and haveAccont
 * and signUpRegister come from underscore IDs.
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

public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Capitalised like its ID, R.id.Newpassword, so it reads like a type name in calling code.
   */
  @NonNull
  public final EditText Newpassword;

  @NonNull
  public final TextView Register;

  @NonNull
  public final EditText confPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView haveAccont;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatButton signUpRegister;

  @NonNull
  public final EditText usename;

  /**
   * Parameter order must match the constructor call at the end of bind. Swapping two EditText
   * arguments would still compile and would mix up the fields.
   */
  private SignUpBinding(@NonNull RelativeLayout rootView, @NonNull EditText Newpassword,
      @NonNull TextView Register, @NonNull EditText confPassword, @NonNull EditText email,
      @NonNull TextView haveAccont, @NonNull ImageView logo,
      @NonNull AppCompatButton signUpRegister, @NonNull EditText usename) {
    this.rootView = rootView;
    this.Newpassword = Newpassword;
    this.Register = Register;
    this.confPassword = confPassword;
    this.email = email;
    this.haveAccont = haveAccont;
    this.logo = logo;
    this.signUpRegister = signUpRegister;
    this.usename = usename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Newpassword;
      EditText Newpassword = ViewBindings.findChildViewById(rootView, id);
      if (Newpassword == null) {
        break missingId;
      }

      id = R.id.Register;
      TextView Register = ViewBindings.findChildViewById(rootView, id);
      if (Register == null) {
        break missingId;
      }

      id = R.id.confPassword;
      EditText confPassword = ViewBindings.findChildViewById(rootView, id);
      if (confPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.have_accont;
      TextView haveAccont = ViewBindings.findChildViewById(rootView, id);
      if (haveAccont == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.sign_up_register;
      AppCompatButton signUpRegister = ViewBindings.findChildViewById(rootView, id);
      if (signUpRegister == null) {
        break missingId;
      }

      // usename is checked last, so it is reported only when every other view is present.
      id = R.id.usename;
      EditText usename = ViewBindings.findChildViewById(rootView, id);
      if (usename == null) {
        break missingId;
      }

      // All four EditText arguments share a type, so their positions here are the only thing tying
      // each view to its field.
      return new SignUpBinding((RelativeLayout) rootView, Newpassword, Register, confPassword,
          email, haveAccont, logo, signUpRegister, usename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
