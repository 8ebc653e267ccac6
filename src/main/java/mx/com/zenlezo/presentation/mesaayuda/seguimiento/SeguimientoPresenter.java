/*
 * Loads a ticket's messages and sends replies for the follow-up screen, reporting back through
 * ISeguimientoView. A reply is sent first. On success the thread is reloaded and, when the server
 * returns a response id, the chosen photos are uploaded against it. Load and send requests are
 * added to the screen's CompositeSubscription, but the photo upload is not.
 */
package mx.com.zenlezo.presentation.mesaayuda.seguimiento;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.domain.TicketMensaje;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class SeguimientoPresenter extends BasePresenter<ISeguimientoView>
{
    private static final String TAG = "SeguimientoPresenter";
    /**
     * Domain objects used as entry points for their network calls.
     */
    private TicketMensaje model;
    private Ticket ticket;

    public SeguimientoPresenter(Context context, ISeguimientoView view, CompositeSubscription subscription)
    {
        super(context, view, subscription);
        model = new TicketMensaje();
        ticket = new Ticket();
    }

    public void obtenerMensajes(String ticketId)
    {
        view.showProgressDialog();
        // Adding the request to subscription ties it to the screen, so clearing the composite
        // unsubscribes and drops pending callbacks.
        subscription.add(model
                .obtenerDetalleTicket(
                        ticketId,
                        dto -> {
                            view.desplegarMensajes(dto.getEstaCerrado(), dto.getWhoCanClose(), dto.getDetallesTicket());
                            // The spinner stops only after the list is filled. On failure it stops
                            // and the error is shown.
                            view.dismissProgressDialog();
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        })
        );
    }

    public void actualizarTicket(String ticketId, String mensaje, Boolean cerrar, List<File> fotos)
    {
        // An empty message sends nothing, not even photos, and shows no dialog.
        if (mensaje.isEmpty())
            return;

        view.showDialogEnvio();
        // cerrar travels as the text "true" or "false".
        subscription.add(ticket.actualizarTicket(
                ticketId,
                mensaje,
                cerrar.toString(),
                dto -> {
                    view.dismissDialogEnvio();
                    // Reloading shows the refresh spinner and hides the list until the new thread
                    // arrives.
                    obtenerMensajes(ticketId);
                    if (!dto.getRespuestaID().equals(""))
                    {
                        // The upload gets its own list built from fotos at this point.
                        subirFotos(ticketId, dto.getRespuestaID(), new ArrayList<>(fotos));
                    }
                },
                e -> {
                    view.dismissDialogEnvio();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                })
        );
    }

    public void subirFotos(String ticketId, String respuestaId, List<File> fotos)
    {
        // The upload reports on its own thread, so a failure is told in a toast posted to the main
        // thread.
        ticket.subirFotos(
                ticketId,
                respuestaId,
                fotos,
                resultado -> Log.i(TAG, "subirFotos: " + resultado),
                e -> {
                    Log.e(TAG, "subirFotos", e);
                    avisarFotosNoEnviadas(e);
                }
        );
    }
}
