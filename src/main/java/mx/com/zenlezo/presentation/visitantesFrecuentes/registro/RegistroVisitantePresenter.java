package mx.com.zenlezo.presentation.visitantesFrecuentes.registro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.domain.VisitantesRelaciones;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the visitor relations and registers a new frequent visitor or edits an existing one.
 */
public class RegistroVisitantePresenter extends BasePresenter<IRegistroVisitante> {

    private VisitantesRelaciones relaciones = new VisitantesRelaciones();
    private VisitantesFrecuentes visitantes = new VisitantesFrecuentes();

    public RegistroVisitantePresenter(Context context, IRegistroVisitante view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerRelaciones() {
        view.showProgressDialog();
        subscription.add(relaciones.obtenerRelaciones(lista -> {
            view.dismissProgressDialog();
            // A response without "Lista" gives null, shown as an empty spinner.
            view.desplegarRelaciones(lista != null ? lista : new ArrayList<>());
        }, error -> {
            view.dismissProgressDialog();
            view.showErrorDialog(ErrorMesageUtil.build(error));
        }));
    }

    /**
     * A null visitanteID registers a new visitor (AddVisitanteV2); otherwise that visitor is
     * edited (EditVisitanteV2).
     *
     * The values fill the form fields Nombre, Relacion, FechaInicio, NDias, UnaOcasion,
     * Comentarios and DiasSemana, in this order.
     */
    public void registrarVisitante(String visitanteID, String nombre, String cveRelacion, String fechaInicio,
                                   int numeroDias, String unaOcasion, String comentarios, String diasSemana) {
        view.showDialogRegistro();
        if (visitanteID == null) {
            subscription.add(visitantes.regitrarVisitantesFrecuentes(nombre, cveRelacion, fechaInicio,
                    numeroDias, unaOcasion, comentarios, diasSemana,
                    dto -> onRegistroExitoso(),
                    this::onRegistroError));
        } else {
            subscription.add(visitantes.editarVisitantesFrecuentes(visitanteID, nombre, cveRelacion, fechaInicio,
                    numeroDias, unaOcasion, comentarios, diasSemana,
                    dto -> onRegistroExitoso(),
                    this::onRegistroError));
        }
    }

    private void onRegistroExitoso() {
        view.dismissDialogRegistro();
        view.onSuccess();
    }

    private void onRegistroError(Throwable error) {
        view.dismissDialogRegistro();
        view.showErrorDialog(ErrorMesageUtil.build(error));
    }
}
