/*
 * Models a common area as the server reports it: reservation limits, cancellation rules, schedule
 * fields and a list of AreaComunTurno shifts. Gson fills it, and it can pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, and the shift list travels as a JSON string. getTurnos(int) picks the shifts of
 * one weekday. obtenerAreasComunes fetches the full list for the stored user's default access
 * through ReservacionesService.
 */
package mx.com.zenlezo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;

import mx.com.zenlezo.data.net.RetrofitHelper;
import mx.com.zenlezo.data.net.service.ReservacionesService;
import mx.com.zenlezo.data.prefs.UserPreferences;

import rx.Subscription;
import rx.functions.Action1;

public class AreasComunes extends Base implements Parcelable {

    /**
     * Every value except Costo and turnos is kept as the string the server sent. Nothing in this
     * class parses numbers, flags or times.
     */
    @SerializedName("ID")
    private String ID;
    @SerializedName("AreaID")
    private String AreaID;
    @SerializedName("Nombre")
    private String Nombre;
    @SerializedName("ReservarCausaCosto")
    private String ReservarCausaCosto;
    /**
     * BigDecimal keeps the amount exact. It crosses the Parcel through writeSerializable and
     * readSerializable rather than as a string.
     */
    @SerializedName("Costo")
    private BigDecimal Costo;
    @SerializedName("Moneda")
    private String Moneda;
    @SerializedName("ResCorriente")
    private String ResCorriente;
    @SerializedName("CuotaCorriente")
    private String CuotaCorriente;
    @SerializedName("CuotaCorrienteVencida")
    private String CuotaCorrienteVencida;
    @SerializedName("AceptaCancelaciones")
    private String AceptaCancelaciones;
    @SerializedName("MaxHorasCancelar")
    private String MaxHorasCancelar;
    @SerializedName("MinHorasReservar")
    private String MinHorasReservar;
    @SerializedName("NDMaxResPorAdel")
    private String NDMaxResPorAdel;
    @SerializedName("NMaxResPorTrim")
    private String NMaxResPorTrim;
    @SerializedName("NMaxResPorMes")
    private String NMaxResPorMes;
    @SerializedName("NMaxResPorSem")
    private String NMaxResPorSem;
    @SerializedName("OffsetEntreRes")
    private String OffsetEntreRes;
    @SerializedName("SoloUnaPorDia")
    private String SoloUnaPorDia;
    @SerializedName("UsaTurnos")
    private String UsaTurnos;
    @SerializedName("DuracionMinima")
    private String DuracionMinima;
    @SerializedName("HorasMaxDuracion")
    private String HorasMaxDuracion;
    @SerializedName("DiasSemanaAllowed")
    private String DiasSemanaAllowed;
    @SerializedName("HDias")
    private String HDias;
    @SerializedName("H1HIni")
    private String H1HIni;
    @SerializedName("H1HFin")
    private String H1HFin;
    @SerializedName("H2HIni")
    private String H2HIni;
    @SerializedName("H2HFin")
    private String H2HFin;
    @SerializedName("H3HIni")
    private String H3HIni;
    @SerializedName("H3HFin")
    private String H3HFin;
    @SerializedName("Activo")
    private String Activo;
    @SerializedName("NewsID")
    private String NewsID;
    @SerializedName("PopUpText")
    private String PopUpText;
    /**
     * Holds the shifts for all weekdays in one list. If the JSON has no Turnos key this stays
     * null, and getTurnos(int) then throws NullPointerException.
     */
    @SerializedName("Turnos")
    private ArrayList<AreaComunTurno> turnos;
    @SerializedName("OcultarOwner2Vecinos")
    private String OcultarOwner2Vecinos;

