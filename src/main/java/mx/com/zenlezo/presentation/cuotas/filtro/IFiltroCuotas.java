/*
 * Callbacks through which the filter presenter gives the view its nature, fee-type and currency
 * option lists.
 */
package mx.com.zenlezo.presentation.cuotas.filtro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.domain.TipoCuota;

public interface IFiltroCuotas {
    void desplegarNaturalezas(ArrayList<Naturaleza> naturalezas);
    void desplegarTipoCuotas(ArrayList<TipoCuota> tipoCuotas);
    void desplegarMonedas(ArrayList<Moneda> monedas);
}
