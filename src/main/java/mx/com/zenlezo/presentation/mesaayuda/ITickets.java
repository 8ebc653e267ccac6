/*
 * The view contract for the ticket list: IProgressView's progress and error callbacks, plus a
 * method to show fetched tickets.
 */
package mx.com.zenlezo.presentation.mesaayuda;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface ITickets extends IProgressView {

    void desplegarTickets(ArrayList<Ticket> tickets);
}
