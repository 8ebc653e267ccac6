/*
 * Loads the ticket list for an ITickets view. obtenerTickets fills in any missing filter, shows
 * progress and starts the request through a Ticket instance. It then sends either the tickets or
 * an error message back to the view. The request's subscription goes into the
 * CompositeSubscription shared with the view.
 */
package mx.com.zenlezo.presentation.mesaayuda;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.domain.TicketTiempo;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import org.apache.commons.lang3.StringUtils;

import rx.subscriptions.CompositeSubscription;

public class TicketsPresenter extends BasePresenter<ITickets> {

    static final int NUM_DIAS = 365;

    Ticket model = new Ticket();

    public TicketsPresenter(Context context, ITickets view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerTickets(TicketCategoria ticketCategoria, TicketPrioridad ticketPrioridad,
                               TicketTiempo ticketTiempo) {
        // A null filter, as on the first load or after an empty spinner selection, becomes that
        // type's todas() value, so the getters below never see null.
        ticketCategoria = ticketCategoria != null? ticketCategoria : TicketCategoria.todas();
        ticketPrioridad = ticketPrioridad != null? ticketPrioridad : TicketPrioridad.todas();
        ticketTiempo = ticketTiempo != null? ticketTiempo : TicketTiempo.todas();
        view.showProgressDialog();
        subscription.add(model.obtenerTickets(ticketCategoria.getCategoID(), ticketPrioridad.getPrioridadID(), StringUtils.EMPTY, ticketTiempo.getValor(),
                tickets -> {
                    // On success the list is displayed first and the spinner stops afterwards.
                    view.desplegarTickets(tickets);
                    view.dismissProgressDialog();
                }, e -> {
                    // On failure the spinner stops first, and ErrorMesageUtil then turns the
                    // throwable into the text that is shown.
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }));
    }

}
