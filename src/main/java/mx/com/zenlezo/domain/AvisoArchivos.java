/*
 * Holds one attachment of a notice as the server sends it: notice ID, file name, size and download
 * location, all strings that Gson fills through @SerializedName.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

public class AvisoArchivos {

    @SerializedName("AvisoID")
    private String AvisoID;
    @SerializedName("FileName")
    private String FileName;
    /**
     * The size stays as text, and nothing in this class converts it to a number.
     */
    @SerializedName("FileSize")
    private String FileSize;
    @SerializedName("URL2Download")
    private String URL2Download;

    public String getAvisoID() {
        return AvisoID;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getURL2Download() {
        return URL2Download;
    }

}
