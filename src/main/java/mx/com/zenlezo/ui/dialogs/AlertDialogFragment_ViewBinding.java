/*
 * Fills the five view fields of AlertDialogFragment from the inflated layout by id and clears them
 * again in unbind. findRequiredViewAsType throws if a view is missing or has another type, so the
 * layout must hold all five ids.
 */
package mx.com.zenlezo.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  @UiThread
  public AlertDialogFragment_ViewBinding(AlertDialogFragment target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageAlertDialog, "field 'image'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleAlertDialog, "field 'lblTitle'", TextView.class);
    target.lblMessage = Utils.findRequiredViewAsType(source, R.id.tvMessageAlertDialog, "field 'lblMessage'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositiveAlertDialog, "field 'btnPositive'", Button.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegativeAlertDialog, "field 'btnNegative'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogFragment target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the fragment be collected even if clearing a field fails.
    this.target = null;

    target.image = null;
    target.lblTitle = null;
    target.lblMessage = null;
    target.btnPositive = null;
    target.btnNegative = null;
  }
}
