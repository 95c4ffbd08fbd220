/*
 * Holds the views of R.layout.picker_dialog: a LinearLayout root with two buttons, three
 * NumberPickers, two radio buttons and a RadioGroup. inflate builds the tree and passes its root
 * to bind. bind checks the eight ids in a fixed order and throws with the resource name of the
 * first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class PickerDialogBinding {
  private final LinearLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final NumberPicker firstPicker;

  public final NumberPicker secondPicker;

  public final NumberPicker thirdPicker;

  /**
   * firstRadio and secondRadio are found by their own ids from the root, separately from
   * radioGroup, which is checked after them.
   */
  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioGroup radioGroup;

  private PickerDialogBinding(LinearLayout rootView, Button firstButton,
      Button secondButton, NumberPicker firstPicker,
      NumberPicker secondPicker, NumberPicker thirdPicker,
      RadioButton firstRadio, RadioButton secondRadio,
      RadioGroup radioGroup) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.thirdPicker = thirdPicker;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives root its layout params. The addView below
    // attaches it only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break reports the current one. If first_button,
    // second_button and first_picker are found but second_picker is not, the message names
    // second_picker and the rest are skipped.
    missingId: {
      id = R.id.first_button;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.first_picker;
      NumberPicker firstPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = R.id.second_picker;
      NumberPicker secondPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.third_picker;
      NumberPicker thirdPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (thirdPicker == null) {
        break missingId;
      }

      id = R.id.first_radio;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups succeed.
      return new PickerDialogBinding((LinearLayout) rootView, firstButton, secondButton,
          firstPicker, secondPicker, thirdPicker, firstRadio, secondRadio, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
