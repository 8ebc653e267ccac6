/*
 * Binds the layout's scanner view into ScannerActivity's scannerView field and clears it again on
 * unbind. A missing view or a view of the wrong type fails at bind time.
 */
package mx.com.zenlezo.presentation.controlAcceso.scanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;

import mx.com.zenlezo.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Looks the view up under the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", CodeScannerView.class);
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
  }
}
