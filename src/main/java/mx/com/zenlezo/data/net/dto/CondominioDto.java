/*
 * Decodes the condominium setup reply: the status block, the Condominio record, fee types,
 * natures, currencies and the CODI configuration, each returned as parsed. getMonedaPorDefecto is
 * the only member with logic, choosing which currency the caller treats as the default.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.CondominioCODI;
import mx.com.zenlezo.domain.Moneda;
import mx.com.zenlezo.domain.Naturaleza;
import mx.com.zenlezo.domain.TipoCuota;

import org.apache.commons.lang3.math.NumberUtils;

public class CondominioDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Condominio")
    private Condominio condominio;

    @SerializedName("TiposCuotas")
    private ArrayList<TipoCuota> tipoCuotas;

    @SerializedName("Naturalezas")
    private ArrayList<Naturaleza> naturalezas;

    @SerializedName("Monedas")
    private ArrayList<Moneda> monedas;

    @SerializedName("CODI_Cfg_Condo")
    private CondominioCODI condominioCODI;

    public ArrayList<Moneda> getMonedas() {

        return monedas;
    }

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public Condominio getCondominio() {

        return condominio;
    }

    public ArrayList<TipoCuota> getTipoCuotas() {

        return tipoCuotas;
    }

    public ArrayList<Naturaleza> getNaturalezas() {

        return naturalezas;
    }

    public CondominioCODI getCondominioCODI() {

        return condominioCODI;
    }


    /**
     * Always returns a currency. A null or empty list gives a freshly built Mexican peso marked
     * default. Otherwise it returns the first entry whose IsDefault flag upper-cases to S, and
     * falls back to the first entry when none matches. For example, [USD flag N, EUR flag s]
     * returns EUR, and [USD N, EUR N] returns USD.
     */
    public Moneda getMonedaPorDefecto() {

        if (monedas == null || monedas.isEmpty()) {

            Moneda moneda = new Moneda();

            moneda.setClave("MXN");
            moneda.setNombre("Mexican Peso");
            moneda.setSingular("Peso");
            moneda.setPlural("Pesos");
            moneda.setSimbolo("$");
            moneda.setIsDefault("S");

            return moneda;
        }

        Moneda monedaPorDefecto = monedas.get(NumberUtils.INTEGER_ZERO);

        for (Moneda moneda : monedas) {

            if (moneda.getIsDefault().toUpperCase().equals("S")) {

                monedaPorDefecto = moneda;
                break;
            }
        }

        return monedaPorDefecto;
    }
}
