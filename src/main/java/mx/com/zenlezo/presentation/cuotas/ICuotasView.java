/*
 * Callbacks through which CuotasPresenter hands the fee list and its total, with its currency, to
 * the screen.
 */
package mx.com.zenlezo.presentation.cuotas;

import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.domain.Cuota;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface ICuotasView extends IProgressView {
  void desplegarCuotas(ArrayList<Cuota> items);
  void desplegarTotal(BigDecimal total, Moneda moneda);
}
