/*
 * Wraps the activity_erroractivity layout and holds typed references to its RelativeLayout root,
 * its exit button and one text view. Both inflate methods end in bind, and bind can also be called
 * on a view tree inflated elsewhere. bind resolves each child by ID once, so later code reads the
 * fields instead of repeating lookups.
 */
package nic.gis.punjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nic.gis.punjab.R;

public final class ActivityErroractivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ErrorExitBtn;

  @NonNull
  public final TextView textView4;

  private ActivityErroractivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ErrorExitBtn, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.ErrorExitBtn = ErrorExitBtn;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErroractivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the returned root has no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErroractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a given parent only supplies layout params for the
    // root. Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_erroractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErroractivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // searching for. For example, if the button is found but textView4 is not, id equals
    // R.id.textView4 and the exception names that resource.
    missingId: {
      id = R.id.ErrorExitBtn;
      Button ErrorExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (ErrorExitBtn == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // RelativeLayout fails with a ClassCastException rather than the missing-view message.
      return new ActivityErroractivityBinding((RelativeLayout) rootView, ErrorExitBtn, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
