/*
 * Decodes a QR payment reply into a status block, the QR image bytes, an expiry date kept as raw
 * text, and a CuotasPagoInputDto holding the payment parameters.
 */
package mx.com.zenlezo.data.net.dto;

import com.google.gson.annotations.SerializedName;

public class CodiQRDto {

    @SerializedName("Autenticacion")
    private AutenticacionDto autenticacion;

    /**
     * Gson's default handling fills a byte array from a JSON array of numbers, and the getter
     * returns this same array rather than a copy.
     */
    @SerializedName("ImagenQR")
    private byte[] imagenQR;

    @SerializedName("FechaExpiracion")
    private String fechaExpiracion;

    @SerializedName("InputParam")
    private CuotasPagoInputDto inputParam;

    public AutenticacionDto getAutenticacion() {

        return autenticacion;
    }

    public byte[] getImagenQR() {

        return imagenQR;
    }

    public String getFechaExpiracion() {

        return fechaExpiracion;
    }

    public CuotasPagoInputDto getInputParam() {

        return inputParam;
    }
}
