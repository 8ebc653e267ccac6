/*
 * Contract the ticket registration presenter uses to drive its view: filling the category and
 * priority pickers, then showing and closing a sending indicator.
 */
package mx.com.zenlezo.presentation.mesaayuda.registro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IRegistroTicket extends IProgressView {
    void desplegarCategorias(ArrayList<TicketCategoria> modelos);

    void desplegarPrioridades(ArrayList<TicketPrioridad> modelos);

    void showDialogEnvio();

    void dismissDialogEnvio(boolean registrado);
}
