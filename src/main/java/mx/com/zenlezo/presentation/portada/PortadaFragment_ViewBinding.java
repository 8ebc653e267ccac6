/*
 * Connects a PortadaFragment to its inflated layout. The constructor finds each view by resource
 * id in the source view and assigns it to the fragment's fields. It also installs debounced click
 * listeners on four containers, each forwarding to one of the fragment's click handlers. The views
 * that carry listeners are also kept in this object's own fields so that unbind can detach those
 * listeners later. unbind clears the fragment's view fields and the listeners, and it works only
 * once: a second call throws IllegalStateException.
 */
package mx.com.zenlezo.presentation.portada;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.zenlezo.R;

public class PortadaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private PortadaFragment target;

  /**
   * Kept apart from target.lyGas so the listener can still be removed in unbind after the
   * fragment's field has been nulled.
   */
  private View viewLyGas;

  private View viewLyLuz;

  /**
   * lyCuotas and lyTotal have no field in the fragment, so these references are this object's only
   * hold on them for removing their listeners.
   */
  private View viewLyCuotas;

  private View viewLyTotal;

  public PortadaFragment_ViewBinding(final PortadaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from source or the view is not of
    // the given class. The quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.lyCards = Utils.findRequiredViewAsType(source, R.id.lyCards, "field 'lyCards'", LinearLayout.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    target.lblError = Utils.findRequiredViewAsType(source, R.id.lblError, "field 'lblError'", TextView.class);
    target.spnDepto = Utils.findRequiredViewAsType(source, R.id.spnDepto, "field 'spnDepto'", Spinner.class);
    target.spnMoneda = Utils.findRequiredViewAsType(source, R.id.spnMoneda, "field 'spnMoneda'", Spinner.class);
    target.lblFormasPago = Utils.findRequiredViewAsType(source, R.id.lblFormasPago, "field 'lblFormasPago'", TextView.class);
    target.lblCuoatas = Utils.findRequiredViewAsType(source, R.id.lblCuoatas, "field 'lblCuoatas'", TextView.class);
    // lyGas is found once as a plain View and then cast for the field. The same instance therefore
    // serves both the field and the listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.lyGas, "field 'lyGas' and method 'onClickGas'");
    target.lyGas = Utils.castView(view, R.id.lyGas, "field 'lyGas'", RelativeLayout.class);
    viewLyGas = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps reach onClickGas once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGas();
      }
    });
    target.lblGas = Utils.findRequiredViewAsType(source, R.id.lblGas, "field 'lblGas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyLuz, "field 'lyLuz' and method 'onClickLuz'");
    target.lyLuz = Utils.castView(view, R.id.lyLuz, "field 'lyLuz'", RelativeLayout.class);
    viewLyLuz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLuz();
      }
    });
    target.lblLuz = Utils.findRequiredViewAsType(source, R.id.lblLuz, "field 'lblLuz'", TextView.class);
    target.lyAgua = Utils.findRequiredViewAsType(source, R.id.lyAgua, "field 'lyAgua'", RelativeLayout.class);
    target.lblAgua = Utils.findRequiredViewAsType(source, R.id.lblAgua, "field 'lblAgua'", TextView.class);
    target.lyGastosParticulares = Utils.findRequiredViewAsType(source, R.id.lyGastosParticulares, "field 'lyGastosParticulares'", RelativeLayout.class);
    target.lblGastosParticulares = Utils.findRequiredViewAsType(source, R.id.lblGastosParticulares, "field 'lblGastosParticulares'", TextView.class);
    target.lblTotal = Utils.findRequiredViewAsType(source, R.id.lblTotal, "field 'lblTotal'", TextView.class);
    target.cardAuris = Utils.findRequiredViewAsType(source, R.id.cardAuris, "field 'cardAuris'", CardView.class);
    target.cardSaldos = Utils.findRequiredViewAsType(source, R.id.cardSaldos, "field 'cardSaldos'", CardView.class);
    target.cardFormasPago = Utils.findRequiredViewAsType(source, R.id.cardFormasPago, "field 'cardFormasPago'", CardView.class);
    target.lblClavePropietario = Utils.findRequiredViewAsType(source, R.id.lblClavePropietario, "field 'lblClavePropietario'", TextView.class);
    target.lblReferenciaPropietario = Utils.findRequiredViewAsType(source, R.id.lblReferenciaPropietario, "field 'lblReferenciaPropietario'", TextView.class);
    target.lblClaveInquilino = Utils.findRequiredViewAsType(source, R.id.lblClaveInquilino, "field 'lblClaveInquilino'", TextView.class);
    target.lblReferenciaInquilino = Utils.findRequiredViewAsType(source, R.id.lblReferenciaInquilino, "field 'lblReferenciaInquilino'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewReglamentos = Utils.findRequiredViewAsType(source, R.id.recyclerViewReglamentos, "field 'recyclerViewReglamentos'", RecyclerView.class);
    // Only a listener is attached here. No fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.lyCuotas, "method 'onClickCuotas'");
    viewLyCuotas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCuotas();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTotal, "method 'onClickTotal'");
    viewLyTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTotal();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be cleared first. A second call then sees null
    // and throws instead of clearing again.
    PortadaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views from the layout. Code that reads these fields after
    // unbind will find null.
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.lyCards = null;
    target.lyError = null;
    target.lblError = null;
    target.spnDepto = null;
    target.spnMoneda = null;
    target.lblFormasPago = null;
    target.lblCuoatas = null;
    target.lyGas = null;
    target.lblGas = null;
    target.lyLuz = null;
    target.lblLuz = null;
    target.lyAgua = null;
    target.lblAgua = null;
    target.lyGastosParticulares = null;
    target.lblGastosParticulares = null;
    target.lblTotal = null;
    target.cardAuris = null;
    target.cardSaldos = null;
    target.cardFormasPago = null;
    target.lblClavePropietario = null;
    target.lblReferenciaPropietario = null;
    target.lblClaveInquilino = null;
    target.lblReferenciaInquilino = null;
    target.recyclerView = null;
    target.recyclerViewReglamentos = null;

    // Listeners are removed through this object's own references. The fragment fields for lyGas
    // and lyLuz were already nulled above, and lyCuotas and lyTotal never had fragment fields.
    viewLyGas.setOnClickListener(null);
    viewLyGas = null;
    viewLyLuz.setOnClickListener(null);
    viewLyLuz = null;
    viewLyCuotas.setOnClickListener(null);
    viewLyCuotas = null;
    viewLyTotal.setOnClickListener(null);
    viewLyTotal = null;
  }
}
