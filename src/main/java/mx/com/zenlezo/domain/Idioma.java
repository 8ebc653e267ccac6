/*
 * Language option that pairs a display name, a locale-style suffix and a flag drawable resource
 * id.
 */
package mx.com.zenlezo.domain;

import java.util.ArrayList;

import lombok.Getter;
import mx.com.zenlezo.R;

@Getter
public class Idioma {
    public static String SUFIJO_EN = "en-US";
    public static String SUFIJO_ES = "es-MX";

    private String nombre;
    private int icono;
    private String sufijo;

    public Idioma() {}

    public Idioma(String nombre, String sufijo, int icono) {
        this.nombre = nombre;
        this.icono = icono;
        this.sufijo = sufijo;
    }

    /**
     * Builds a fresh list on each call, Spanish first and English second. It reads no instance
     * state, so an Idioma from the empty constructor can call it.
     */
    public ArrayList<Idioma> obtenerIdiomas() {
        ArrayList<Idioma> idiomas = new ArrayList<>();
        idiomas.add(new Idioma("Español", SUFIJO_ES, R.drawable.mexico));
        idiomas.add(new Idioma("English", SUFIJO_EN, R.drawable.usa));
        return idiomas;
    }

    @Override
    public String toString() {
        return "Idioma{" +
                "nombre='" + nombre + '\'' +
                ", sufijo='" + sufijo + '\'' +
                ", icono=" + icono +
                '}';
    }
}
