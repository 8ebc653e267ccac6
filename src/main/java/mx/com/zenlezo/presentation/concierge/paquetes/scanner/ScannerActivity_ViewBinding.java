/*
 * Binds the activity's scanner view field and clears it again. The one-argument constructor looks
 * the view up in the window's decor view, and unbind nulls the field, which is allowed once.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.scanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;

import mx.com.zenlezo.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", CodeScannerView.class);
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
  }
}