    /**
     * Used by Gson, which then sets the fields directly by reflection.
     */
    public AreasComunes() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on one side only would shift every later value into the wrong field.
     */
    protected AreasComunes(Parcel in) {
        ID = in.readString();
        AreaID = in.readString();
        Nombre = in.readString();
        ReservarCausaCosto = in.readString();
        // The cast works because writeToParcel stores either a BigDecimal or null in this slot.
        Costo = (BigDecimal) in.readSerializable();
        Moneda = in.readString();
        ResCorriente = in.readString();
        CuotaCorriente = in.readString();
        CuotaCorrienteVencida = in.readString();
        AceptaCancelaciones = in.readString();
        MaxHorasCancelar = in.readString();
        MinHorasReservar = in.readString();
        NDMaxResPorAdel = in.readString();
        NMaxResPorTrim = in.readString();
        NMaxResPorMes = in.readString();
        NMaxResPorSem = in.readString();
        OffsetEntreRes = in.readString();
        SoloUnaPorDia = in.readString();
        UsaTurnos = in.readString();
        DuracionMinima = in.readString();
        HorasMaxDuracion = in.readString();
        DiasSemanaAllowed = in.readString();
        HDias = in.readString();
        H1HIni = in.readString();
        H1HFin = in.readString();
        H2HIni = in.readString();
        H2HFin = in.readString();
        H3HIni = in.readString();
        H3HFin = in.readString();
        Activo = in.readString();
        NewsID = in.readString();
        PopUpText = in.readString();
        // The TypeToken keeps the ArrayList<AreaComunTurno> element type that erasure would
        // otherwise drop. Without it Gson would build generic maps instead of AreaComunTurno
        // objects.
        final Type type = new TypeToken<ArrayList<AreaComunTurno>>() {}.getType();
        // A null list was written as the text "null", and Gson reads that back as null. So a
        // missing list stays missing after the round trip.
        turnos = new Gson().fromJson(in.readString(), type);
        OcultarOwner2Vecinos = in.readString();
    }

