/*
 * Presenter for the package form. It fetches towers, departments, residents and package types from
 * Condominio and Paquete, and it registers or edits a package, adding every call to the activity's
 * CompositeSubscription. Each list is copied into a new list, empty when the result is null or
 * empty, before it reaches the view. The list calls are chained through the view's spinner
 * listeners rather than here. On success, only the resident load and the two writes dismiss the
 * progress dialog.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.registro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class RegistroPaquetePresenter extends BasePresenter<RegistroPaqueteView> {
    private Condominio condominio = new Condominio();
    private Paquete paquete = new Paquete();

    public RegistroPaquetePresenter(Context context, RegistroPaqueteView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerTorres(){
        ArrayList<Torre> models = new ArrayList<>();
        // The dialog stays up on success. It is dismissed once the resident list arrives, which is
        // reached through the tower and department spinner selections, or it is dismissed by an
        // error callback.
        view.showProgressDialog();
        subscription.add(
            condominio.obtenerTorres(
                torres -> {
                    if(torres != null && !torres.isEmpty()) models.addAll(torres);
                    view.desplegarTorres(models);
                },
                e -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }
            )
        );
    }

    public void obtenerTipoPaquetes(){
        ArrayList<TipoPaquete> models = new ArrayList<>();
        // No progress dialog is shown or dismissed here; a failure only shows the error.
        subscription.add(
                paquete.obtenerTipoPaquetes(
                        tipos -> {
                            if(tipos != null && !tipos.isEmpty()) models.addAll(tipos);
                            view.desplegarTipoPaquetes(models);
                        },
                        e -> view.showErrorDialog(ErrorMesageUtil.build(e))
                )
        );
    }

    public void obtenerDeptos(String torreID){
        ArrayList<Depto> models = new ArrayList<>();
        // Called on every tower selection. Each call builds its own list, so the last result to
        // arrive decides what the department spinner shows.
        subscription.add(
            condominio.obtenerDeptos(
                torreID,
                deptos -> {
                    if(deptos != null && !deptos.isEmpty()) models.addAll(deptos);
                    view.desplegarDeptos(models);
                },
                e -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(e));
                }
            )
        );
    }

    public void obtenerUsuariosPorDepto(String torreID, String deptoID){
        ArrayList<UsuarioDepto> models = new ArrayList<>();
        subscription.add(
                condominio.obtenerUsuarioPorDepartamento(
                        torreID,
                        deptoID,
                        usuarios -> {
                            if(usuarios != null && !usuarios.isEmpty()) models.addAll(usuarios);
                            // Dismissing here closes the dialog opened by obtenerTorres at the end
                            // of the first cascade.
                            view.dismissProgressDialog();
                            view.desplegarUsuariosPorDepto(models);
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }
                )
        );
    }

    /**
     * uIDPara and nombreDepto are passed straight through; the activity fills them with the
     * resident's id and name.
     */
    public void registrarPaquete(String torreID, String deptoID, String tipoPak, String descripcion, String uIDPara, String nombreDepto){
        view.showProgressDialog();
        subscription.add(
                paquete.registrarPaquete(
                        torreID, deptoID, tipoPak, descripcion, uIDPara, nombreDepto,
                        paquete -> {
                            // The lambda parameter shadows the paquete field and its value is
                            // unused; success just closes the screen with RESULT_OK.
                            view.dismissProgressDialog();
                            view.cerrar();
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }
                )
        );
    }

    /**
     * Same flow as registrarPaquete, with pakID naming the package to update.
     */
    public void editarPaquete(String pakID, String torreID, String deptoID, String tipoPak, String descripcion, String uIDPara, String nombreDepto){
        view.showProgressDialog();
        subscription.add(
                paquete.editarPaquete(
                        pakID, torreID, deptoID, tipoPak, descripcion, uIDPara, nombreDepto,
                        paquete -> {
                            view.dismissProgressDialog();
                            view.cerrar();
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }
                )
        );
    }
}
