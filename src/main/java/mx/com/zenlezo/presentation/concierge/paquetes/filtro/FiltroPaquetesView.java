package mx.com.zenlezo.presentation.concierge.paquetes.filtro;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Depto;
import mx.com.zenlezo.domain.EstadoPaquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Torre;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface FiltroPaquetesView extends IProgressView {
    void desplegarTorres(ArrayList<Torre> items);
    void desplegarDeptos(ArrayList<Depto> items);
    void desplegarTipoPaquetes(ArrayList<TipoPaquete> items);
    void desplegarEstadosPaquete(ArrayList<EstadoPaquete> items);
}
