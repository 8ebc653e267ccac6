/*
 * Runs this screen's requests: tower, department and relation lists, and the manual visitor
 * registration. Each request is an Rx subscription added to the CompositeSubscription received
 * from the activity. Registration has two steps: the register call returns a visitor id, then the
 * "Vigente" frequent visitors of the same tower and department are fetched, and the entry with
 * that id is copied into a Pase for the view. Every request except the relations load shows a
 * progress dialog and dismisses it in both its success and error callbacks.
 */
package mx.com.zenlezo.presentation.controlAcceso.registromanual;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mx.com.zenlezo.data.net.dto.VisitantesFrecuentesRegistroDto;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.FormatUtils;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RegistroManualPresenter extends BasePresenter<IRegistroManualView> {

    /**
     * Domain objects that issue the requests; each is created once in the constructor and reused
     * for every call.
     */
    private Condominio condominio;
    private VisitantesFrecuentes visitantes;
    private VisitantesRelaciones relaciones;

    public RegistroManualPresenter(Context context, IRegistroManualView view, CompositeSubscription subscription) {
        super(context, view, subscription);
        condominio = new Condominio();
        visitantes = new VisitantesFrecuentes();
        relaciones = new VisitantesRelaciones();
    }

    public void obtenerTorres() {

        // Declared final so the callback can fill it; the view always receives a list, empty when
        // the response is null or empty.
        final ArrayList<Torre> torres = new ArrayList<>();

        view.showProgressDialog();

        Subscription subscrObtenerTorres = condominio.obtenerTorres(new Action1<ArrayList<Torre>>() {
            @Override
            public void call(ArrayList<Torre> items) {

                // Si la respuesta trae elementos se agregan al listado
                if (items != null && !items.isEmpty()) {
                    torres.addAll(items);
                }

                // Termina la operacion, ocultamos el progress dialog y desplegamos el listado
                view.dismissProgressDialog();
                // The dialog is dismissed before the list is shown, so the user sees the filled
                // spinner without the overlay.
                view.desplegarTorres(torres);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        });
        // Adding to the composite ties the request to the activity's subscription, so
        // unsubscribing it drops the pending callback.
        subscription.add(subscrObtenerTorres);
    }

    /**
     * torresID comes from the tower just selected in the spinner; each selection starts a new
     * request.
     */
    public void obtenerDeptos(String torresID) {
        final ArrayList<Depto> deptos = new ArrayList<>();

        view.showProgressDialog();

        Subscription subscrObtenerDeptos = condominio.obtenerDeptos(torresID, new Action1<ArrayList<Depto>>() {
            @Override
            public void call(ArrayList<Depto> listDeptos) {

                // Si la respuesta trae elementos se agregan al listado
                if (listDeptos != null && !listDeptos.isEmpty()) {
                    deptos.addAll(listDeptos);
                }

                // Termina la operacion, ocultamos el progress dialog y desplegamos el listado
                view.dismissProgressDialog();
                view.desplegarDeptos(deptos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        });
        subscription.add(subscrObtenerDeptos);
    }

    public void obtenerRelaciones() {

        Subscription subscriberRelaciones = relaciones.obtenerRelaciones(new Action1<ArrayList<VisitantesRelaciones>>() {
            @Override
            public void call(ArrayList<VisitantesRelaciones> relaciones) {
                // The list goes to the view unchanged, with none of the null or empty handling the
                // tower and department loads apply.
                view.desplegarRelaciones(relaciones);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        });
        subscription.add(subscriberRelaciones);
    }

    public void registrarVisitante(String torreId, String deptoId, String cveRelacion,
                                   String fechaRegistro, String nombre, String observaciones){

        view.showProgressDialog();

        Subscription subscriber = visitantes.regitroManualVisitanteFrecuente(torreId, deptoId, cveRelacion,
                fechaRegistro, nombre, observaciones, new Action1<VisitantesFrecuentesRegistroDto>() {
            @Override
            public void call(VisitantesFrecuentesRegistroDto visitantesFrecuentesRegistroDto) {

                // A missing visitor id marks a failed registration; the server's description of
                // the error is shown instead.
                if (visitantesFrecuentesRegistroDto.getvisitanteID() == null){
                    view.dismissProgressDialog();
                    view.showErrorDialog(visitantesFrecuentesRegistroDto.getAutenticacion().getDescError());
                } else{
                    view.dismissProgressDialog();

                    // The dialog closes here and reopens in the follow-up call, which looks the
                    // new visitor up to build the pass.
                    obtenerVisitantesFrecuentes(visitantesFrecuentesRegistroDto.getvisitanteID(), torreId, deptoId);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        });

        subscription.add(subscriber);
    }


    private void obtenerVisitantesFrecuentes(String visitanteId, String torreId, String deptoId) {

        view.showProgressDialog();

        // Only visitors with status "Vigente" in the same tower and department are fetched; the
        // new one is then found by id.
        Subscription subscriber = visitantes.obtenerVisitantesFrecuentes("Vigente", torreId, deptoId, new Action1<ArrayList<VisitantesFrecuentes>>() {
            @Override
            public void call(ArrayList<VisitantesFrecuentes> visitantesFrecuentesList) {
                Pase pase = new Pase();

                // The whole list is scanned, so if several entries share the id, the last one
                // fills the pass.
                for (VisitantesFrecuentes visitante : visitantesFrecuentesList){
                    if (visitante.getVisitante_ID().equals(visitanteId)){
                        pase.setVisitanteID(visitante.getVisitante_ID());
                        pase.setNombre(visitante.getNombre());
                        pase.setCveRelacion(visitante.getCveRelacion());
                        pase.setRelacion(visitante.getRelacion());
                        pase.setObservaciones(visitante.getObservaciones());
                        pase.setFechaRegistro(visitante.getFechaRegistro());
                        pase.setFechaInicio(visitante.getFechaInicio());
                        // The pass is always created for one day, whatever the visitor record
                        // holds.
                        pase.setnDias(NumberUtils.INTEGER_ONE);
                        pase.setuIDAutor(visitante.getUIDAutor());
                        pase.setAutor(visitante.getAutor());
                        pase.setStatus(visitante.getStatus());
                        pase.setUnaOcasion(visitante.getUnaOcasion());
                        pase.setnEntradas(visitante.getNEntradas());
                        // The condominium comes from the stored user's default access, not from
                        // the visitor record.
                        pase.setCondoID(UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID());
                        pase.setScanDate(FormatUtils.dateToString(Calendar.getInstance().getTime(),"dd/MM/yyyy"));
                    }
                }

                view.dismissProgressDialog();

                // A pass without a visitor id means no entry matched; the dialog is closed and
                // nothing is displayed.
                if(pase.getVisitanteID() != null) {
                    view.desplegarPase(pase);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        });

        subscription.add(subscriber);
    }

}
