/*
 * View for registering a reservation: IProgressView calls, showing and dismissing a loading
 * dialog, and setReservationOnPhone, which takes the reservation date.
 */
package mx.com.zenlezo.presentation.areasComunes.registro;

import mx.com.zenlezo.presentation.base.IProgressView;

public interface IRegistroReservacion extends IProgressView {

    void showDialogRegistro();
    void dismissDialogRegistro();
    void setReservationOnPhone(String fechaReservacion);
}
