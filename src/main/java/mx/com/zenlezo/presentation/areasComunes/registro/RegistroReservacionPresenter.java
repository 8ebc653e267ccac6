/*
 * Registers a common-area reservation, then downloads the created reservation, reporting each step
 * to the dialog view. registrarReservacion shows the dialog and, when the response carries a
 * reservation, chains into descargarReservacion with its ID. Both requests go into the shared
 * CompositeSubscription, and any error is shown through the view.
 */
package mx.com.zenlezo.presentation.areasComunes.registro;

import android.content.Context;

import mx.com.zenlezo.domain.Reservacion;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class RegistroReservacionPresenter extends BasePresenter<IRegistroReservacion> {
  private Reservacion reservacion = new Reservacion();

  public RegistroReservacionPresenter(Context context, IRegistroReservacion view, CompositeSubscription subscription) {
    super(context, view, subscription);
  }

  public void registrarReservacion(String areaID, String fechaReserva, String horaIni, String horaFin, String instrucciones, String fechaRegistro) {
    view.showDialogRegistro();
    subscription.add(reservacion.regitrarReservacion(areaID, fechaReserva, horaIni, horaFin, instrucciones, fechaRegistro, (response)->
    {
      // A response without a reservation is shown as a failure, using the description from its
      // authentication block.
      if(response.getReserva()==null)
      {
        view.showErrorDialog(response.getAutenticacion().getDescError());
      }
      else
      {
        descargarReservacion(response.getReserva().getReservaID());
      }
    }, (error)->{
      view.showErrorDialog(ErrorMesageUtil.build(error));
    }));
  }

  public void descargarReservacion(String reservacionID) {
    subscription.add(reservacion.descargarReservacion(reservacionID, (contenido)->{
      // Null content ends the flow by closing the dialog; otherwise the content is handed to the
      // view.
      if(contenido==null)
        view.dismissDialogRegistro();
      else
        view.setReservationOnPhone(contenido);
    }, (error)->{
      view.showErrorDialog(ErrorMesageUtil.build(error));
    }));
  }

}
