/*
 * Shared string and numeric constants; the private constructor keeps the class from being
 * instantiated.
 */
package mx.com.zenlezo.domain;

public class Constantes {

    private Constantes() {
    }

    /**
     * CODI_ACTIVO, CONDOMINIO_A and ADMIN all equal "A", so a value can only be read against the
     * constant for its own field.
     */
    public final static String CODI_ACTIVO = "A";

    public static final int TIEMPO_ESPERA_FRAGMENT = 300;

    public static final String  ACTIVO = "S";

    public static final String INACTIVO = "N";

    public static final String PAGANDO = "Pagando";

    public static final String TOTAL = "Total";

    /**
     * The "*" wildcard: AvisoClase.todas() uses it as a category key and Avisos.obtenerAvisos
     * skips its request when the default tower equals it.
     */
    public static final String TODOS = "*";

    public static final String CONDOMINIO_A = "A";

    public static final String CONDOMINIO_B = "B";

    public static final String CONDOMINIO_C = "C";

    public static final String CONDOMINIO_D = "D";

    public static final String CONDOMINIO_E = "E";

    public static final String CONDOMINIO_F = "F";

    public static final String ENTRADA = "I";

    public static final String SALIDA = "O";

    public static final String ADMIN = "A";

    public static final String ADMON = "Admon";

    /**
     * Both QR bases end in "?", so text appended to them becomes the query string.
     */
    public static final String URI_PASE_QR = "https://secure.service.example/ws/decode.aspx?";

    public static final String URI_PAQUETE_QR = "https://secure.service.example/ws/decodepak.aspx?";

    public static final String INPUT_PARAMS_FECHA = "INPUT_PARAMS_FECHA";

    public static final String INPUT_PARAMS_FILE = "INPUT_PARAMS_FILE";

    public static final String INPUT_PARAMS_PAGO = "INPUT_PARAMS_PAGO";

    public static final String TYPE_IMG = "image/*";

    public static final int USUARIO_TIPO_HUESPED = 3;
}
