/*
 * Screen contract for a ticket's message thread: the presenter pushes loaded messages and close
 * state, and opens and closes a send-progress dialog.
 */
package mx.com.zenlezo.presentation.mesaayuda.seguimiento;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketMensaje;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface ISeguimientoView extends IProgressView
{
    void desplegarMensajes(String estaCerrado, String quienPuedeCerrar, ArrayList<TicketMensaje> mensajes);

    void showDialogEnvio();

    void dismissDialogEnvio();
}
