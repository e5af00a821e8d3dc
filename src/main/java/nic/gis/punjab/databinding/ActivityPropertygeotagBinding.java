/*
 * Binds the activity_propertygeotag layout to typed fields under a CoordinatorLayout root: two
 * buttons, an image view, a scroll view and a linear layout. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves the five children in a fixed order and stops at the
 * first one absent; callers holding an already inflated tree can call it directly. Once
 * constructed, all fields are final and non-null, so screen code can read them without further
 * checks.
 */
package nic.gis.punjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nic.gis.punjab.R;

public final class ActivityPropertygeotagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button attach;

  @NonNull
  public final LinearLayout imagenameTxtandclrbtn;

  @NonNull
  public final ScrollView imagenamesscroll;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final Button submit;

  private ActivityPropertygeotagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button attach, @NonNull LinearLayout imagenameTxtandclrbtn,
      @NonNull ScrollView imagenamesscroll, @NonNull ImageView imageview, @NonNull Button submit) {
    this.rootView = rootView;
    this.attach = attach;
    this.imagenameTxtandclrbtn = imagenameTxtandclrbtn;
    this.imagenamesscroll = imagenamesscroll;
    this.imageview = imageview;
    this.submit = submit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertygeotagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertygeotagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView below, since the inflater itself is
    // never asked to attach.
    View root = inflater.inflate(R.layout.activity_propertygeotag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertygeotagBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order attach, imagenameTxtandclrbtn, imagenamesscroll, imageview, submit,
    // and the break leaves id at the first one absent. A layout missing both imageview and submit
    // therefore reports only imageview.
    missingId: {
      id = R.id.attach;
      Button attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.imagenameTxtandclrbtn;
      LinearLayout imagenameTxtandclrbtn = ViewBindings.findChildViewById(rootView, id);
      if (imagenameTxtandclrbtn == null) {
        break missingId;
      }

      id = R.id.imagenamesscroll;
      ScrollView imagenamesscroll = ViewBindings.findChildViewById(rootView, id);
      if (imagenamesscroll == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a wrong root type surfaces as a
      // ClassCastException, not the missing-view message.
      return new ActivityPropertygeotagBinding((CoordinatorLayout) rootView, attach,
          imagenameTxtandclrbtn, imagenamesscroll, imageview, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
