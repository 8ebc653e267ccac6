/*
 * Decodes an operation result: the status block, with Resultado, Sentido, TomarFoto and LogID as
 * plain strings and AutoDismiss as an int. Gson leaves the strings null when their keys are
 * absent, and a reply without AutoDismiss reads the same as an explicit 0.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class ResultadoOperacionDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    @SerializedName("Resultado")
    private String resultado;

    @SerializedName("Sentido")
    private String sentido;

    @SerializedName("AutoDismiss")
    private int autoDismiss;

    @SerializedName("TomarFoto")
    private String tomarFoto;

    @SerializedName("LogID")
    private String logID;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public String getResultado() {

        return resultado;
    }

    public String getSentido() {

        return sentido;
    }

    public int getAutoDismiss() {

        return autoDismiss;
    }

    public String getTomarFoto() {

        return tomarFoto;
    }

    public String getLogID() {

        return logID;
    }
}
