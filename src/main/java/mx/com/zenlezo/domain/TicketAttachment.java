/*
 * Read-only record of one file attached to a ticket message, filled by Gson from the Ext,
 * FileName, FileSize, Fecha and URL2Download keys. TicketMensaje holds a list of these. There are
 * no setters, so the values come only from deserialization.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

public class TicketAttachment {

    @SerializedName("Ext")
    private String ext;
    @SerializedName("FileName")
    private String fileName;
    /**
     * A long, so it defaults to 0 when the key is absent.
     */
    @SerializedName("FileSize")
    private long fileSize;
    @SerializedName("Fecha")
    private String fecha;
    @SerializedName("URL2Download")
    private String uRL2Download;

    public String getExt() {
        return ext;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFecha() {
        return fecha;
    }

    public String getuRL2Download() {
        return uRL2Download;
    }
}
