/*
 * Builds the filter options from the stored user and hands them to the view in one synchronous
 * pass.
 */
package mx.com.zenlezo.presentation.cuotas.filtro;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.domain.TipoCuota;
import mx.com.zenlezo.presentation.base.BasePresenter;

import rx.subscriptions.CompositeSubscription;

public class FiltroCuotasPresenter extends BasePresenter<IFiltroCuotas> {

    public FiltroCuotasPresenter(Context context, IFiltroCuotas view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerModelosFiltro() {

        ArrayList<Naturaleza> naturalezas = new ArrayList<>();
        ArrayList<TipoCuota> tipoCuotas = new ArrayList<>();

        // Puts a todas entry first so it precedes the user's items. For example, two stored
        // natures give three spinner rows. Currencies receive no such entry.
        naturalezas.add(Naturaleza.todas());
        tipoCuotas.add(TipoCuota.todas());
        naturalezas.addAll(UserPreferences.getUsuario().getNaturalezas());
        tipoCuotas.addAll(UserPreferences.getUsuario().getTipoCuotas());

        view.desplegarNaturalezas(naturalezas);
        view.desplegarTipoCuotas(tipoCuotas);
        view.desplegarMonedas(UserPreferences.getUsuario().getMonedas());
    }
}
