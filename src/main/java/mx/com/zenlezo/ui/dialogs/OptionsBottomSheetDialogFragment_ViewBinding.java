/*
 * Sets the list view field of OptionsBottomSheetDialogFragment from the inflated layout by id and
 * clears it in unbind. A missing view or one of the wrong type throws while binding, and a second
 * unbind throws.
 */
package mx.com.zenlezo.ui.dialogs;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class OptionsBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private OptionsBottomSheetDialogFragment target;

  @UiThread
  public OptionsBottomSheetDialogFragment_ViewBinding(OptionsBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lvOptions, "field 'lvOptions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOptions = null;
  }
}
