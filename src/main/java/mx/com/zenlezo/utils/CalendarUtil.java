/*
 * The constructor does all the parsing in one pass and keeps the five values in fields;
 * buildIntent then only copies them into an insert intent, leaving out a time that was missing or
 * unreadable. Lines are unfolded first, then each is split into name, parameters and value, and
 * only the first VEVENT is read.
 */
package mx.com.zenlezo.utils;

import android.content.Intent;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the iCalendar VEVENT text sent by DescargaReservacion (DTSTART, DTEND, SUMMARY, LOCATION,
 * DESCRIPTION) and builds the intent that offers it to the device calendar.
 */
public class CalendarUtil {

    /**
     * parseFecha uses this pattern when the value contains a T, and the day-only one below
     * otherwise.
     */
    private static final String FORMATO_FECHA_ICAL = "yyyyMMdd'T'HHmmss";
    private static final String FORMATO_DIA_ICAL = "yyyyMMdd";

    private Date inicio;
    private Date fin;
    private String titulo;
    private String lugar;
    private String descripcion;

    public CalendarUtil(String resultado) {
        // Folded lines continue with a leading space or tab.
        String texto = resultado.replaceAll("\r?\n[ \t]", "");
        boolean conEvento = texto.contains("BEGIN:VEVENT");
        // Text with no BEGIN:VEVENT line is read as a whole; with one, lines before it are
        // ignored.
        boolean enEvento = !conEvento;

        for (String linea : texto.split("\r?\n")) {
            if (linea.startsWith("BEGIN:VEVENT")) {
                enEvento = true;
                continue;
            }
            if (linea.startsWith("END:VEVENT")) {
                // Stops after the first event so a second VEVENT cannot overwrite its fields.
                if (conEvento) break;
                continue;
            }
            int separador = linea.indexOf(':');
            // Lines outside the event and lines without a colon, such as blank ones, are skipped.
            if (!enEvento || separador < 0) {
                continue;
            }

            String nombre = linea.substring(0, separador);
            String parametros = "";
            // In DTSTART;TZID=Europe/Paris:value the name becomes DTSTART and the parameters
            // TZID=Europe/Paris.
            int puntoYComa = nombre.indexOf(';');
            if (puntoYComa >= 0) {
                parametros = nombre.substring(puntoYComa + 1);
                nombre = nombre.substring(0, puntoYComa);
            }
            // Only the first colon splits, so colons inside the value stay in it.
            String valor = linea.substring(separador + 1).trim();

            // Names match in any case; other properties are ignored, and a repeated one keeps its
            // last value.
            switch (nombre.toUpperCase()) {
                case "DTSTART":
                    inicio = parseFecha(valor, parametros);
                    break;
                case "DTEND":
                    fin = parseFecha(valor, parametros);
                    break;
                case "SUMMARY":
                    titulo = unescape(valor);
                    break;
                case "LOCATION":
                    lugar = unescape(valor);
                    break;
                case "DESCRIPTION":
                    descripcion = unescape(valor);
                    break;
            }
        }
    }

    public Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, titulo)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, lugar)
                .putExtra(CalendarContract.Events.DESCRIPTION, descripcion);

        if (inicio != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, inicio.getTime());
        }
        if (fin != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fin.getTime());
        }
        return intent;
    }

    /**
     * A trailing Z means UTC, a TZID parameter names the zone; otherwise the device zone is used.
     * Returns null when the value cannot be read.
     */
    private static Date parseFecha(String valor, String parametros) {
        try {
            TimeZone zona = TimeZone.getDefault();
            // The Z is cut off because neither pattern accepts it, and any TZID is then ignored.
            if (valor.endsWith("Z")) {
                valor = valor.substring(0, valor.length() - 1);
                zona = TimeZone.getTimeZone("UTC");
            } else {
                for (String parametro : parametros.split(";")) {
                    if (parametro.toUpperCase().startsWith("TZID=")) {
                        // An unknown zone name makes getTimeZone return GMT rather than fail.
                        zona = TimeZone.getTimeZone(parametro.substring(5));
                    }
                }
            }
            SimpleDateFormat formato = new SimpleDateFormat(valor.contains("T") ? FORMATO_FECHA_ICAL : FORMATO_DIA_ICAL, Locale.US);
            formato.setTimeZone(zona);
            return formato.parse(valor);
        } catch (Exception e) {
            // Any parse failure yields null, and buildIntent then leaves that time out.
            return null;
        }
    }

    private static String unescape(String valor) {
        // Turns the escaped newline, comma, semicolon and backslash of iCalendar text back into
        // plain characters.
        return valor.replace("\\n", "\n").replace("\\N", "\n")
                .replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\");
    }
}
