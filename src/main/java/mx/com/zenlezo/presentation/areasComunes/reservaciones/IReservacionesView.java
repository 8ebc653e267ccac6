/*
 * View contract the reservations presenter drives: it displays a fetched list and can be asked to
 * reload.
 */
package mx.com.zenlezo.presentation.areasComunes.reservaciones;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Reservacion;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IReservacionesView extends IProgressView {
  void desplegar(ArrayList<Reservacion> reservaciones);

  void onRefresh();
}
