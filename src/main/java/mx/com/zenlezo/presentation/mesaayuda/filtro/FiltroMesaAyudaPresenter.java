/*
 * Supplies the filter dialog's option lists. obtenerModelosFiltro shows progress and hands over
 * the time list at once. It then requests the categories and, only after they succeed, the
 * priorities. Progress stays up until the priorities arrive or either request fails. Both
 * subscriptions go into the shared CompositeSubscription.
 */
package mx.com.zenlezo.presentation.mesaayuda.filtro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.TicketCategoria;
import mx.com.zenlezo.domain.TicketPrioridad;
import mx.com.zenlezo.domain.TicketTiempo;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class FiltroMesaAyudaPresenter extends BasePresenter<IFiltroMesaAyuda> {

    /**
     * These empty instances are used only to call the list-fetching methods.
     */
    private TicketCategoria ticketCategoria = new TicketCategoria();
    private TicketPrioridad ticketPrioridad = new TicketPrioridad();
    private TicketTiempo ticketTiempo = new TicketTiempo();

    public FiltroMesaAyudaPresenter(Context context, IFiltroMesaAyuda view,
                                    CompositeSubscription subscription) {
        super(context, view, subscription);

    }

    public void obtenerModelosFiltro() {
        view.showProgressDialog();
        // The times come straight from obtenerTiempos, with no request and no todas() entry added
        // here.
        view.desplegarTiempos(ticketTiempo.obtenerTiempos());
        subscription.add(ticketCategoria.obtenerCategorias(categorias -> {
                    ArrayList<TicketCategoria> arrayList = new ArrayList<>();
                    // todas() goes first so that it takes position 0, which the spinner selects
                    // initially.
                    arrayList.add(TicketCategoria.todas());
                    arrayList.addAll(categorias);
                    view.desplegarCategorias(arrayList);
                    obtenerPrioridades(); //finaliza también el progress
                }, e -> {
                    // A failure at either step stops progress and shows ErrorMesageUtil's message.
                    // After a category failure the priorities are never requested.
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }
        ));
    }

    private void obtenerPrioridades() {
        subscription.add(ticketPrioridad.obtenerPrioridades(
                prioridades -> {
                    ArrayList<TicketPrioridad> arrayList = new ArrayList<>();
                    arrayList.add(TicketPrioridad.todas());
                    arrayList.addAll(prioridades);
                    // Progress ends only here, after both requests, which makes the content
                    // visible just before the priority spinner is filled.
                    view.dismissProgressDialog();
                    view.desplegarPrioridades(arrayList);
                }, e -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }));
    }
}
