/*
 * Binds the app_bar_main layout, a CoordinatorLayout holding nineteen required child views: a
 * spinner, a list view, three text views, four floating action buttons, an image button, a table
 * row, three linear layouts and five table layouts. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up every child by ID in a fixed order, then either returns a
 * binding with all fields set or throws on the first missing view. Because every field is final
 * and non-null after construction, callers can read them directly without null checks or repeated
 * lookups.
 */
package nic.gis.punjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nic.gis.punjab.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind. It is cast to CoordinatorLayout only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Spinner bufferlayerSpinner;

  @NonNull
  public final LinearLayout childLinear;

  @NonNull
  public final TableRow clearrow;

  @NonNull
  public final ImageButton editingbtn;

  @NonNull
  public final LinearLayout editinglinearview;

  @NonNull
  public final TextView editingtxt;

  @NonNull
  public final LinearLayout editoptionslayout;

  @NonNull
  public final ListView editoptionslist;

  @NonNull
  public final TableLayout idBufferSpinnerTable;

  /**
   * The four buttons of this type are held as the Material FloatingActionButton, so callers can
   * use its show and hide methods without casting.
   */
  @NonNull
  public final FloatingActionButton idLocator;

  @NonNull
  public final FloatingActionButton idResetClear;

  @NonNull
  public final TableLayout idTableLayout2;

  @NonNull
  public final TableLayout idTableLayout3;

  @NonNull
  public final TableLayout idTableLayout6;

  @NonNull
  public final TableLayout idTableLayout7;

  @NonNull
  public final FloatingActionButton idZoomin;

  @NonNull
  public final FloatingActionButton idZoomout;

  @NonNull
  public final TextView textLocationId;

  @NonNull
  public final TextView textfextentId;

  /**
   * Only bind calls this private constructor, passing the views in field order. Many parameters
   * share a type: five TableLayouts, four FloatingActionButtons, three TextViews and three
   * LinearLayouts. Swapping two of the same type would still compile but would store the wrong
   * view in a field.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Spinner bufferlayerSpinner,
      @NonNull LinearLayout childLinear, @NonNull TableRow clearrow, @NonNull ImageButton editingbtn,
      @NonNull LinearLayout editinglinearview, @NonNull TextView editingtxt,
      @NonNull LinearLayout editoptionslayout, @NonNull ListView editoptionslist,
      @NonNull TableLayout idBufferSpinnerTable, @NonNull FloatingActionButton idLocator,
      @NonNull FloatingActionButton idResetClear, @NonNull TableLayout idTableLayout2,
      @NonNull TableLayout idTableLayout3, @NonNull TableLayout idTableLayout6,
      @NonNull TableLayout idTableLayout7, @NonNull FloatingActionButton idZoomin,
      @NonNull FloatingActionButton idZoomout, @NonNull TextView textLocationId,
      @NonNull TextView textfextentId) {
    this.rootView = rootView;
    this.bufferlayerSpinner = bufferlayerSpinner;
    this.childLinear = childLinear;
    this.clearrow = clearrow;
    this.editingbtn = editingbtn;
    this.editinglinearview = editinglinearview;
    this.editingtxt = editingtxt;
    this.editoptionslayout = editoptionslayout;
    this.editoptionslist = editoptionslist;
    this.idBufferSpinnerTable = idBufferSpinnerTable;
    this.idLocator = idLocator;
    this.idResetClear = idResetClear;
    this.idTableLayout2 = idTableLayout2;
    this.idTableLayout3 = idTableLayout3;
    this.idTableLayout6 = idTableLayout6;
    this.idTableLayout7 = idTableLayout7;
    this.idZoomin = idZoomin;
    this.idZoomout = idZoomout;
    this.textLocationId = textLocationId;
    this.textfextentId = textfextentId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: a given parent only supplies layout params, and addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // The nineteen lookups run in field order, and each sets id before searching. On a break, id
    // therefore names the view that was absent: a layout lacking id_zoomout but holding every
    // earlier view reports R.id.id_zoomout, even if textLocation_id is also missing.
    missingId: {
      id = R.id.bufferlayer_spinner;
      Spinner bufferlayerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bufferlayerSpinner == null) {
        break missingId;
      }

      id = R.id.child_linear;
      LinearLayout childLinear = ViewBindings.findChildViewById(rootView, id);
      if (childLinear == null) {
        break missingId;
      }

      id = R.id.clearrow;
      TableRow clearrow = ViewBindings.findChildViewById(rootView, id);
      if (clearrow == null) {
        break missingId;
      }

      id = R.id.editingbtn;
      ImageButton editingbtn = ViewBindings.findChildViewById(rootView, id);
      if (editingbtn == null) {
        break missingId;
      }

      id = R.id.editinglinearview;
      LinearLayout editinglinearview = ViewBindings.findChildViewById(rootView, id);
      if (editinglinearview == null) {
        break missingId;
      }

      id = R.id.editingtxt;
      TextView editingtxt = ViewBindings.findChildViewById(rootView, id);
      if (editingtxt == null) {
        break missingId;
      }

      id = R.id.editoptionslayout;
      LinearLayout editoptionslayout = ViewBindings.findChildViewById(rootView, id);
      if (editoptionslayout == null) {
        break missingId;
      }

      id = R.id.editoptionslist;
      ListView editoptionslist = ViewBindings.findChildViewById(rootView, id);
      if (editoptionslist == null) {
        break missingId;
      }

      // The R.id names keep the layout's spelling, such as id_bufferSpinnerTable, while the local
      // and field names drop underscores and capitalise the next letter. Each ID must stay paired
      // with the right local when a lookup is added or edited.
      id = R.id.id_bufferSpinnerTable;
      TableLayout idBufferSpinnerTable = ViewBindings.findChildViewById(rootView, id);
      if (idBufferSpinnerTable == null) {
        break missingId;
      }

      id = R.id.id_locator;
      FloatingActionButton idLocator = ViewBindings.findChildViewById(rootView, id);
      if (idLocator == null) {
        break missingId;
      }

      id = R.id.id_ResetClear;
      FloatingActionButton idResetClear = ViewBindings.findChildViewById(rootView, id);
      if (idResetClear == null) {
        break missingId;
      }

      id = R.id.id_tableLayout2;
      TableLayout idTableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (idTableLayout2 == null) {
        break missingId;
      }

      id = R.id.id_tableLayout3;
      TableLayout idTableLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (idTableLayout3 == null) {
        break missingId;
      }

      id = R.id.id_tableLayout6;
      TableLayout idTableLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (idTableLayout6 == null) {
        break missingId;
      }

      id = R.id.id_tableLayout7;
      TableLayout idTableLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (idTableLayout7 == null) {
        break missingId;
      }

      id = R.id.id_zoomin;
      FloatingActionButton idZoomin = ViewBindings.findChildViewById(rootView, id);
      if (idZoomin == null) {
        break missingId;
      }

      id = R.id.id_zoomout;
      FloatingActionButton idZoomout = ViewBindings.findChildViewById(rootView, id);
      if (idZoomout == null) {
        break missingId;
      }

      id = R.id.textLocation_id;
      TextView textLocationId = ViewBindings.findChildViewById(rootView, id);
      if (textLocationId == null) {
        break missingId;
      }

      id = R.id.textfextent_id;
      TextView textfextentId = ViewBindings.findChildViewById(rootView, id);
      if (textfextentId == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a CoordinatorLayout
      // gives a ClassCastException instead of the missing-view message.
      return new AppBarMainBinding((CoordinatorLayout) rootView, bufferlayerSpinner, childLinear,
          clearrow, editingbtn, editinglinearview, editingtxt, editoptionslayout, editoptionslist,
          idBufferSpinnerTable, idLocator, idResetClear, idTableLayout2, idTableLayout3,
          idTableLayout6, idTableLayout7, idZoomin, idZoomout, textLocationId, textfextentId);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message names the view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
