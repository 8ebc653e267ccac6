/*
 * Converts between dates, numbers and display strings using the patterns declared here. Most
 * methods build a new SimpleDateFormat with the default locale and time zone, and return null on
 * any failure. The day-name methods return an empty string instead, and take their labels from
 * LocaleUtils so they follow the user's language.
 */
package mx.com.zenlezo.utils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mx.com.zenlezo.R;

public final class FormatUtils {

    public static final String FORMATO_DIA = "dd";
    public static final String FORMATO_FECHA_SERVICIOS = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String FORMATO_FECHA_VISTAS = "d-MMM-yyyy";
    public static final String FORMATO_FECHA_VISTAS_2 = "dd-MMM-yyyy";
    public static final String FORMATO_FECHA_VISTAS_3 = "dd-MMM-yy";
    public static final String FORMATO_FECHA_DETALLE_PAGO = "dd-MMM-yyyy HH:mm";
    public static final String FORMATO_HORA = "HH:mm";
    public static final String FORMATO_ENVIO_FECHA = "dd/MM/yyyy";
    /**
     * Money is always grouped with commas and uses a dot for decimals, whatever the device locale.
     */
    private static final String FORMATO_MONEDA = "#,##0.00";

    private static NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
    /**
     * One DecimalFormat instance is shared by every call to bigDecimalToString.
     */
    private static DecimalFormat money = (DecimalFormat) nf;

    /**
     * format receives the time as a long, which DateFormat accepts as milliseconds since the
     * epoch. A null date or a bad pattern returns null.
     */
    public static String dateToString(Date data, String formato) {
        try {
            return new SimpleDateFormat(formato).format(data.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    public static String calendarToString(Calendar calendar, String formato) {
        try {
            return new SimpleDateFormat(formato).format(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    public static String milisecondsDateToString(String datoMiliSec, String formato) {
        try {
            // Every character that is not a digit is removed, so "/Date(1700000000000)/" becomes
            // 1700000000000. A minus sign is dropped, and any other digits in the text, such as an
            // offset suffix, are joined on as well.
            String cadena = datoMiliSec.replaceAll("[^0-9]","");
            long milisegundos = Long.parseLong(cadena);
            /**
             * Convertimos a TimeStamp
             */
            Timestamp ts = new Timestamp(milisegundos);
            return new SimpleDateFormat(formato).format(ts.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the text does not match the pattern or is null.
     */
    public static Date stringToDate(String data, String formato) {
        try {
            return new SimpleDateFormat(formato).parse(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same digit extraction as milisecondsDateToString, but returns a Date instead of
     * text.
     */
    public static Date milisecondsStringtoDate(String datoMiliSec) {
        try {
            String cadena = datoMiliSec.replaceAll("[^0-9]","");
            long milisegundos = Long.parseLong(cadena);

            return new Date(milisegundos);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * month is zero-based, as Calendar expects, so passing 0 prints "01" with MM and passing 11
     * prints "12". Hours, minutes and seconds keep the current time of day.
     */
    public static String partsDateToString(int year, int month, int day, String formato){
        try {

            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day );

            return new SimpleDateFormat(formato).format(calendar.getTime());
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Maps Calendar's day-of-week to a short label in the user's language. A null date throws in
     * setTime, which is caught, and the method returns "".
     */
    public static String toDayOfWeek(Date date){
        String nombreDia = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_lunes);
                    break;
                case Calendar.TUESDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_martes);
                    break;
                case Calendar.WEDNESDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_miercoles);
                    break;
                case Calendar.THURSDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_jueves);
                    break;
                case Calendar.FRIDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_viernes);
                    break;
                case Calendar.SATURDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_sabado);
                    break;
                case Calendar.SUNDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_domingo);
                    break;
            }
        } catch (Exception e) {
        }
        return nombreDia;
    }

    /**
     * Uses the same mapping as toDayOfWeek, but with the full day-name resources.
     */
    public static String toDayOfWeekFull(Date date){
        String nombreDia = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_lunes_completo);
                    break;
                case Calendar.TUESDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_martes_completo);
                    break;
                case Calendar.WEDNESDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_miercoles_completo);
                    break;
                case Calendar.THURSDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_jueves_completo);
                    break;
                case Calendar.FRIDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_viernes_completo);
                    break;
                case Calendar.SATURDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_sabado_completo);
                    break;
                case Calendar.SUNDAY:
                    nombreDia = LocaleUtils.getString(R.string.lbl_domingo_completeo);
                    break;
            }
        } catch (Exception e) {

        }
        return nombreDia;
    }

    /**
     * The pattern keeps two decimals and rounds half-even, so 1234567.5 gives "1,234,567.50" and
     * 2.345 gives "2.34". A null value makes format throw, and the method returns null.
     */
    public static String bigDecimalToString(BigDecimal decimal) {
        try {
            money.applyPattern(FORMATO_MONEDA);
            return money.format(decimal);
        } catch (Exception e) {
            return null;
        }
    }
}