    /**
     * This order defines what the Parcel constructor reads back. Any new field must be added at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(AreaID);
        dest.writeString(Nombre);
        dest.writeString(ReservarCausaCosto);
        dest.writeSerializable(Costo);
        dest.writeString(Moneda);
        dest.writeString(ResCorriente);
        dest.writeString(CuotaCorriente);
        dest.writeString(CuotaCorrienteVencida);
        dest.writeString(AceptaCancelaciones);
        dest.writeString(MaxHorasCancelar);
        dest.writeString(MinHorasReservar);
        dest.writeString(NDMaxResPorAdel);
        dest.writeString(NMaxResPorTrim);
        dest.writeString(NMaxResPorMes);
        dest.writeString(NMaxResPorSem);
        dest.writeString(OffsetEntreRes);
        dest.writeString(SoloUnaPorDia);
        dest.writeString(UsaTurnos);
        dest.writeString(DuracionMinima);
        dest.writeString(HorasMaxDuracion);
        dest.writeString(DiasSemanaAllowed);
        dest.writeString(HDias);
        dest.writeString(H1HIni);
        dest.writeString(H1HFin);
        dest.writeString(H2HIni);
        dest.writeString(H2HFin);
        dest.writeString(H3HIni);
        dest.writeString(H3HFin);
        dest.writeString(Activo);
        dest.writeString(NewsID);
        dest.writeString(PopUpText);
        // The shifts are flattened to JSON, so AreaComunTurno needs no Parcelable support of its
        // own.
        dest.writeString(new Gson().toJson(turnos));
        dest.writeString(OcultarOwner2Vecinos);
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Creator<AreasComunes> CREATOR = new Creator<AreasComunes>() {
        @Override
        public AreasComunes createFromParcel(Parcel in) {
            return new AreasComunes(in);
        }

        @Override
        public AreasComunes[] newArray(int size) {
            return new AreasComunes[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getAreaID() {
        return AreaID;
    }

    public String getNombre() {
        return Nombre;
    }

    public String getReservarCausaCosto() {
        return ReservarCausaCosto;
    }

    public BigDecimal getCosto() {
        return Costo;
    }

    public String getMoneda() {
        return Moneda;
    }

    public String getResCorriente() {
        return ResCorriente;
    }

    public String getCuotaCorriente() {
        return CuotaCorriente;
    }

    public String getCuotaCorrienteVencida() {
        return CuotaCorrienteVencida;
    }

    public String getAceptaCancelaciones() {
        return AceptaCancelaciones;
    }

    public String getMaxHorasCancelar() {
        return MaxHorasCancelar;
    }

    public String getMinHorasReservar() {
        return MinHorasReservar;
    }

    public String getNDMaxResPorAdel() {
        return NDMaxResPorAdel;
    }

    public String getNMaxResPorTrim() {
        return NMaxResPorTrim;
    }

    public String getNMaxResPorMes() {
        return NMaxResPorMes;
    }

    public String getNMaxResPorSem() {
        return NMaxResPorSem;
    }

    public String getOffsetEntreRes() {
        return OffsetEntreRes;
    }

    public String getSoloUnaPorDia() {
        return SoloUnaPorDia;
    }

    public String getUsaTurnos() {
        return UsaTurnos;
    }

    public String getDuracionMinima() {
        return DuracionMinima;
    }

    public String getHorasMaxDuracion() {
        return HorasMaxDuracion;
    }

    public String getDiasSemanaAllowed() {
        return DiasSemanaAllowed;
    }

    public String getHDias() {
        return HDias;
    }

    public String getH1HIni() {
        return H1HIni;
    }

    public String getH1HFin() {
        return H1HFin;
    }

    public String getH2HIni() {
        return H2HIni;
    }

    public String getH2HFin() {
        return H2HFin;
    }

    public String getH3HIni() {
        return H3HIni;
    }

    public String getH3HFin() {
        return H3HFin;
    }

    public String getActivo() {
        return Activo;
    }

    public String getNewsID() {
        return NewsID;
    }

    public String getPopUpText() {
        return PopUpText;
    }

    public ArrayList<AreaComunTurno> getTurnos() {
        return turnos;
    }

    public String getOcultarOwner2Vecinos() {
        return OcultarOwner2Vecinos;
    }

    /**
     * Builds a new list of the shifts whose day number equals nDiaSemana, keeping their original
     * order. For example, shifts for days 1, 2 and 1 with nDiaSemana 1 give the first and third.
     * No match returns an empty list, not null. The local list shadows the field, which is why the
     * loop reads this.turnos.
     */
    public ArrayList<AreaComunTurno> getTurnos(int nDiaSemana) {
        final ArrayList<AreaComunTurno> turnos = new ArrayList<>();

        for (AreaComunTurno turno : this.turnos) {
            if (turno.getnDiaSemana() == nDiaSemana) {
                turnos.add(turno);
            }
        }
        return turnos;
    }

    /**
     * Wraps the request in fromCallable and hands the two callbacks to subscribe. The instance's
     * own fields are not used. execute() blocks whichever thread runs the callable.
     */
    public Subscription obtenerAreasComunes(Action1<ArrayList<AreasComunes>> onSuccess,
                                            Action1<Throwable> onError) {
        // Each getUsuario() call re-reads and re-parses the stored JSON, five times in this call.
        // With no saved session the first one returns null and throws NullPointerException. body()
        // is null for a non-success HTTP status, and getAreasComunes then throws as well.
        return fromCallable(() -> new RetrofitHelper(true).createService(ReservacionesService.class)
                        .obtenerAreasComunes(
                                UserPreferences.getUsuario().getuID(),
                                UserPreferences.getUsuario().getpWD(),
                                UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID(),
                                UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(),
                                UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID(),
                                UserPreferences.SECRET_KEY)
                        .execute()
                        .body()
                        .getAreasComunes())
                .subscribe(onSuccess, onError);
    }
}
