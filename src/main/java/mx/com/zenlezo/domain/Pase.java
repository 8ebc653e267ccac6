/*
 * Models a visitor pass that Gson fills from JSON through the @SerializedName keys and that
 * Android passes between components as a Parcelable. It also carries the web calls that fetch a
 * pass by QR code, check one in, upload photos for it and download its file. Each call builds a
 * Retrofit service from a new RetrofitHelper and reads the user's uID and pWD from UserPreferences
 * each time it runs. It runs the request through RetrofitExecutor inside a Callable handed to
 * Base, then gives the result to onSuccess or any thrown exception to onError. The calls use no
 * fields of the instance they run on. checkIn sends the scanDate of the Pase it receives, so that
 * value must be set first.
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.PaseDto;
import mx.com.zenlezo.data.net.dto.ResultadoFotoDto;
import mx.com.zenlezo.data.net.dto.ResultadoOperacionDto;
import mx.com.zenlezo.data.net.service.VisitantesFrecuentesService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

public class Pase extends Base implements Parcelable {

    public static final String VIGENTE = "VIGENTE";

    @SerializedName("Visitante_ID")
    private String visitanteID;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("CveRelacion")
    private String cveRelacion;
    @SerializedName("Relacion")
    private String relacion;
    @SerializedName("Observaciones")
    private String observaciones;
    @SerializedName("FechaRegistro")
    private String fechaRegistro;
    @SerializedName("FechaInicio")
    private String fechaInicio;
    /**
     * getValidez reads this as follows: 0 is open-ended, 1 is a single day, more than 1 is a
     * range, and a negative value gives empty text.
     */
    @SerializedName("NDias")
    private int nDias;
    @SerializedName("UIDAutor")
    private String uIDAutor;
    @SerializedName("Autor")
    private String autor;
    /**
     * The field name is capitalized, which is why setStatus can assign it without this.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("UnaOcasion")
    private String unaOcasion;
    @SerializedName("NEntradas")
    private int nEntradas;
    @SerializedName("CondoID")
    private String condoID;

    private String qrCode;
    /**
     * checkIn sends this value as the scan date, so call setScanDate before checkIn.
     */
    private String scanDate;

    public Pase() {
    }


    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on one side only shifts every later value into the wrong
     * field.
     */
    protected Pase(Parcel in) {
        visitanteID = in.readString();
        nombre = in.readString();
        cveRelacion = in.readString();
        relacion = in.readString();
        observaciones = in.readString();
        fechaRegistro = in.readString();
        fechaInicio = in.readString();
        nDias = in.readInt();
        uIDAutor = in.readString();
        autor = in.readString();
        Status = in.readString();
        qrCode = in.readString();
        scanDate = in.readString();
        unaOcasion = in.readString();
        nEntradas = in.readInt();
        condoID = in.readString();
    }

    /**
     * qrCode and scanDate sit between Status and unaOcasion here, not in declaration order. New
     * fields should go after condoID, in this method and in Pase(Parcel) alike.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visitanteID);
        dest.writeString(nombre);
        dest.writeString(cveRelacion);
        dest.writeString(relacion);
        dest.writeString(observaciones);
        dest.writeString(fechaRegistro);
        dest.writeString(fechaInicio);
        dest.writeInt(nDias);
        dest.writeString(uIDAutor);
        dest.writeString(autor);
        dest.writeString(Status);
        dest.writeString(qrCode);
        dest.writeString(scanDate);
        dest.writeString(unaOcasion);
        dest.writeInt(nEntradas);
        dest.writeString(condoID);
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild a Pase, or a typed array of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<Pase> CREATOR = new Parcelable.Creator<Pase>() {
        @Override
        public Pase createFromParcel(Parcel in) {
            return new Pase(in);
        }

        @Override
        public Pase[] newArray(int size) {
            return new Pase[size];
        }
    };

    public String getVisitanteID() {
        return visitanteID;
    }


    public String getNombre() {
        return nombre;
    }

    public String getCveRelacion() {
        return cveRelacion;
    }

    public String getRelacion() {
        return relacion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getFechaRegistro() {
        return fechaRegistro;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public int getnDias() {
        return nDias;
    }

    public String getuIDAutor() {
        return uIDAutor;
    }

    public String getAutor() {
        return autor;
    }

    public String getStatus() {
        return Status;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getUnaOcasion() {
        return unaOcasion;
    }

    public int getnEntradas() {
        return nEntradas;
    }

    public String getCondoID() {
        return condoID;
    }

    public void setVisitanteID(String visitanteID) {
        this.visitanteID = visitanteID;
    }

    public void setCondoID(String condoID) {
        this.condoID = condoID;
    }    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
    public void setCveRelacion(String cveRelacion) {
        this.cveRelacion = cveRelacion;
    }
    public void setRelacion(String relacion) {
        this.relacion = relacion;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
    public void setFechaRegistro(String fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }
    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }
    public void setnDias(int nDias) {
        this.nDias = nDias;
    }

    public void setuIDAutor(String uIDAutor) {
        this.uIDAutor = uIDAutor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public void setStatus(String status) {
        Status = status;
    }
    public void setUnaOcasion(String unaOcasion) {
        this.unaOcasion = unaOcasion;
    }

    public void setnEntradas(int nEntradas) {
        this.nEntradas = nEntradas;
    }

    /**
     * Builds the validity text from fechaInicio, parsed by FormatUtils.milisecondsStringtoDate,
     * and nDias; every date is formatted as d-MMM-yyyy.
     */
    public String getValidez(){
        Date fechaIni = FormatUtils.milisecondsStringtoDate(fechaInicio);
        // The start day counts as day one, so the last day is the start plus nDias - 1 days. For
        // nDias 3 starting on day D, the text runs from D to D plus 2.
        if(nDias > 1){
            int diasRestar = nDias - NumberUtils.INTEGER_ONE;
            Calendar fecha = Calendar.getInstance();
            fecha.setTime(FormatUtils.milisecondsStringtoDate(fechaInicio));
            // Calendar.add rolls over month and year ends, so a range can end in the next month or
            // year.
            fecha.add(Calendar.DATE,diasRestar);

            return String.format("%s al %s",FormatUtils.dateToString(fechaIni,"d-MMM-yyyy"),FormatUtils.calendarToString(fecha,"d-MMM-yyyy"));
        }else {
            if(nDias == 1){
                return FormatUtils.dateToString(fechaIni,"d-MMM-yyyy");
            }else {
                // With nDias 0 no end date exists, so only the start is shown after "A partir
                // de:".
                if(nDias == 0){
                    return String.format("A partir de: %s",FormatUtils.dateToString(fechaIni,"d-MMM-yyyy"));
                }
            }
        }
        // Reached only when nDias is negative.
        return "";
    }

    /**
     * Looks up the pass behind a scanned QR code for the condo of the user's default access.
     * onSuccess receives a new Pase taken from the DTO, not this instance.
     */
    public Subscription obtenerPase(String qrCode, String scanDate, Action1<Pase> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            // The helper and service are built anew on every call, and qrCode and scanDate are
            // sent exactly as given.
            PaseDto paseDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                    .createService(VisitantesFrecuentesService.class)
                    .obtenerPase(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            "YOUR_APP_KEY",
                            qrCode,
                            scanDate));

            // Throws only when the code is nonzero and the description is non-empty. Code 3 with
            // text "X" reaches onError as AutenticacionException("X"). Code 3 with empty text
            // falls through and the pass is returned.
            if (paseDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !paseDto.getAutenticacion().getDescError().equals("") )
                throw new AutenticacionException(paseDto.getAutenticacion().getDescError());

            return paseDto.getPase();

        }).subscribe(onSuccess,onError);
    }

    /**
     * Checks a pass in using that pass's own condoID, visitanteID and scanDate, rather than the
     * condo of the default access.
     */
    public Subscription checkIn(Pase pase, Action1<ResultadoOperacionDto> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            ResultadoOperacionDto resultadoOperacionDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                    .createService(VisitantesFrecuentesService.class)
                    .checkIn(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            pase.getCondoID(),
                            "YOUR_APP_KEY",
                            pase.getVisitanteID(),
                            pase.getScanDate()));

            // Uses the same rule as obtenerPase, but the numeric error code is also passed to
            // AutenticacionException.
            if (resultadoOperacionDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !resultadoOperacionDto.getAutenticacion().getDescError().equals("") )
                throw new AutenticacionException(resultadoOperacionDto.getAutenticacion().getDescError(),resultadoOperacionDto.getAutenticacion().getnError());

            // The whole DTO goes to onSuccess, so the caller gets the operation result along with
            // the authentication block.
            return resultadoOperacionDto;

        }).subscribe(onSuccess,onError);
    }

    /**
     * Uploads each file as its own request, in list order, tagged with visitanteID, logID and the
     * file name. All uploads run in one Callable through fromCallableNewThread, not fromCallable.
     */
    public Subscription subirFotos(String visitanteID, String logID,List<File> files, Action1<Boolean> onSuccess, Action1<Throwable> onError) {

        return fromCallableNewThread(() -> {
            // An empty list sends nothing and still reports true. A failed read or request ends
            // the loop, so earlier files stay uploaded and later ones are never sent.
            for(File file : files) {
                byte[] inputData = FileUtils.readFileToByteArray(file);
                // The whole file is held in memory before encoding. Base64.DEFAULT also inserts
                // line breaks into the text, and those are sent as part of the string.
                String base64 = Base64.encodeToString(inputData, Base64.DEFAULT);
                ResultadoFotoDto resultadoFotoDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                        .createService(VisitantesFrecuentesService.class)
                        .subirFoto(UserPreferences.getUsuario().getuID(),
                                UserPreferences.getUsuario().getpWD(),
                                "YOUR_APP_KEY",
                                UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                visitanteID,
                                logID,
                                file.getName(),
                                base64));

                // Uses the same nonzero-code-plus-description rule as obtenerPase; a failing photo
                // stops the rest of the batch.
                if (resultadoFotoDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !resultadoFotoDto.getAutenticacion().getDescError().equals("") )
                    throw new AutenticacionException(resultadoFotoDto.getAutenticacion().getDescError());

            }
            // onSuccess always gets true; failure is reported only through onError.
            return true;

        }).subscribe(onSuccess,onError);
    }

    /**
     * Downloads the document of type tipoDoc for a visitor through createServiceForFile and gives
     * onSuccess the raw body stream. No authentication block is checked here.
     */
    public Subscription obtenerArchivoPase(String visitanteID, String tipoDoc, Action1<InputStream> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            ResponseBody responseBody = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createServiceForFile(VisitantesFrecuentesService.class)
                    .obtenerArchivoPase(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            "YOUR_APP_KEY",
                            visitanteID,
                            tipoDoc));

            // The stream reads straight from the response body, so onSuccess must consume and
            // close it; closing it is what releases the connection.
            return responseBody.byteStream();


        }).subscribe(onSuccess,onError);
    }
}
