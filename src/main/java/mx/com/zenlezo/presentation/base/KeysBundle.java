package mx.com.zenlezo.presentation.base;

/**
 * Keys for intent extras. Sender and receiver must use the same field, and since the fields are
 * not final, assigning one changes the key for both.
 */
public class KeysBundle {
    /**
     * Aqui se definen las keys para los bundles de los intent que se
     * pasan entre distintas activtities
     *
     */

    public static String DATA                    = "data";
    public static String PASE                    = "_PASE";
    public static String AREACOMUN               = "_AREACOMUN";
    public static String TICKET                  = "_TICKET";
    public static String TIPO_CUOTA              = "_TIPO_CUOTA";
    public static String MOSTRAR_TELEFONOS_SOPORTE  = "_MOSTRAR_TELEFONOS_SOPORTE";
    public static String PDF          = "_PDF";
    public static String PAQUETE = "_PAQUETE";

}
