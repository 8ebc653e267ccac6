/*
 * Models an area reservation that Gson fills from JSON, with its time fields as Date values, and
 * wraps the reservation web calls. Those calls list reservations by area and period, register one,
 * cancel one, fetch a receipt and download a reservation. Each call reads the user's uID, pWD and
 * default access from UserPreferences when it runs, and calls ReservacionesService through
 * RetrofitExecutor inside Base's fromCallable. The result goes to onSuccess and any thrown
 * exception to onError. Every call except obtenerReservaciones turns a nonzero error code that
 * comes with a non-empty description into an AutenticacionException.
 */
package mx.com.zenlezo.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import mx.com.zenlezo.data.net.RetrofitExecutor;
import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.dto.CalReservacionDto;
import mx.com.zenlezo.data.net.dto.ReciboDto;
import mx.com.zenlezo.data.net.dto.ReservacionCancelacionDto;
import mx.com.zenlezo.data.net.dto.ReservacionRegistroDto;
import mx.com.zenlezo.data.net.dto.ReservacionesDto;
import mx.com.zenlezo.data.net.service.ReservacionesService;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.utils.exception.AutenticacionException;

import org.apache.commons.lang3.math.NumberUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The web methods use none of this instance's fields; in the shown code the fields are only read
 * through getters.
 */
public class Reservacion extends Base {

    @SerializedName("ReservaID")
    private String ReservaID;
    @SerializedName("AreaID")
    private String AreaID;
    @SerializedName("CondoID")
    private String CondoID;
    @SerializedName("TorreID")
    private String TorreID;
    @SerializedName("DeptoID")
    private String DeptoID;
    /**
     * Date fields are built during deserialization, so Gson must be able to parse the server's
     * date text; text it cannot parse fails the whole response.
     */
    @SerializedName("FechaIni")
    private Date FechaIni;
    @SerializedName("FechaFin")
    private Date FechaFin;
    @SerializedName("Instrucciones")
    private String Instrucciones;
    @SerializedName("ReservadoPor")
    private String ReservadoPor;
    @SerializedName("FechaReserva")
    private Date FechaReserva;
    @SerializedName("OcultarDatos")
    private String OcultarDatos;

    public String getReservaID() {
        return ReservaID;
    }

    public String getAreaID() {
        return AreaID;
    }

    public String getCondoID() {
        return CondoID;
    }

    public String getTorreID() {
        return TorreID;
    }

    public String getDeptoID() {
        return DeptoID;
    }

    public Date getFechaIni() {
        return FechaIni;
    }

    public Date getFechaFin() {
        return FechaFin;
    }

    public String getInstrucciones() {
        return Instrucciones;
    }

    public String getReservadoPor() {
        return ReservadoPor;
    }

    public Date getFechaReserva() {
        return FechaReserva;
    }

    public String getOcultarDatos() {
        return OcultarDatos;
    }

    /**
     * This has no authentication check; an unsuccessful response throws in RetrofitExecutor. The
     * app key is the last argument here, but it comes third in the other reservation calls.
     */
    public Subscription obtenerReservaciones(String areaID, String fechaIni, String fechaFin, Action1<ArrayList<Reservacion>> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {
            // Only the condo, the area and the period are sent; no tower or unit is included.
            ReservacionesDto reservacionesDto = RetrofitExecutor.execute(new RetrofitHelper(true)
                    .createService(ReservacionesService.class)
                    .obtenerReservaciones(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            areaID,
                            fechaIni,
                            fechaFin,
                            "YOUR_APP_KEY"));

            // The DTO's list goes to onSuccess unchanged.
            return reservacionesDto.getReservaciones();

        }).subscribe(onSuccess,onError);
    }

    /**
     * Registers a reservation in areaID for the current user's unit, on fecha from horaIni to
     * horaFin. The strings are sent exactly as given.
     */
    public Subscription regitrarReservacion(String areaID, String fecha ,String horaIni,  String horaFin, String instrucciones, String horaActual, Action1<ReservacionRegistroDto> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            // Tower and unit come from the default access, not from arguments, so the reservation
            // is always made for that unit. horaActual is sent alongside the requested hours.
            ReservacionRegistroDto reservacionRegistroDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                    .createService(ReservacionesService.class)
                    .registrar(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            "YOUR_APP_KEY",
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                            areaID,
                            fecha,
                            horaIni,
                            horaFin,
                            instrucciones,
                            horaActual));

            // Code 2 with text "X" reaches onError as AutenticacionException("X"). Code 2 with
            // empty text, or code 0, returns the DTO normally.
            if (reservacionRegistroDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !reservacionRegistroDto.getAutenticacion().getDescError().equals("") )
                throw new AutenticacionException(reservacionRegistroDto.getAutenticacion().getDescError());

            // The whole DTO goes back, so the caller can read the registration result as well as
            // the authentication block.
            return reservacionRegistroDto;

        }).subscribe(onSuccess,onError);

    }
    /**
     * Cancels reservaID, sending the same condo, tower and unit from the default access that
     * registration sends. If the default access has changed since the booking, the unit sent
     * differs from the one that booked.
     */
    public Subscription cancelarReservacion(String reservaID, Action1<ReservacionCancelacionDto> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            ReservacionCancelacionDto reservacionCancelacionDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                    .createService(ReservacionesService.class)
                    .cancelar(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            "YOUR_APP_KEY",
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                            reservaID));

            if (reservacionCancelacionDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !reservacionCancelacionDto.getAutenticacion().getDescError().equals("") )
                throw new AutenticacionException(reservacionCancelacionDto.getAutenticacion().getDescError());

            return reservacionCancelacionDto;

        }).subscribe(onSuccess,onError);

    }

    /**
     * Fetches the receipt for reservaID as a byte array held inside the DTO, so the whole receipt
     * sits in memory at once.
     */
    public Subscription obtenerRecibo(String reservaID, Action1<byte[]> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            ReciboDto reciboDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                    .createService(ReservacionesService.class)
                    .obtenerRecibo(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            "YOUR_APP_KEY",
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                            reservaID));

            // Same rule as registration: only a nonzero code paired with a description fails.
            if (reciboDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !reciboDto.getAutenticacion().getDescError().equals("") )
                throw new AutenticacionException(reciboDto.getAutenticacion().getDescError());

            // Only the receipt bytes reach onSuccess; storing or showing them is left to the
            // caller.
            return reciboDto.getRecibo();

        }).subscribe(onSuccess,onError);

    }


    /**
     * Requests reservaID for download and hands onSuccess the DTO's resultado string, not bytes or
     * a stream.
     */
    public Subscription descargarReservacion(String reservaID, Action1<String> onSuccess, Action1<Throwable> onError) {

        return fromCallable(() -> {

            CalReservacionDto calReservacionDto = RetrofitExecutor.execute( new RetrofitHelper(true)
                    .createService(ReservacionesService.class)
                    .descargaReservacion(UserPreferences.getUsuario().getuID(),
                            UserPreferences.getUsuario().getpWD(),
                            "YOUR_APP_KEY",
                            UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                            UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                            reservaID));

            // Same nonzero-code-plus-description rule as the other reservation calls.
            if (calReservacionDto.getAutenticacion().getnError() != NumberUtils.INTEGER_ZERO && !calReservacionDto.getAutenticacion().getDescError().equals("") )
                throw new AutenticacionException(calReservacionDto.getAutenticacion().getDescError());

            // Only getResultado is passed on; the rest of the DTO is dropped after the check.
            return calReservacionDto.getResultado();

        }).subscribe(onSuccess,onError);

    }
}
