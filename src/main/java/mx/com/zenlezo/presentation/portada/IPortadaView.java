/*
 * Declares the callbacks the portada view receives, besides progress display, to show balances,
 * currencies, regulations, notices, departments and Auris data.
 */
package mx.com.zenlezo.presentation.portada;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.domain.Auris;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.domain.Saldos;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IPortadaView extends IProgressView {

    void desplegarAuris(Auris auris);

    void desplegarSaldos(Saldos saldos);

    void desplegarMonedas(ArrayList<Moneda> monedas);

    /**
     * Unlike the other display calls, this one takes no data.
     */
    void desplegarFormasDePago();

    void desplegarReglamentos(ArrayList<Reglamentos> reglamentos);

    void desplegarAvisos(ArrayList<Avisos> avisos);

    void desplegarDepartamentos(ArrayList<Acceso> departamentos);
}
