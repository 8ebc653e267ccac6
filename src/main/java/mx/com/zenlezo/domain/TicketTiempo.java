/*
 * A time-range option pairing a display name with a number of days. obtenerTiempos supplies the
 * fixed option list and todas supplies a standalone zero-day entry. Nothing here touches the
 * network.
 */
package mx.com.zenlezo.domain;

import java.util.ArrayList;

import mx.com.zenlezo.ui.annotation.TextMethod;

public class TicketTiempo {

    private String nombre;
    private int valor;

    public TicketTiempo() {
    }

    public TicketTiempo(String nombre, int valor) {
        this.nombre = nombre;
        this.valor = valor;
    }

    @TextMethod
    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public ArrayList<TicketTiempo> obtenerTiempos(){

        ArrayList<TicketTiempo> tiempos = new ArrayList<>();

        tiempos.add(new TicketTiempo("Todos", 0));
        tiempos.add(new TicketTiempo("1 Semana", 7));
        tiempos.add(new TicketTiempo("2 Semanas", 14));
        tiempos.add(new TicketTiempo("1 Mes", 30));
        tiempos.add(new TicketTiempo("2 Meses", 60));
        tiempos.add(new TicketTiempo("6 Meses", 180));
        tiempos.add(new TicketTiempo("1 año", 365));
        tiempos.add(new TicketTiempo("2 años", 730));

        return tiempos;
    }

    public static TicketTiempo todas(){
        return new TicketTiempo("Todas", 0);
    }

}
