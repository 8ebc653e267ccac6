/*
 * Loads fees for a currency, type and nature filter, fills in defaults for any missing filter and
 * passes the list and its total to the view. The request is added to the shared subscription set.
 */
package mx.com.zenlezo.presentation.cuotas;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Cuota;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.domain.TipoCuota;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class CuotasPresenter extends BasePresenter<ICuotasView> {

  /**
   * Domain object that fetches the fees and sums them.
   */
  private Cuota model;

  public CuotasPresenter(Context context, ICuotasView view, CompositeSubscription subscription) {
    super(context, view, subscription);
    model = new Cuota();
  }

  public void obtenerCoutas(Moneda moneda, TipoCuota tipoCuota, Naturaleza naturaleza) {
    // Missing type and nature filters mean all of them; a missing currency means the user's
    // default currency.
    if (tipoCuota == null) {
      tipoCuota = TipoCuota.todas();
    }
    if (naturaleza == null) {
      naturaleza = Naturaleza.todas();
    }
    if (moneda == null) {
      moneda = UserPreferences.getUsuario().getMonedaPorDefecto();
    }
    view.showRefreshLayout();

    // moneda is reassigned above, so the lambda needs this unchanging copy.
    Moneda monedaSolicitada = moneda;
    subscription.add(model.obtenerCoutas(
        moneda.getClave(),
        tipoCuota.getClave(),
        naturaleza.getClave(), listaCuotas -> {
          view.dismissRefreshLayout();
          // The list is shown before the total, because the fragment clears its selection in
          // desplegarCuotas before printing the paying total in desplegarTotal.
          view.desplegarCuotas(listaCuotas);
          view.desplegarTotal(model.obtenerTotal(listaCuotas), monedaSolicitada);
        }, e -> {
          view.dismissRefreshLayout();
          view.showErrorDialog(ErrorMesageUtil.build(e));
        }
    ));
  }

}
