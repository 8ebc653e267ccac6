/*
 * Runs a pass check-in and the follow-up for the pass screen. checkIn reports through the view: it
 * allows or denies, shows entry or exit, and then either enables photos or starts the countdown
 * that returns to the menu. Timer subscriptions go into the shared CompositeSubscription, so
 * clearing it stops them. Photo uploads go through a separate Pase instance, the model.
 */
package mx.com.zenlezo.presentation.controlAcceso.pase;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.PhotoUtils;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasePresenter extends BasePresenter<IPaseView> {

    private final static String TAG = "PasePresenter";
    private final static int ERROR_PASE_UN_SOLO_USO = 267;
    /**
     * A fresh Pase used only for photo uploads; check-ins call the pass passed to checkIn.
     */
    private Pase model;

    public PasePresenter(Context context, IPaseView view, CompositeSubscription subscription) {
        super(context, view, subscription);
        this.model = new Pase();
    }

    public void checkIn(Pase pase) {
        view.showProgressDialog(R.string.msg_cargando);
        subscription.add(pase.checkIn(pase,
                resultado -> {
                    view.dismissProgressDialog();
                    view.desplegarPermitirAcceso();
                    view.desplegarMensaje(resultado.getSentido());
                    if(resultado.getTomarFoto().equalsIgnoreCase("S") && resultado.getSentido().equalsIgnoreCase("I"))
                        view.desplegarFuncionalidadFotos(resultado.getLogID());
                    else {
                        // An autoDismiss of 0 or less starts no countdown.
                        if(resultado.getAutoDismiss() > NumberUtils.INTEGER_ZERO)
                            iniciaCronometro(resultado.getAutoDismiss());
                    }
                },
                error -> {
                    view.dismissProgressDialog();
                    // Only an authentication error turns the screen to denied; every error shows
                    // an error dialog.
                    if(error instanceof AutenticacionException)
                        view.desplegarDenegarAcceso();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }));
    }


    /**
     * For segundos 3: shows 3 at once, then the interval emits 0, 1, 2 each second, mapped to
     * elapsed 1, 2, 3, giving 2, 1, 0; at 0 it opens the menu.
     */
    public void iniciaCronometro(int segundos) {

        view.desplegarConteo(segundos);

        subscription.add(Observable.interval(NumberUtils.INTEGER_ONE, TimeUnit.SECONDS)
                .take(segundos)
                .map(count -> count + NumberUtils.INTEGER_ONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(elapsed -> {
                            long tics = segundos - elapsed;
                            view.desplegarConteo(tics);
                            if(tics == NumberUtils.LONG_ZERO)
                                view.navegarMenuControlAcceso();
                        },
                        error -> view.showErrorDialog(ErrorMesageUtil.build(error))));
    }

    /**
     * The upload reports on its own thread after the screen has closed, so a failure is told in a
     * toast posted to the main thread. Camera photos are deleted only after a successful upload,
     * so a failed upload keeps them.
     */
    public void subirFotos(String visitanteID, String logID, List<File> fotos) {
        model.subirFotos(visitanteID, logID, fotos,
                resultado -> {
                    Log.i(TAG, "subirFoto: " + resultado);
                    PhotoUtils.deletePhotosTakenByCamera();
                },
                error -> {
                    Log.e(TAG, "subirFoto", error);
                    avisarFotosNoEnviadas(error);
                });
    }
}
