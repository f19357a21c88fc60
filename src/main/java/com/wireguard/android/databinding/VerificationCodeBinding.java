/*
 * Binds the views of the verification_code layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up the four required children by ID and either
 * returns a binding holding them or throws, naming the first ID it could not find.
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

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recoverlogo;

  @NonNull
  public final TextView recovertext;

  @NonNull
  public final EditText recoveryemail;

  @NonNull
  public final AppCompatButton submitcode;

  private VerificationCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView recoverlogo,
      @NonNull TextView recovertext, @NonNull EditText recoveryemail,
      @NonNull AppCompatButton submitcode) {
    this.rootView = rootView;
    this.recoverlogo = recoverlogo;
    this.recovertext = recovertext;
    this.recoveryemail = recoveryemail;
    this.submitcode = submitcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself rather than
    // the parent; attaching is then done by hand with addView, where a null parent would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call while id still
    // holds the ID that was not found.
    missingId: {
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

      id = R.id.recoveryemail;
      EditText recoveryemail = ViewBindings.findChildViewById(rootView, id);
      if (recoveryemail == null) {
        break missingId;
      }

      id = R.id.submitcode;
      AppCompatButton submitcode = ViewBindings.findChildViewById(rootView, id);
      if (submitcode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new VerificationCodeBinding((RelativeLayout) rootView, recoverlogo, recovertext,
          recoveryemail, submitcode);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
