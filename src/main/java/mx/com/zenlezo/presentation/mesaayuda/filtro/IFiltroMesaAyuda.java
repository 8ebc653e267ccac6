/*
 * The view contract for the filter dialog: IProgressView's progress and error callbacks, plus one
 * display method each for categories, priorities and times.
 */
package mx.com.zenlezo.presentation.mesaayuda.filtro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.domain.TicketTiempo;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IFiltroMesaAyuda extends IProgressView {

    void desplegarCategorias(ArrayList<TicketCategoria> categorias);

    void desplegarPrioridades(ArrayList<TicketPrioridad> ticketPrioridads);

    void desplegarTiempos(ArrayList<TicketTiempo> tiempos);
}
