/*
 * Loads the picker lists and registers tickets for the registration dialog, reporting back only
 * through IRegistroTicket. Categories are fetched first and priorities only after they arrive, so
 * the view's progress stays up across both requests. A successful registration then starts the
 * photo upload without waiting for it. Every request is added to the CompositeSubscription passed
 * in, so its owner can cancel them together.
 */
package mx.com.zenlezo.presentation.mesaayuda.registro;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;

import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class RegistroTicketPresenter extends BasePresenter<IRegistroTicket> {
    private  static final String TAG = RegistroTicketPresenter.class.getSimpleName();
    /**
     * Domain objects used only to make requests; the user's chosen category and priority come in
     * as registrarTicket's parameters, which shadow these fields.
     */
    private TicketCategoria ticketCategoria;
    private TicketPrioridad ticketPrioridad;
    private Ticket ticket;

    public RegistroTicketPresenter(Context context, IRegistroTicket view, CompositeSubscription subscription) {
        super(context, view, subscription);
        ticketCategoria = new TicketCategoria();
        ticketPrioridad = new TicketPrioridad();
        ticket = new Ticket();
    }

    public void obtenerModelosFiltro() {
        view.showProgressDialog();
        subscription.add(ticketCategoria.obtenerCategorias(modelos -> {
            view.desplegarCategorias(modelos);
            // Chained here so priorities are requested only after categories succeed; a category
            // failure skips them.
            obtenerPrioridades();
        }, throwable -> {
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(throwable));
        }));
    }

    public void registrarTicket(TicketCategoria ticketCategoria, TicketPrioridad ticketPrioridad,
                                String titulo, String descripcion, boolean esEnviarCorreo,
                                List<File> photos) {
        view.showDialogEnvio();
        // The switch becomes a one-letter flag: checked sends "S", unchecked sends "N".
        subscription.add(ticket.registrarTicket(titulo, ticketCategoria.getCategoID(),
                ticketPrioridad.getPrioridadID(), descripcion, esEnviarCorreo ? "S" : "N", dto -> {
            // Only a non-empty ticket ID starts the upload; either way the dialog is told the
            // ticket was registered before any photo is sent.
            if(!dto.getTicketID().equals("")){
                subirFotos(dto.getTicketID(),photos);
            }
            view.dismissDialogEnvio(true);
        }, throwable -> {
            view.dismissDialogEnvio(false);
            view.showErrorDialog(ErrorMesageUtil.build(throwable));
        }));
    }

    private void obtenerPrioridades() {
        subscription.add(ticketPrioridad.obtenerPrioridades(modelos -> {
            view.dismissProgressDialog();
            view.desplegarPrioridades(modelos);
        }, throwable -> {
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(throwable));
        }));
    }

    public void subirFotos(String ticketId, List<File> photos){
        // The upload reports on its own thread, after this dialog has closed, so a failure is told
        // in a toast posted to the main thread.
        ticket.subirFotos(ticketId, "", photos, exitoso -> Log.i(TAG, "subirFotos: " + exitoso), throwable -> {
            Log.e(TAG, "subirFotos", throwable);
            avisarFotosNoEnviadas(throwable);
        });

    }
}
