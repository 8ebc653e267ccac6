// Stand-in of the app's server for local runs and tests: the in-memory data (from data.json) and the rules of every endpoint.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Model {

    /** A refused call: NError and the Spanish DescError. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer (file bytes or an HTTP error). */
    record Raw(int status, String type, byte[] body, String fileName) {
        Raw(int status, String type, byte[] body) {
            this(status, type, body, null);
        }
    }

    /** The form fields of one call and, once checked, its user. */
    static final class Req {
        final Map<String, String> f;
        JsonObject user;

        Req(Map<String, String> f) {
            this.f = f;
        }

        String p(String key) {
            String v = f.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static final String QR_PASE = "https://seguro.portal-residencial.example/ws/decode.aspx?";
    static final String QR_PAK = "https://app.example/ws/decodepak.aspx?";
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("d/M/yyyy");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("H:mm");
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter TEXT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final DateTimeFormatter ICAL = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    private static final DateTimeFormatter REPORT = DateTimeFormatter.ofPattern("dd-MMM-yy", Locale.ENGLISH);
    private static final Set<String> LOCAL_KEYS = Set.of("FechaIni", "FechaFin", "FechaReserva");
    private static final String[] DIAS = {"Lunes", "Martes", "Miercoles", "Jueves", "Viernes", "Sabado", "Domingo"};

    private final String hostPort;
    private final JsonObject seed;
    private final List<JsonObject> condos, users, cuotas, pagos, avisos, reglamentos, reservas, tickets, paquetes, visitantes, movimientos;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 9000;

    private Model(JsonObject seed, String hostPort) {
        this.seed = seed;
        this.hostPort = hostPort;
        condos = list(seed, "condos");
        users = list(seed, "users");
        cuotas = list(seed, "cuotas");
        pagos = list(seed, "pagos");
        avisos = list(seed, "avisos");
        reglamentos = list(seed, "reglamentos");
        reservas = list(seed, "reservaciones");
        tickets = list(seed, "tickets");
        paquetes = list(seed, "paquetes");
        visitantes = list(seed, "visitantes");
        movimientos = list(seed, "movimientos");
        complete();
    }

    static Model load(Path file, String hostPort) throws IOException {
        if (!java.nio.file.Files.exists(file))
            throw new IOException("Seed file not found: " + file.toAbsolutePath() + " (set -Dstandin.data=<path>)");
        JsonObject raw = JsonParser.parseString(java.nio.file.Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        return new Model(absolute(raw, "").getAsJsonObject(), hostPort);
    }

    // ---------- loading ----------

    /** Turns every {"daysFromToday": n, "time": "HH:mm"} of the seed into a date of the wire. */
    private static JsonElement absolute(JsonElement e, String key) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysFromToday")) {
                LocalDateTime t = LocalDate.now().plusDays(o.get("daysFromToday").getAsLong())
                        .atTime(o.has("time") ? LocalTime.parse(o.get("time").getAsString()) : LocalTime.MIDNIGHT);
                return new JsonPrimitive(LOCAL_KEYS.contains(key) ? LOCAL.format(t) : ms(t));
            }
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) r.add(en.getKey(), absolute(en.getValue(), en.getKey()));
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) r.add(absolute(x, key));
            return r;
        }
        return e;
    }

    /** Fills what the seed leaves implicit: derived names, totals, defaults and the turns of each area. */
    private void complete() {
        for (JsonObject c : condos) {
            for (JsonObject a : list(c, "Areas")) {
                if (a.has("TurnosDiarios")) {
                    JsonArray turnos = new JsonArray();
                    String dias = s(a, "DiasSemanaAllowed");
                    for (int d = 1; d <= 7; d++) {
                        if (dias.length() >= d && dias.charAt(d - 1) != 'S') continue;
                        int n = 0;
                        for (JsonElement h : a.getAsJsonArray("TurnosDiarios")) {
                            turnos.add(obj("NDiaSemana", d, "NTurno", ++n, "HoraInicio", h.getAsJsonArray().get(0).getAsString(),
                                    "HoraTermino", h.getAsJsonArray().get(1).getAsString(), "CausaCosto", s(a, "ReservarCausaCosto"),
                                    "Costo", num(a, "Costo"), "Moneda", s(a, "Moneda")));
                        }
                    }
                    a.remove("TurnosDiarios");
                    a.add("Turnos", turnos);
                }
                a.addProperty("ID", s(a, "AreaID"));
                for (String k : new String[]{"CuotaCorriente", "CuotaCorrienteVencida"}) def(a, k, "N");
                for (String k : new String[]{"H1HIni", "H1HFin", "H2HIni", "H2HFin", "H3HIni", "H3HFin", "PopUpText", "NewsID"}) def(a, k, "");
            }
        }
        for (JsonObject q : cuotas) {
            def(q, "TasaInteres", BigDecimal.ZERO);
            def(q, "CausaInteres", "N");
            def(q, "DiasDPPP", 0);
            def(q, "PorDPPP", BigDecimal.ZERO);
            def(q, "TipoDPPP", "");
            def(q, "ImporteDPPP", BigDecimal.ZERO);
            def(q, "Banco", "");
            def(q, "Comentarios", "");
            def(q, "NDiasLimitePago", 10);
            def(q, "TipoFechaLimitePago", "D");
            def(q, "FCRecargo", s(q, "FLP"));
            BigDecimal saldo = num(q, "Importe").subtract(num(q, "Descuento")).subtract(num(q, "ImportePagado"));
            q.addProperty("Saldo", saldo.max(BigDecimal.ZERO));
            q.addProperty("CuotaPagada", saldo.signum() <= 0 ? "S" : "N");
        }
        for (JsonObject p : pagos) {
            def(p, "Paridad", 1);
            def(p, "Comentarios", "");
            def(p, "Notas", "");
            def(p, "Serie", "A");
            def(p, "TieneCFD", "N");
            def(p, "TieneCBB", "N");
            def(p, "CFDSerie", s(p, "TieneCFDI").equals("S") ? "CFDI" : "");
            def(p, "CFDFolio", s(p, "TieneCFDI").equals("S") ? p.get("Folio").getAsInt() : 0);
            for (JsonObject d : list(p, "_Detalle")) {
                d.addProperty("PagoID", s(p, "PagoID"));
                def(d, "WAbono", "N");
                def(d, "Moneda", s(p, "Moneda"));
                def(d, "Paridad", 1);
                def(d, "Banco", 0);
            }
        }
        for (JsonObject a : avisos) {
            a.addProperty("NombreClaseAviso", nameOf("AvisoClases", "Clave", s(a, "ClaseAviso")));
            def(a, "UIDEditor", "");
            def(a, "VisiblePara", s(a, "TorreID").equals("*") ? "Todos" : "Torre " + s(a, "TorreID"));
            if (!a.has("LFiles")) a.add("LFiles", new JsonArray());
            for (JsonObject f : list(a, "LFiles")) {
                f.addProperty("AvisoID", s(a, "AvisoID"));
                f.addProperty("URL2Download", fileUrl(s(f, "FileName")));
            }
            a.addProperty("NFiles", a.getAsJsonArray("LFiles").size());
        }
        for (JsonObject r : reglamentos) r.addProperty("URL2Download", fileUrl(s(r, "FileName")));
        for (JsonObject r : reservas) def(r, "OcultarDatos", "N");
        for (JsonObject t : tickets) {
            def(t, "LeidoUsr", "S");
            if (!t.has("_Attachments")) t.add("_Attachments", new JsonArray());
            int n = 0;
            for (JsonObject m : list(t, "_Mensajes")) {
                def(m, "RespuestaID", s(t, "TicketID") + "-" + (++n));
                if (!m.has("Attachments")) m.add("Attachments", new JsonArray());
            }
        }
        for (JsonObject p : paquetes) {
            for (String k : new String[]{"FEntregado", "FCancelado"}) if (!p.has(k)) p.add(k, JsonNull.INSTANCE);
            for (String k : new String[]{"UIDEntregadoPor", "NombreEntregadoPor", "NombreEntregadoA", "UIDCanceladoPor", "NombreCanceladoPor", "Notas"})
                def(p, k, "");
            p.addProperty("NombreTipoPak", nameOf("TiposPaquetes", "TipoPak", s(p, "TipoPak")));
        }
        for (JsonObject v : visitantes) v.addProperty("Relacion", nameOf("VisRelaciones", "Clave", s(v, "CveRelacion")));
        for (JsonObject m : movimientos) {
            JsonObject v = find(visitantes, "Visitante_ID", s(m, "PaseID"));
            m.addProperty("CondoID", s(v, "CondoID"));
            m.addProperty("TorreID", s(v, "TorreID"));
            m.addProperty("DeptoID", s(v, "DeptoID"));
            m.addProperty("NombreVisitante", s(v, "Nombre"));
        }
    }

    // ---------- session ----------

    JsonObject autentica(Req r) {
        JsonObject u = user(r);
        return u.deepCopy();
    }

    JsonObject getCondo(Req r) {
        user(r);
        JsonObject c = condo(r);
        JsonObject condominio = c.getAsJsonObject("Condominio").deepCopy();
        condominio.add("Ubicacion", obj("SecureURL", hostPort));
        return obj("Condominio", condominio, "TiposCuotas", seed.get("TiposCuotas"), "Naturalezas", seed.get("Naturalezas"),
                "Monedas", seed.get("Monedas"), "CODI_Cfg_Condo", c.get("CODI_Cfg_Condo"));
    }

    JsonObject addToken(Req r) {
        JsonObject u = user(r);
        if (r.p("Token").isEmpty()) throw new Fail(3, "El token del dispositivo está vacío");
        JsonArray tokens = u.has("_Tokens") ? u.getAsJsonArray("_Tokens") : new JsonArray();
        u.add("_Tokens", tokens);
        removeToken(tokens, r.p("Token"));
        tokens.add(obj("Token", r.p("Token"), "TipoDevice", r.p("TipoDevice"), "CondoID", r.p("CondoID"),
                "TorreID", r.p("TorreID"), "DeptoID", r.p("DeptoID")));
        return obj("Respuesta", "OK");
    }

    JsonObject delToken(Req r) {
        JsonObject u = user(r);
        if (u.has("_Tokens")) removeToken(u.getAsJsonArray("_Tokens"), r.p("Token"));
        return obj("Respuesta", "OK");
    }

    private static void removeToken(JsonArray tokens, String token) {
        for (int i = tokens.size() - 1; i >= 0; i--)
            if (s(tokens.get(i).getAsJsonObject(), "Token").equals(token)) tokens.remove(i);
    }

    JsonObject langUpdate(Req r) {
        JsonObject u = user(r);
        String cid = cid(condo(r));
        String lang = r.p("Lang");
        if (lang.isEmpty()) throw new Fail(3, "Indique el idioma");
        u.addProperty("_Lang", lang);
        for (JsonObject a : list(u, "Accesos")) if (s(a, "CondoID").equalsIgnoreCase(cid)) a.addProperty("Lang", lang);
        return obj("Resultado", "OK");
    }

    // ---------- home, notices, rules ----------

    JsonObject getSaldos(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        BigDecimal cuotasS = BigDecimal.ZERO, gas = BigDecimal.ZERO, agua = BigDecimal.ZERO, luz = BigDecimal.ZERO, gp = BigDecimal.ZERO;
        for (JsonObject q : cuotas) {
            if (!unit.test(q) || !(any(r.p("Moneda")) || s(q, "Moneda").equalsIgnoreCase(r.p("Moneda")))) continue;
            BigDecimal saldo = num(q, "Saldo");
            switch (s(q, "ConCobroID")) {
                case "GAS" -> gas = gas.add(saldo);
                case "LUZ" -> luz = luz.add(saldo);
                case "AGUA" -> agua = agua.add(saldo);
                case "GP" -> gp = gp.add(saldo);
                default -> cuotasS = cuotasS.add(saldo);
            }
        }
        return obj("SaldoCuotas", cuotasS, "SaldoGas", gas, "SaldoAgua", agua, "SaldoLuz", luz, "SaldoGastosParticulares", gp,
                "SaldoTotal", cuotasS.add(gas).add(agua).add(luz).add(gp));
    }

    JsonObject getCfgAuris(Req r) {
        user(r);
        JsonObject c = condo(r);
        scope(r, cid(c), r.p("TorreID"), r.p("DeptoID"));
        JsonObject a = c.getAsJsonObject("Auris").deepCopy();
        for (String k : new String[]{"Ref_Propietario", "Ref_Inquilino"})
            a.addProperty(k, s(a, k).replace("{TorreID}", r.p("TorreID")).replace("{DeptoID}", r.p("DeptoID")));
        return a;
    }

    JsonObject getAvisos(Req r) {
        user(r);
        String cid = cid(condo(r));
        String torre = r.p("TorreID"), clase = r.p("ClaveClase");
        int page = Math.max(1, intOr(r.p("PageIndex"), 1)), size = intOr(r.p("PageSize"), 10);
        if (size <= 0) size = 10;
        List<JsonObject> found = avisos.stream()
                .filter(a -> s(a, "CondoID").equalsIgnoreCase(cid))
                .filter(a -> s(a, "TorreID").equals("*") || any(torre) || s(a, "TorreID").equalsIgnoreCase(torre))
                .filter(a -> any(clase) || s(a, "ClaseAviso").equalsIgnoreCase(clase))
                .sorted(Comparator.comparingLong((JsonObject a) -> msOf(s(a, "Fecha"))).reversed())
                .skip((long) (page - 1) * size).limit(size)
                .map(a -> {
                    JsonObject o = a.deepCopy();
                    o.remove("Resumen");
                    o.remove("Texto");
                    return o;
                }).collect(Collectors.toList());
        return obj("LAvisos", found);
    }

    JsonObject getClasesAvisos(Req r) {
        user(r);
        condo(r);
        return obj("LClases", seed.get("AvisoClases"));
    }

    JsonObject getAviso(Req r) {
        user(r);
        String cid = cid(condo(r));
        JsonObject a = find(avisos, "AvisoID", r.p("AvisoID"));
        if (a == null || !s(a, "CondoID").equalsIgnoreCase(cid)) throw new Fail(3, "El aviso no existe");
        return obj("Aviso", a.deepCopy());
    }

    JsonObject getReglamentos(Req r) {
        user(r);
        String cid = cid(condo(r));
        return obj("LReglamentos", reglamentos.stream().filter(x -> s(x, "CondoID").equalsIgnoreCase(cid)).collect(Collectors.toList()));
    }

    // ---------- fees and payments ----------

    JsonObject getCxC(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        String moneda = r.p("Moneda"), tipo = r.p("TipoCuota"), nat = r.p("Naturaleza");
        String natName = any(nat) ? "" : nameOf("Naturalezas", "Clave", nat);
        List<JsonObject> found = cuotas.stream().filter(unit)
                .filter(q -> any(moneda) || s(q, "Moneda").equalsIgnoreCase(moneda))
                .filter(q -> any(tipo) || s(q, "ConCobroID").equalsIgnoreCase(tipo))
                .filter(q -> any(nat) || s(q, "Naturaleza").equalsIgnoreCase(natName) || s(q, "Naturaleza").equalsIgnoreCase(nat))
                .filter(q -> num(q, "Saldo").signum() > 0)
                .sorted(Comparator.comparingLong(q -> msOf(s(q, "FAdeudo"))))
                .collect(Collectors.toList());
        return obj("Cuotas", found);
    }

    JsonObject genCodiQR(Req r) {
        user(r);
        JsonObject c = condo(r);
        String cid = cid(c);
        Predicate<JsonObject> unit = scope(r, cid, r.p("TorreID"), r.p("DeptoID"));
        if (!s(c.getAsJsonObject("CODI_Cfg_Condo"), "Status").equals("A")) throw new Fail(3, "CoDi no está habilitado en este condominio");
        BigDecimal monto;
        try {
            monto = new BigDecimal(r.p("Monto"));
        } catch (NumberFormatException e) {
            throw new Fail(3, "El monto no es válido");
        }
        if (monto.signum() <= 0) throw new Fail(3, "El monto debe ser mayor a cero");
        String concepto = "Pago de cuotas " + r.p("TorreID") + "-" + r.p("DeptoID");
        String cuotasSent = r.p("Cuotas");
        if (cuotasSent.startsWith("[")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(cuotasSent).getAsJsonArray()) {
                String id = s(e.getAsJsonObject(), "AdeudoID");
                JsonObject q = find(cuotas, "AdeudoID", id);
                if (q == null || !unit.test(q)) throw new Fail(3, "El adeudo " + id + " no existe");
                ids.add(id);
            }
            if (!ids.isEmpty()) concepto += " (" + String.join(", ", ids) + ")";
        }
        String ref = String.format("%07d", ++seq);
        String clabe = s(c.getAsJsonObject("Auris"), "CLABE_Propietario");
        String nombre = s(c.getAsJsonObject("Condominio"), "CondoName");
        String qr = "CODI|" + ref + "|" + monto.toPlainString() + "|" + clabe + "|" + concepto;
        return obj("ImagenQR", Files.qrPng(qr), "FechaExpiracion", ms(LocalDateTime.now().plusDays(1)),
                "InputParam", obj("numeroReferenciaComercio", ref, "concepto", concepto, "monto", r.p("Monto"),
                        "nombreBeneficiario", nombre, "cuentaBeneficiario", clabe, "empresa", nombre));
    }

    JsonObject getPagos(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        int n = intOr(r.p("NumRegistros"), 10);
        if (n <= 0) n = 10;
        List<JsonObject> all = pagos.stream().filter(unit)
                .sorted(Comparator.comparingLong((JsonObject p) -> msOf(s(p, "FRecibido"))).reversed()).collect(Collectors.toList());
        String from = r.p("FromPagoID");
        int start = 0;
        for (int i = 0; i < all.size() && !from.isEmpty(); i++) if (s(all.get(i), "PagoID").equalsIgnoreCase(from)) start = i + 1;
        return obj("LPagos", all.subList(Math.min(start, all.size()), Math.min(start + n, all.size())));
    }

    JsonObject getPagoDetalle(Req r) {
        return obj("LAbonos", pago(r).get("_Detalle"));
    }

    JsonObject getRecibo(Req r) {
        JsonObject p = pago(r);
        JsonObject c = condo(r);
        List<String> lines = new ArrayList<>(List.of(
                s(c.getAsJsonObject("Condominio"), "CondoName"),
                "Unidad: Torre " + s(p, "TorreID") + ", depto. " + s(p, "DeptoID"),
                "Pago: " + s(p, "PagoID") + "   Folio: " + s(p, "Serie") + "-" + s(p, "Folio"),
                "Fecha: " + TEXT.format(ldt(s(p, "FRecibido"))),
                "Importe: " + num(p, "Importe").toPlainString() + " " + s(p, "Moneda"),
                "Forma de pago: " + s(p, "FormaPago"),
                "Referencia: " + s(p, "Referencia"),
                "Estatus: " + (s(p, "Status").equals("REG") ? "Conciliado" : "Por conciliar"), ""));
        for (JsonObject d : list(p, "_Detalle"))
            lines.add("  " + s(d, "Concepto") + ": " + num(d, "Abono").toPlainString());
        return obj("Recibo", Files.pdf("Recibo de pago", lines));
    }

    JsonObject getXmlCfdi(Req r) {
        JsonObject p = pago(r);
        if (!s(p, "TieneCFDI").equals("S")) throw new Fail(4, "El pago no tiene CFDI");
        JsonObject c = condo(r).getAsJsonObject("Condominio");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/4\" Version=\"4.0\" Serie=\"").append(xml(s(p, "CFDSerie")))
                .append("\" Folio=\"").append(s(p, "CFDFolio")).append("\" Fecha=\"").append(LOCAL.format(ldt(s(p, "FRecibido"))))
                .append("\" Total=\"").append(num(p, "Importe").toPlainString()).append("\" Moneda=\"").append(xml(s(p, "Moneda")))
                .append("\" TipoDeComprobante=\"I\">\n")
                .append("  <cfdi:Emisor Nombre=\"").append(xml(s(c, "CondoName"))).append("\"/>\n")
                .append("  <cfdi:Receptor Nombre=\"").append(xml(s(r.user, "Nombre"))).append("\" Unidad=\"")
                .append(xml(s(p, "TorreID") + "-" + s(p, "DeptoID"))).append("\"/>\n  <cfdi:Conceptos>\n");
        for (JsonObject d : list(p, "_Detalle"))
            x.append("    <cfdi:Concepto Descripcion=\"").append(xml(s(d, "Concepto"))).append("\" Importe=\"")
                    .append(num(d, "Abono").toPlainString()).append("\"/>\n");
        x.append("  </cfdi:Conceptos>\n  <cfdi:Complemento PagoID=\"").append(xml(s(p, "PagoID"))).append("\" Referencia=\"")
                .append(xml(s(p, "Referencia"))).append("\"/>\n</cfdi:Comprobante>\n");
        return obj("Recibo", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject pago(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        JsonObject p = find(pagos, "PagoID", r.p("PagoID"));
        if (p == null || !unit.test(p)) throw new Fail(3, "El pago no existe");
        return p;
    }

    // ---------- help desk ----------

    JsonObject getHDTickets(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        String cat = r.p("CategoID"), pri = r.p("PrioridadID"), status = r.p("Status");
        int dias = intOr(r.p("Dias"), 0);
        long since = dias > 0 ? epoch(LocalDateTime.now().minusDays(dias)) : Long.MIN_VALUE;
        List<JsonObject> found = tickets.stream().filter(unit)
                .filter(t -> any(cat) || s(t, "CategoID").equalsIgnoreCase(cat))
                .filter(t -> any(pri) || s(t, "PrioridadID").equalsIgnoreCase(pri))
                .filter(t -> any(status) || ticketStatus(t).equalsIgnoreCase(status) || s(t, "EstaCerrado").equalsIgnoreCase(status))
                .filter(t -> msOf(s(t, "FechaRegistro")) >= since)
                .sorted(Comparator.comparingLong((JsonObject t) -> msOf(s(t, "FechaRegistro"))).reversed())
                .map(this::ticketView).collect(Collectors.toList());
        return obj("LTickets", found);
    }

    JsonObject getHDClases(Req r) {
        user(r);
        condo(r);
        return obj("LClases", seed.get("TicketCategorias"));
    }

    JsonObject getHDPrioridades(Req r) {
        user(r);
        condo(r);
        return obj("LPrioridades", seed.get("TicketPrioridades"));
    }

    JsonObject newHDTicket(Req r) {
        JsonObject u = user(r);
        String cid = cid(condo(r));
        scope(r, cid, r.p("TorreID"), r.p("DeptoID"));
        depto(cid, r.p("TorreID"), r.p("DeptoID"));
        if (r.p("Titulo").isEmpty()) throw new Fail(3, "El título del ticket es obligatorio");
        if (find(list(seed, "TicketCategorias"), "CategoID", r.p("Categoria")) == null) throw new Fail(3, "La categoría no existe");
        if (find(list(seed, "TicketPrioridades"), "PrioridadID", r.p("Prioridad")) == null) throw new Fail(3, "La prioridad no existe");
        int next = tickets.stream().mapToInt(t -> intOr(s(t, "TicketID"), 0)).max().orElse(5000) + 1;
        JsonObject t = obj("TicketID", String.valueOf(next), "CondoID", cid, "TorreID", r.p("TorreID"), "DeptoID", r.p("DeptoID"),
                "Titulo", r.p("Titulo"), "CategoID", r.p("Categoria"), "PrioridadID", r.p("Prioridad"),
                "Alertas", r.p("Alertas").isEmpty() ? "N" : r.p("Alertas"), "FechaRegistro", ms(LocalDateTime.now()),
                "UIDAutor", s(u, "UID"), "NombreAutor", s(u, "Nombre"), "Descripcion", r.p("Descripcion"),
                "UIDResponsable", "", "NombreResponsable", "Sin asignar", "EstaCerrado", "N", "LeidoUsr", "S",
                "_Mensajes", new JsonArray(), "_Attachments", new JsonArray());
        tickets.add(t);
        return obj("TicketID", s(t, "TicketID"), "RespuestaID", "");
    }

    JsonObject uploadPhoto2Ticket(Req r) {
        JsonObject t = ticket(r, false);
        JsonArray target = t.getAsJsonArray("_Attachments");
        if (!r.p("RespuestaID").isEmpty()) {
            JsonObject m = find(list(t, "_Mensajes"), "RespuestaID", r.p("RespuestaID"));
            if (m == null) throw new Fail(3, "La respuesta no existe en el ticket");
            target = m.getAsJsonArray("Attachments");
        }
        String name = r.p("FileName").isEmpty() ? "foto.jpg" : r.p("FileName");
        byte[] bytes = photo(r);
        String key = (++seq) + "_" + name;
        uploads.put(key, bytes);
        int dot = name.lastIndexOf('.');
        target.add(obj("Ext", dot < 0 ? "" : name.substring(dot + 1), "FileName", name, "FileSize", bytes.length,
                "Fecha", ms(LocalDateTime.now()), "URL2Download", fileUrl(key)));
        return obj("respuesta", "OK");
    }

    JsonObject getHDTicket(Req r) {
        JsonObject t = ticket(r, true);
        t.addProperty("LeidoUsr", "S");
        JsonArray msgs = new JsonArray();
        msgs.add(message(t, obj("RespuestaID", "", "FechaRegistro", s(t, "FechaRegistro"), "UIDAutor", s(t, "UIDAutor"),
                "NombreAutor", s(t, "NombreAutor"), "Descripcion", s(t, "Descripcion"), "Attachments", t.get("_Attachments")), true, r));
        for (JsonObject m : list(t, "_Mensajes")) msgs.add(message(t, m, false, r));
        return obj("WhoCanClose", whoCanClose(t), "EstaCerrado", s(t, "EstaCerrado"), "LTickets", msgs);
    }

    JsonObject hdTicketUpdate(Req r) {
        JsonObject t = ticket(r, true);
        String cerrar = r.p("Cerrar");
        if (cerrar.equalsIgnoreCase("true") && whoCanClose(t).equals("A") && !s(t, "EstaCerrado").equals("S"))
            throw new Fail(3, "Solo la administración puede cerrar este ticket");
        String respuestaID = "";
        if (!r.p("Respuesta").isEmpty()) {
            respuestaID = s(t, "TicketID") + "-" + (list(t, "_Mensajes").size() + 1);
            t.getAsJsonArray("_Mensajes").add(obj("RespuestaID", respuestaID, "FechaRegistro", ms(LocalDateTime.now()),
                    "UIDAutor", s(r.user, "UID"), "NombreAutor", s(r.user, "Nombre"), "Descripcion", r.p("Respuesta"),
                    "Attachments", new JsonArray()));
        }
        if (cerrar.equalsIgnoreCase("true")) t.addProperty("EstaCerrado", "S");
        else if (cerrar.equalsIgnoreCase("false") && !whoCanClose(t).equals("A")) t.addProperty("EstaCerrado", "N");
        return obj("TicketID", s(t, "TicketID"), "RespuestaID", respuestaID);
    }

    private JsonObject ticket(Req r, boolean checkUnit) {
        user(r);
        String cid = cid(condo(r));
        Predicate<JsonObject> unit = checkUnit ? scope(r, cid, r.p("TorreID"), r.p("DeptoID")) : scope(r, cid, "*", "*");
        JsonObject t = find(tickets, "TicketID", r.p("TicketID"));
        if (t == null || !unit.test(t)) throw new Fail(3, "El ticket no existe");
        return t;
    }

    private String whoCanClose(JsonObject t) {
        JsonObject cat = find(list(seed, "TicketCategorias"), "CategoID", s(t, "CategoID"));
        return cat == null ? "U" : s(cat, "WhoCanClose");
    }

    private static String ticketStatus(JsonObject t) {
        return s(t, "EstaCerrado").equals("S") ? "Cerrado" : "Abierto";
    }

    private JsonObject ticketView(JsonObject t) {
        int attachments = t.getAsJsonArray("_Attachments").size();
        for (JsonObject m : list(t, "_Mensajes")) attachments += m.getAsJsonArray("Attachments").size();
        return obj("TicketID", s(t, "TicketID"), "Titulo", s(t, "Titulo"), "Alertas", s(t, "Alertas"),
                "FechaRegistro", s(t, "FechaRegistro"), "Prioridad", nameOf("TicketPrioridades", "PrioridadID", s(t, "PrioridadID")),
                "Imagen", "", "CategoNombre", nameOf("TicketCategorias", "CategoID", s(t, "CategoID")),
                "UIDResponsable", s(t, "UIDResponsable"), "NombreResponsable", s(t, "NombreResponsable"), "Status", ticketStatus(t),
                "LeidoUsr", s(t, "LeidoUsr"), "IDMail", "", "NAttachments", attachments,
                "NRespuestas", t.getAsJsonArray("_Mensajes").size(), "EstaCerrado", s(t, "EstaCerrado"),
                "CategoID", s(t, "CategoID"), "PrioridadID", s(t, "PrioridadID"), "TorreID", s(t, "TorreID"), "DeptoID", s(t, "DeptoID"));
    }

    private JsonObject message(JsonObject t, JsonObject m, boolean isTicket, Req r) {
        return obj("TicketID", s(t, "TicketID"), "RespuestaID", s(m, "RespuestaID"), "FechaRegistro", s(m, "FechaRegistro"),
                "Descripcion", s(m, "Descripcion"), "UIDAutor", s(m, "UIDAutor"), "NombreAutor", s(m, "NombreAutor"),
                "EsTicket", isTicket ? "S" : "N", "Alineacion", s(m, "UIDAutor").equalsIgnoreCase(s(r.user, "UID")) ? "RIGHT" : "LEFT",
                "Attachments", m.get("Attachments"));
    }

    // ---------- common areas ----------

    JsonObject getAreasComunes(Req r) {
        user(r);
        JsonObject c = condo(r);
        return obj("Areas", c.get("Areas"));
    }

    JsonObject getReservaciones(Req r) {
        user(r);
        String cid = cid(condo(r));
        JsonObject area = area(cid, r.p("AreaID"));
        LocalDate ini = date(r.p("FechaIni"), "La fecha inicial no es válida");
        LocalDate fin = r.p("FechaFin").isEmpty() ? ini : date(r.p("FechaFin"), "La fecha final no es válida");
        List<JsonObject> found = reservas.stream()
                .filter(x -> s(x, "CondoID").equalsIgnoreCase(cid) && s(x, "AreaID").equalsIgnoreCase(s(area, "AreaID")))
                .filter(x -> {
                    LocalDate d = LocalDateTime.parse(s(x, "FechaIni"), LOCAL).toLocalDate();
                    return !d.isBefore(ini) && !d.isAfter(fin);
                })
                .sorted(Comparator.comparing(x -> s(x, "FechaIni")))
                .map(x -> {
                    JsonObject o = x.deepCopy();
                    boolean own = hasUnit(r.user, cid, s(x, "TorreID"), s(x, "DeptoID")) || s(x, "TorreID").equals("Admon");
                    o.addProperty("OcultarDatos", s(area, "OcultarOwner2Vecinos").equals("S") && !own ? "S" : "N");
                    return o;
                }).collect(Collectors.toList());
        return obj("Lista", found);
    }

    JsonObject registraReservacion(Req r) {
        JsonObject u = user(r);
        String cid = cid(condo(r));
        scope(r, cid, r.p("TorreID"), r.p("DeptoID"));
        depto(cid, r.p("TorreID"), r.p("DeptoID"));
        JsonObject area = area(cid, r.p("AreaID"));
        LocalDate day = date(r.p("Fecha"), "La fecha no es válida");
        // Before the times: on a closed day the app has no shift to offer and sends empty times.
        int dow = day.getDayOfWeek().getValue() % 7 + 1;
        String allowed = s(area, "DiasSemanaAllowed");
        if (allowed.length() >= dow && allowed.charAt(dow - 1) != 'S') throw new Fail(3, "El área no se puede reservar ese día de la semana");
        LocalTime hIni = time(r.p("HIni")), hFin = time(r.p("HFin"));
        if (!hFin.isAfter(hIni)) throw new Fail(3, "La hora final debe ser posterior a la hora inicial");
        LocalDateTime start = day.atTime(hIni), end = day.atTime(hFin);
        if (start.isBefore(LocalDateTime.now())) throw new Fail(3, "No se puede reservar en una fecha u hora pasada");
        for (JsonObject x : reservas) {
            if (!s(x, "CondoID").equalsIgnoreCase(cid) || !s(x, "AreaID").equalsIgnoreCase(s(area, "AreaID"))) continue;
            LocalDateTime xs = LocalDateTime.parse(s(x, "FechaIni"), LOCAL), xe = LocalDateTime.parse(s(x, "FechaFin"), LOCAL);
            if (start.isBefore(xe) && xs.isBefore(end))
                throw new Fail(3, "El horario se traslapa con otra reservación del área (" + HHMM.format(xs) + " a " + HHMM.format(xe) + ")");
        }
        int ahead = intOr(s(area, "NDMaxResPorAdel"), 0);
        if (ahead > 0 && day.isAfter(LocalDate.now().plusDays(ahead)))
            throw new Fail(3, "Solo se puede reservar con hasta " + ahead + " días de anticipación");
        List<JsonObject> turnos = list(area, "Turnos");
        if (!turnos.isEmpty()) {
            boolean match = turnos.stream().anyMatch(t -> t.get("NDiaSemana").getAsInt() == dow
                    && time(s(t, "HoraInicio")).equals(hIni) && time(s(t, "HoraTermino")).equals(hFin));
            if (!match) throw new Fail(3, "El horario no corresponde a un turno del área");
        } else {
            if (!s(area, "H1HIni").isEmpty() && (hIni.isBefore(time(s(area, "H1HIni"))) || hFin.isAfter(time(s(area, "H1HFin")))))
                throw new Fail(3, "El horario permitido es de " + s(area, "H1HIni") + " a " + s(area, "H1HFin"));
            int max = intOr(s(area, "HorasMaxDuracion"), 0);
            if (max > 0 && java.time.Duration.between(start, end).toMinutes() > max * 60L)
                throw new Fail(3, "La duración máxima de una reservación es de " + max + " horas");
        }
        JsonObject rsv = obj("ReservaID", "RS" + (++seq), "AreaID", s(area, "AreaID"), "CondoID", cid, "TorreID", r.p("TorreID"),
                "DeptoID", r.p("DeptoID"), "FechaIni", LOCAL.format(start), "FechaFin", LOCAL.format(end),
                "Instrucciones", r.p("Instrucciones"), "ReservadoPor", s(u, "Nombre"), "FechaReserva", LOCAL.format(LocalDateTime.now().withNano(0)),
                "OcultarDatos", "N");
        reservas.add(rsv);
        return obj("Rsv", rsv.deepCopy());
    }

    JsonObject descargaReservacion(Req r) {
        JsonObject x = reserva(r);
        JsonObject area = area(s(x, "CondoID"), s(x, "AreaID"));
        JsonObject c = condo(r).getAsJsonObject("Condominio");
        String ics = String.join("\r\n", "BEGIN:VCALENDAR", "VERSION:2.0", "PRODID:-//Zenlezo//Stand-in//ES", "BEGIN:VEVENT",
                "UID:" + s(x, "ReservaID") + "@" + hostPort,
                "DTSTAMP:" + ICAL.format(LocalDateTime.parse(s(x, "FechaReserva"), LOCAL)),
                "DTSTART:" + ICAL.format(LocalDateTime.parse(s(x, "FechaIni"), LOCAL)),
                "DTEND:" + ICAL.format(LocalDateTime.parse(s(x, "FechaFin"), LOCAL)),
                "SUMMARY:" + ical("Reservación: " + s(area, "Nombre")),
                "LOCATION:" + ical(s(area, "Nombre") + " - " + s(c, "CondoName") + ", " + s(c, "Direccion1")),
                "DESCRIPTION:" + ical(s(x, "Instrucciones")),
                "END:VEVENT", "END:VCALENDAR") + "\r\n";
        return obj("Resultado", ics);
    }

    JsonObject getReciboReservacion(Req r) {
        JsonObject x = reserva(r);
        JsonObject area = area(s(x, "CondoID"), s(x, "AreaID"));
        LocalDateTime ini = LocalDateTime.parse(s(x, "FechaIni"), LOCAL), fin = LocalDateTime.parse(s(x, "FechaFin"), LOCAL);
        List<String> lines = List.of(s(condo(r).getAsJsonObject("Condominio"), "CondoName"),
                "Reservación: " + s(x, "ReservaID"), "Área: " + s(area, "Nombre"),
                "Unidad: Torre " + s(x, "TorreID") + ", depto. " + s(x, "DeptoID"),
                "Fecha: " + TEXT.format(ini) + " a " + HHMM.format(fin),
                "Reservado por: " + s(x, "ReservadoPor"), "Registrada: " + TEXT.format(LocalDateTime.parse(s(x, "FechaReserva"), LOCAL)),
                "Costo: " + (s(area, "ReservarCausaCosto").equals("S") ? num(area, "Costo").toPlainString() + " " + s(area, "Moneda") : "sin costo"),
                "Instrucciones: " + s(x, "Instrucciones"));
        return obj("Recibo", Files.pdf("Recibo de reservación", lines));
    }

    JsonObject cancelaReservacion(Req r) {
        JsonObject x = reserva(r);
        if (!s(x, "TorreID").equalsIgnoreCase(r.p("TorreID")) || !s(x, "DeptoID").equalsIgnoreCase(r.p("DeptoID")))
            throw new Fail(3, "La reservación no pertenece a su unidad");
        if (s(area(s(x, "CondoID"), s(x, "AreaID")), "AceptaCancelaciones").equals("N"))
            throw new Fail(3, "Esta área no acepta cancelaciones");
        if (LocalDateTime.parse(s(x, "FechaIni"), LOCAL).isBefore(LocalDateTime.now()))
            throw new Fail(3, "No se puede cancelar una reservación que ya pasó");
        reservas.remove(x);
        return obj("Resultado", "OK");
    }

    private JsonObject reserva(Req r) {
        user(r);
        String cid = cid(condo(r));
        scope(r, cid, r.p("TorreID"), r.p("DeptoID"));
        JsonObject x = find(reservas, "ReservaID", r.p("ReservaID"));
        if (x == null || !s(x, "CondoID").equalsIgnoreCase(cid)) throw new Fail(3, "La reservación no existe");
        if (isResident(r.user) && !hasUnit(r.user, cid, s(x, "TorreID"), s(x, "DeptoID")))
            throw new Fail(3, "La reservación no pertenece a su unidad");
        return x;
    }

    private JsonObject area(String cid, String areaID) {
        JsonObject c = find(condos, null, cid);
        JsonObject a = c == null ? null : find(list(c, "Areas"), "AreaID", areaID);
        if (a == null) throw new Fail(3, "El área común no existe");
        return a;
    }

    // ---------- parcels ----------

    JsonObject getListaPaquetes(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        String tipo = r.p("TipoPak"), cuales = r.p("Cuales");
        List<JsonObject> found = paquetes.stream().filter(unit)
                .filter(p -> any(tipo) || s(p, "TipoPak").equalsIgnoreCase(tipo))
                .filter(p -> switch (cuales) {
                    case "2" -> delivered(p);
                    case "3", "1" -> !delivered(p) && !cancelled(p);
                    case "4" -> cancelled(p);
                    default -> true;
                })
                .sorted(Comparator.comparingLong((JsonObject p) -> msOf(s(p, "FRecibido"))).reversed())
                .collect(Collectors.toList());
        return obj("Lista", found);
    }

    Object getFilePaquete(Req r) {
        JsonObject p = paquete(r, r.p("PakID"));
        String qr = QR_PAK + s(p, "PakID");
        if (r.p("FileType").equalsIgnoreCase("pkpass")) {
            JsonObject pass = passJson(s(p, "PakID"), "Paquete " + s(p, "NombreTipoPak"), qr, obj("primaryFields", fields("para", "Para", strip(s(p, "Nombre_Para"))),
                    "secondaryFields", fields("unidad", "Unidad", s(p, "TorreID") + "-" + s(p, "DeptoID"), "desc", "Descripción", s(p, "Descripcion")),
                    "auxiliaryFields", fields("recibido", "Recibido", TEXT.format(ldt(s(p, "FRecibido"))))));
            return new Raw(200, "application/vnd.apple.pkpass", Files.pkpass(pass.toString()), s(p, "PakID").toLowerCase() + ".pkpass");
        }
        if (!r.p("FileType").equalsIgnoreCase("pdf")) throw new Fail(3, "Tipo de archivo no válido");
        List<String> lines = List.of("Paquete: " + s(p, "PakID"), "Tipo: " + s(p, "NombreTipoPak"), "Descripción: " + s(p, "Descripcion"),
                "Para: " + strip(s(p, "Nombre_Para")), "Unidad: Torre " + s(p, "TorreID") + ", depto. " + s(p, "DeptoID"),
                "Recibido: " + TEXT.format(ldt(s(p, "FRecibido"))) + " por " + s(p, "NombreRecibidoPor"),
                "Estado: " + (delivered(p) ? "Entregado" : cancelled(p) ? "Cancelado" : "Pendiente de entrega"), "Código QR: " + qr);
        return new Raw(200, "application/pdf", Files.pdf("Aviso de paquete", lines), s(p, "PakID").toLowerCase() + ".pdf");
    }

    JsonObject getTiposPaquetes(Req r) {
        user(r);
        condo(r);
        return obj("Lista", seed.get("TiposPaquetes"));
    }

    JsonObject getUsuariosXDepto(Req r) {
        user(r);
        String cid = cid(condo(r));
        String torre = r.p("TorreID"), depto = r.p("DeptoID");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users)
            for (JsonObject a : list(u, "Accesos")) {
                if (!s(a, "CondoID").equalsIgnoreCase(cid) || s(a, "TorreID").equals("*")) continue;
                if (!(any(torre) || s(a, "TorreID").equalsIgnoreCase(torre)) || !(any(depto) || s(a, "DeptoID").equalsIgnoreCase(depto))) continue;
                JsonObject d = findDepto(cid, s(a, "TorreID"), s(a, "DeptoID"));
                int level = intOr(s(a, "UserLevel"), 1);
                found.add(obj("CondoID", cid, "TorreID", s(a, "TorreID"), "DeptoID", s(a, "DeptoID"), "UID", s(u, "UID"),
                        "UserLevel", level, "NombreUserLevel", level == 1 ? "Propietario" : level == 2 ? "Inquilino" : "Invitado",
                        "Activo", s(a, "Activo"), "Lang", s(a, "Lang"), "Nombre", s(u, "Nombre"), "Email", s(u, "Email"),
                        "Habitante", d == null ? "" : s(d, "Habitante")));
            }
        return obj("Lista", found);
    }

    JsonObject addPaquete(Req r) {
        JsonObject u = user(r);
        String cid = cid(condo(r));
        depto(cid, r.p("TorreID"), r.p("DeptoID"));
        JsonObject tipo = find(list(seed, "TiposPaquetes"), "TipoPak", r.p("TipoPak"));
        if (tipo == null) throw new Fail(3, "El tipo de paquete no existe");
        JsonObject para = recipient(cid, r.p("TorreID"), r.p("DeptoID"), r.p("UID_Para"));
        JsonObject p = obj("PakID", "PK" + (++seq), "CondoID", cid, "TorreID", r.p("TorreID"), "DeptoID", r.p("DeptoID"),
                "UID_Para", s(para, "UID"), "Nombre_Para", r.p("Nombre_Para").isEmpty() ? s(para, "Nombre") : r.p("Nombre_Para"),
                "TipoPak", s(tipo, "TipoPak"), "NombreTipoPak", s(tipo, "Nombre"), "Descripcion", r.p("Descripcion"),
                "FRecibido", ms(LocalDateTime.now()), "UIDRecibidoPor", s(u, "UID"), "NombreRecibidoPor", s(u, "Nombre"),
                "FEntregado", null, "UIDEntregadoPor", "", "NombreEntregadoPor", "", "NombreEntregadoA", "",
                "FCancelado", null, "UIDCanceladoPor", "", "NombreCanceladoPor", "", "Notas", "");
        paquetes.add(p);
        return obj("Paquete", p.deepCopy());
    }

    JsonObject editPaquete(Req r) {
        user(r);
        JsonObject p = pending(paquete(r, r.p("PakID")));
        String cid = s(p, "CondoID");
        String torre = r.f.containsKey("TorreID") ? r.p("TorreID") : s(p, "TorreID");
        String depto = r.f.containsKey("DeptoID") ? r.p("DeptoID") : s(p, "DeptoID");
        depto(cid, torre, depto);
        JsonObject tipo = find(list(seed, "TiposPaquetes"), "TipoPak", r.f.containsKey("TipoPak") ? r.p("TipoPak") : s(p, "TipoPak"));
        if (tipo == null) throw new Fail(3, "El tipo de paquete no existe");
        JsonObject para = recipient(cid, torre, depto, r.f.containsKey("UID_Para") ? r.p("UID_Para") : s(p, "UID_Para"));
        p.addProperty("TorreID", torre);
        p.addProperty("DeptoID", depto);
        p.addProperty("TipoPak", s(tipo, "TipoPak"));
        p.addProperty("NombreTipoPak", s(tipo, "Nombre"));
        if (r.f.containsKey("Descripcion")) p.addProperty("Descripcion", r.p("Descripcion"));
        p.addProperty("UID_Para", s(para, "UID"));
        p.addProperty("Nombre_Para", r.p("Nombre_Para").isEmpty() ? s(para, "Nombre") : r.p("Nombre_Para"));
        return obj("Paquete", p.deepCopy());
    }

    JsonObject entregaPaquete(Req r) {
        JsonObject u = user(r);
        JsonObject p = pending(paquete(r, r.p("PakID")));
        String a = r.p("NombreEntregadoA");
        JsonObject to = find(users, "UID", r.p("UID_EntregadoA"));
        if (a.isEmpty() && to != null) a = s(to, "Nombre");
        if (a.isEmpty()) throw new Fail(3, "Indique el nombre de quien recibe el paquete");
        p.addProperty("FEntregado", ms(LocalDateTime.now()));
        p.addProperty("UIDEntregadoPor", s(u, "UID"));
        p.addProperty("NombreEntregadoPor", s(u, "Nombre"));
        p.addProperty("NombreEntregadoA", a);
        p.addProperty("_UIDEntregadoA", r.p("UID_EntregadoA"));
        p.addProperty("Notas", r.p("Notas"));
        return obj("Paquete", p.deepCopy());
    }

    JsonObject cancelaPaquete(Req r) {
        JsonObject u = user(r);
        JsonObject p = pending(paquete(r, r.p("PakID")));
        p.addProperty("FCancelado", ms(LocalDateTime.now()));
        p.addProperty("UIDCanceladoPor", s(u, "UID"));
        p.addProperty("NombreCanceladoPor", s(u, "Nombre"));
        return obj("Paquete", p.deepCopy());
    }

    JsonObject notificaPaquete(Req r) {
        JsonObject u = user(r);
        JsonObject p = paquete(r, r.p("PakID"));
        JsonArray sent = p.has("_Notificaciones") ? p.getAsJsonArray("_Notificaciones") : new JsonArray();
        int n = 0;
        for (String uid : r.p("ListaUID2Notify").split(",")) {
            JsonObject to = find(users, "UID", uid.trim());
            if (uid.isBlank() || to == null) continue;
            sent.add(obj("UID", s(to, "UID"), "Texto", r.p("Texto"), "Fecha", ms(LocalDateTime.now()), "Por", s(u, "UID")));
            n++;
        }
        if (n == 0) throw new Fail(3, "No hay destinatarios para notificar");
        p.add("_Notificaciones", sent);
        return obj("Paquete", p.deepCopy());
    }

    JsonObject scanPak(Req r) {
        user(r);
        String id = r.p("QRCode").replace(QR_PAK, "");
        return obj("Paquete", paquete(r, id).deepCopy());
    }

    private JsonObject paquete(Req r, String pakID) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), "*", "*");
        JsonObject p = find(paquetes, "PakID", pakID);
        if (p == null || !unit.test(p)) throw new Fail(3, "El paquete no existe");
        return p;
    }

    private static JsonObject pending(JsonObject p) {
        if (delivered(p)) throw new Fail(3, "El paquete ya fue entregado");
        if (cancelled(p)) throw new Fail(3, "El paquete fue cancelado");
        return p;
    }

    private JsonObject recipient(String cid, String torre, String depto, String uid) {
        if (uid.isEmpty()) throw new Fail(3, "Indique el destinatario del paquete");
        JsonObject u = find(users, "UID", uid);
        if (u == null || !hasUnit(u, cid, torre, depto)) throw new Fail(3, "El destinatario no pertenece a la unidad " + torre + "-" + depto);
        return u;
    }

    private static boolean delivered(JsonObject p) {
        return p.has("FEntregado") && !p.get("FEntregado").isJsonNull();
    }

    private static boolean cancelled(JsonObject p) {
        return p.has("FCancelado") && !p.get("FCancelado").isJsonNull();
    }

    // ---------- visitors and access ----------

    JsonObject getVisitantes(Req r) {
        user(r);
        Predicate<JsonObject> unit = scope(r, cid(condo(r)), r.p("TorreID"), r.p("DeptoID"));
        String filtro = r.p("Filtro");
        LocalDate today = LocalDate.now();
        List<JsonObject> found = visitantes.stream().filter(unit)
                .map(v -> visitorView(v, today))
                .filter(v -> any(filtro) || s(v, "Status").equalsIgnoreCase(filtro))
                .sorted(Comparator.comparingLong((JsonObject v) -> msOf(s(v, "FechaRegistro"))).reversed())
                .collect(Collectors.toList());
        return obj("Lista", found);
    }

    JsonObject getVisRelaciones(Req r) {
        user(r);
        condo(r);
        return obj("Lista", seed.get("VisRelaciones"));
    }

    JsonObject addVisitante(Req r, boolean withDias) {
        JsonObject u = user(r);
        String cid = cid(condo(r));
        scope(r, cid, r.p("TorreID"), r.p("DeptoID"));
        depto(cid, r.p("TorreID"), r.p("DeptoID"));
        JsonObject v = obj("Visitante_ID", "VP" + (++seq), "CondoID", cid, "TorreID", r.p("TorreID"), "DeptoID", r.p("DeptoID"),
                "FechaRegistro", ms(LocalDateTime.now()), "UIDAutor", s(u, "UID"), "Autor", s(u, "Nombre"));
        fillVisitor(v, r, withDias);
        visitantes.add(v);
        return obj("VisitanteID", s(v, "Visitante_ID"));
    }

    JsonObject editVisitante(Req r) {
        JsonObject v = visitante(r, r.p("VisitanteID"));
        fillVisitor(v, r, true);
        return obj("VisitanteID", s(v, "Visitante_ID"));
    }

    JsonObject delVisitante(Req r) {
        JsonObject v = visitante(r, r.p("VisitanteID"));
        visitantes.remove(v);
        return obj("VisitanteID", s(v, "Visitante_ID"));
    }

    JsonObject enviarPase(Req r) {
        JsonObject v = visitante(r, r.p("PaseID"));
        JsonArray sent = v.has("_Envios") ? v.getAsJsonArray("_Envios") : new JsonArray();
        int n = 0;
        for (String mail : r.p("Direcciones").split(";")) {
            if (!mail.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) continue;
            sent.add(obj("Direccion", mail.trim(), "Fecha", ms(LocalDateTime.now())));
            n++;
        }
        if (n == 0) throw new Fail(3, "No hay direcciones de correo válidas");
        v.add("_Envios", sent);
        return obj("Resultado", "OK");
    }

    Object getFilePase(Req r) {
        JsonObject v = visitorView(visitante(r, r.p("PaseID")), LocalDate.now());
        String qr = QR_PASE + s(v, "Visitante_ID");
        String validez = validez(v);
        if (r.p("FileType").equalsIgnoreCase("pkpass")) {
            JsonObject pass = passJson(s(v, "Visitante_ID"), "Pase de visitante", qr, obj("primaryFields", fields("nombre", "Visitante", s(v, "Nombre")),
                    "secondaryFields", fields("relacion", "Relación", s(v, "Relacion"), "validez", "Validez", validez),
                    "auxiliaryFields", fields("unidad", "Unidad", s(v, "TorreID") + "-" + s(v, "DeptoID"), "autoriza", "Autoriza", s(v, "Autor"))));
            return new Raw(200, "application/vnd.apple.pkpass", Files.pkpass(pass.toString()), s(v, "Visitante_ID").toLowerCase() + ".pkpass");
        }
        if (!r.p("FileType").equalsIgnoreCase("pdf")) throw new Fail(3, "Tipo de archivo no válido");
        JsonObject c = condo(r).getAsJsonObject("Condominio");
        List<String> lines = List.of(s(c, "CondoName"), "Visitante: " + s(v, "Nombre"), "Relación: " + s(v, "Relacion"),
                "Unidad: Torre " + s(v, "TorreID") + ", depto. " + s(v, "DeptoID"), "Validez: " + validez,
                "Una sola ocasión: " + (s(v, "UnaOcasion").equals("S") ? "Sí" : "No"), "Autoriza: " + s(v, "Autor"),
                "Pase: " + s(v, "Visitante_ID"), "Código QR: " + qr);
        return new Raw(200, "application/pdf", Files.pdf("Pase de visitante", lines), s(v, "Visitante_ID").toLowerCase() + ".pdf");
    }

    JsonObject getTorres(Req r) {
        user(r);
        List<JsonObject> torres = new ArrayList<>();
        for (JsonObject t : list(condo(r), "Torres")) torres.add(obj("TorreID", s(t, "TorreID")));
        return obj("Lista", torres);
    }

    JsonObject getDeptos(Req r) {
        user(r);
        String torre = r.p("TorreID");
        List<JsonObject> deptos = new ArrayList<>();
        for (JsonObject t : list(condo(r), "Torres")) {
            if (!any(torre) && !s(t, "TorreID").equalsIgnoreCase(torre)) continue;
            for (JsonObject d : list(t, "Deptos"))
                deptos.add(obj("TorreID", s(t, "TorreID"), "DeptoID", s(d, "DeptoID"), "Habitante", s(d, "Habitante")));
        }
        return obj("Lista", deptos);
    }

    JsonObject getPase(Req r) {
        user(r);
        String cid = cid(condo(r));
        String id = r.p("QRCode").replace(QR_PASE, "");
        JsonObject v = find(visitantes, "Visitante_ID", id);
        if (v == null || !s(v, "CondoID").equalsIgnoreCase(cid))
            return obj("Pase", obj("Visitante_ID", null, "Nombre", "", "Relacion", "", "Observaciones", "", "Status", "NO ENCONTRADO",
                    "UnaOcasion", "N", "NEntradas", 0, "NDias", 0, "CondoID", cid));
        JsonObject view = visitorView(v, r.p("ScanDate").isEmpty() ? LocalDate.now() : date(r.p("ScanDate"), "La fecha de escaneo no es válida"));
        return obj("Pase", obj("Visitante_ID", s(v, "Visitante_ID"), "Nombre", s(v, "Nombre"), "CveRelacion", s(v, "CveRelacion"),
                "Relacion", s(v, "Relacion"), "Observaciones", s(v, "Observaciones"), "FechaRegistro", s(v, "FechaRegistro"),
                "FechaInicio", s(v, "FechaInicio"), "NDias", intOr(s(v, "NDias"), 0), "UIDAutor", s(v, "UIDAutor"), "Autor", s(v, "Autor"),
                "Status", s(view, "Status").toUpperCase(Locale.ROOT), "UnaOcasion", s(v, "UnaOcasion"), "NEntradas", view.get("NEntradas"),
                "CondoID", cid, "TorreID", s(v, "TorreID"), "DeptoID", s(v, "DeptoID")));
    }

    JsonObject checkIn(Req r) {
        JsonObject u = user(r);
        String cid = cid(condo(r));
        JsonObject v = find(visitantes, "Visitante_ID", r.p("PaseID").replace(QR_PASE, ""));
        if (v == null || !s(v, "CondoID").equalsIgnoreCase(cid)) throw new Fail(6, "El pase no existe");
        LocalDate day = r.p("ScanDate").isEmpty() ? LocalDate.now() : date(r.p("ScanDate"), "La fecha de escaneo no es válida");
        List<JsonObject> moves = movimientos.stream().filter(m -> s(m, "PaseID").equals(s(v, "Visitante_ID")))
                .sorted(Comparator.comparingLong(m -> msOf(s(m, "Fecha")))).collect(Collectors.toList());
        boolean inside = !moves.isEmpty() && s(moves.get(moves.size() - 1), "InOut").equals("I");
        if (!inside) {
            String status = status(v, day);
            if (status.equals("Expirado")) throw new Fail(7, "El pase ha expirado");
            if (status.equals("Pendiente")) throw new Fail(7, "El pase aún no está vigente");
            if (s(v, "UnaOcasion").equals("S") && moves.stream().anyMatch(m -> s(m, "InOut").equals("I")))
                throw new Fail(8, "El pase de una sola ocasión ya fue utilizado");
        }
        String sentido = inside ? "O" : "I";
        JsonObject m = obj("LogID", "LG" + (++seq), "PaseID", s(v, "Visitante_ID"), "InOut", sentido,
                "Fecha", ms(day.atTime(LocalTime.now())), "UID_Guardia", s(u, "UID"), "NAttachments", 0,
                "CondoID", cid, "TorreID", s(v, "TorreID"), "DeptoID", s(v, "DeptoID"), "NombreVisitante", s(v, "Nombre"));
        movimientos.add(m);
        return obj("Resultado", "OK", "Sentido", sentido, "AutoDismiss", 0, "TomarFoto", inside ? "N" : "S", "LogID", s(m, "LogID"));
    }

    JsonObject uploadPhoto2Pase(Req r) {
        user(r);
        String cid = cid(condo(r));
        JsonObject m = find(movimientos, "LogID", r.p("LogID"));
        if (m == null || !s(m, "CondoID").equalsIgnoreCase(cid) || (!r.p("PaseID").isEmpty() && !s(m, "PaseID").equalsIgnoreCase(r.p("PaseID"))))
            throw new Fail(3, "El movimiento no existe");
        byte[] bytes = photo(r);
        String key = (++seq) + "_" + (r.p("FileName").isEmpty() ? "foto.jpg" : r.p("FileName"));
        uploads.put(key, bytes);
        m.addProperty("NAttachments", m.get("NAttachments").getAsInt() + 1);
        return obj("respuesta", "OK");
    }

    JsonObject getSecurityPassMovimientos(Req r) {
        user(r);
        String cid = cid(condo(r));
        String torre = r.p("TorreID"), depto = r.p("DeptoID");
        LocalDate ini = r.p("FechaIni").isEmpty() ? LocalDate.MIN : date(r.p("FechaIni"), "La fecha inicial no es válida");
        LocalDate fin = r.p("FechaFin").isEmpty() ? LocalDate.MAX : date(r.p("FechaFin"), "La fecha final no es válida");
        List<JsonObject> found = movimientos.stream()
                .filter(m -> s(m, "CondoID").equalsIgnoreCase(cid))
                .filter(m -> (any(torre) || s(m, "TorreID").equalsIgnoreCase(torre)) && (any(depto) || s(m, "DeptoID").equalsIgnoreCase(depto)))
                .filter(m -> {
                    LocalDate d = ldt(s(m, "Fecha")).toLocalDate();
                    return !d.isBefore(ini) && !d.isAfter(fin);
                })
                .sorted(Comparator.comparingLong((JsonObject m) -> msOf(s(m, "Fecha"))).reversed())
                .map(m -> {
                    LocalDateTime t = ldt(s(m, "Fecha"));
                    return obj("GUID", s(m, "LogID"), "PaseID", s(m, "PaseID"), "CondoID", cid, "TorreID", s(m, "TorreID"),
                            "DeptoID", s(m, "DeptoID"), "Fecha", REPORT.format(t), "Hora", HHMM.format(t),
                            "NombreVisitante", s(m, "NombreVisitante"), "InOut", s(m, "InOut").equals("I") ? "Entrada" : "Salida",
                            "NAttachments", m.get("NAttachments").getAsInt(), "UID_Guardia", s(m, "UID_Guardia"));
                }).collect(Collectors.toList());
        return obj("Movimientos", found);
    }

    private JsonObject visitante(Req r, String id) {
        user(r);
        String cid = cid(condo(r));
        Predicate<JsonObject> unit = scope(r, cid, r.p("TorreID"), r.p("DeptoID"));
        JsonObject v = find(visitantes, "Visitante_ID", id);
        if (v == null || !unit.test(v)) throw new Fail(3, "El visitante no existe");
        return v;
    }

    private void fillVisitor(JsonObject v, Req r, boolean withDias) {
        if (r.p("Nombre").isEmpty()) throw new Fail(3, "El nombre del visitante es obligatorio");
        JsonObject rel = find(list(seed, "VisRelaciones"), "Clave", r.p("Relacion"));
        if (rel == null) rel = find(list(seed, "VisRelaciones"), "Nombre", r.p("Relacion"));
        if (rel == null) throw new Fail(3, "La relación no es válida");
        int nDias = intOr(r.p("NDias"), -1);
        if (nDias < 0) throw new Fail(3, "El número de días no es válido");
        LocalDate inicio = date(r.p("FechaInicio"), "La fecha de inicio no es válida");
        v.addProperty("Nombre", r.p("Nombre"));
        v.addProperty("CveRelacion", s(rel, "Clave"));
        v.addProperty("Relacion", s(rel, "Nombre"));
        v.addProperty("Observaciones", r.p("Comentarios"));
        v.addProperty("FechaInicio", ms(inicio.atStartOfDay()));
        v.addProperty("NDias", String.valueOf(nDias));
        v.addProperty("UnaOcasion", r.p("UnaOcasion").equalsIgnoreCase("S") ? "S" : "N");
        v.add("Dias", dias(withDias ? r.p("DiasSemana") : ""));
    }

    /** DiasSemana: 7 S/N (or 1/0) chars from Monday, or day names separated by commas; empty = every day. */
    private static JsonObject dias(String sent) {
        JsonObject d = new JsonObject();
        String t = sent.trim();
        boolean flags = t.matches("[SsNn01]{7}");
        String names = java.text.Normalizer.normalize(t, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        String[] english = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        for (int i = 0; i < 7; i++) {
            boolean on = t.isEmpty() || (flags ? "Ss1".indexOf(t.charAt(i)) >= 0
                    : names.contains(DIAS[i].toLowerCase(Locale.ROOT).substring(0, 3)) || names.contains(english[i]));
            d.addProperty(DIAS[i], on);
        }
        return d;
    }

    private JsonObject visitorView(JsonObject v, LocalDate day) {
        JsonObject o = v.deepCopy();
        o.addProperty("Status", status(v, day));
        o.addProperty("NEntradas", movimientos.stream().filter(m -> s(m, "PaseID").equals(s(v, "Visitante_ID")) && s(m, "InOut").equals("I")).count());
        return o;
    }

    /** Pendiente before the start day; Vigente from it for NDias days (NDias "0" = open-ended); then Expirado. */
    private static String status(JsonObject v, LocalDate day) {
        LocalDate start = ldt(s(v, "FechaInicio")).toLocalDate();
        int n = intOr(s(v, "NDias"), 0);
        if (day.isBefore(start)) return "Pendiente";
        if (n == 0 || !day.isAfter(start.plusDays(n - 1))) return "Vigente";
        return "Expirado";
    }

    private static String validez(JsonObject v) {
        LocalDate start = ldt(s(v, "FechaInicio")).toLocalDate();
        int n = intOr(s(v, "NDias"), 0);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return n == 0 ? "A partir del " + f.format(start) : n == 1 ? f.format(start) : f.format(start) + " al " + f.format(start.plusDays(n - 1));
    }

    private JsonObject passJson(String serial, String description, String qr, JsonObject generic) {
        return obj("formatVersion", 1, "passTypeIdentifier", "pass.mx.com.zenlezo.standin", "serialNumber", serial,
                "teamIdentifier", "STANDIN", "organizationName", "Zenlezo", "description", description,
                "barcode", obj("message", qr, "format", "PKBarcodeFormatQR", "messageEncoding", "iso-8859-1"), "generic", generic);
    }

    private static JsonArray fields(String... kv) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 2 < kv.length; i += 3) a.add(obj("key", kv[i], "label", kv[i + 1], "value", kv[i + 2]));
        return a;
    }

    // ---------- files served by GET ----------

    Raw logo(String condoID) {
        JsonObject c = find(condos, null, condoID);
        if (c == null) return null;
        String color = s(c.getAsJsonObject("Condominio"), "_LogoColor");
        return new Raw(200, "image/png", Files.logoPng(color.isEmpty() ? 0x607D8B : Integer.parseInt(color, 16)));
    }

    Raw download(String name) {
        byte[] up = uploads.get(name);
        if (up != null) return new Raw(200, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", up);
        boolean known = reglamentos.stream().anyMatch(x -> s(x, "FileName").equals(name))
                || avisos.stream().flatMap(a -> list(a, "LFiles").stream()).anyMatch(f -> s(f, "FileName").equals(name));
        return known ? new Raw(200, "application/pdf", Files.pdf(name, List.of("Documento de ejemplo del servidor de pruebas."))) : null;
    }

    // ---------- users, condominiums and units ----------

    /** The caller, checked by UID and PWD. */
    private JsonObject user(Req r) {
        if (r.user != null) return r.user;
        JsonObject u = find(users, "UID", r.p("UID"));
        if (u == null || !s(u, "PWD").equals(r.f.getOrDefault("PWD", ""))) throw new Fail(1, "Usuario o contraseña incorrectos");
        r.user = u;
        return u;
    }

    private JsonObject condo(Req r) {
        JsonObject c = find(condos, null, r.p("CondoID"));
        if (c == null) throw new Fail(2, "El condominio no existe");
        if (list(r.user, "Accesos").stream().noneMatch(a -> s(a, "CondoID").equalsIgnoreCase(r.p("CondoID"))))
            throw new Fail(2, "No tiene acceso a este condominio");
        return c;
    }

    private static String cid(JsonObject condo) {
        return s(condo.getAsJsonObject("Condominio"), "CondoID");
    }

    /**
     * The units a call covers, as a test on an entity's CondoID/TorreID/DeptoID. "*" (or empty, "TODOS") means any;
     * a resident (CON) only ever sees his own units and is refused a unit that is not his.
     */
    private Predicate<JsonObject> scope(Req r, String cid, String torre, String depto) {
        boolean resident = isResident(r.user);
        if (resident && !any(torre) && !any(depto) && !hasUnit(r.user, cid, torre, depto))
            throw new Fail(2, "No tiene acceso a la unidad " + torre + "-" + depto);
        return e -> s(e, "CondoID").equalsIgnoreCase(cid)
                && (any(torre) || s(e, "TorreID").equalsIgnoreCase(torre))
                && (any(depto) || s(e, "DeptoID").equalsIgnoreCase(depto))
                && (!resident || hasUnit(r.user, cid, s(e, "TorreID"), s(e, "DeptoID")));
    }

    private static boolean isResident(JsonObject u) {
        return s(u, "TipoUsuario").equals("CON");
    }

    private static boolean hasUnit(JsonObject u, String cid, String torre, String depto) {
        return list(u, "Accesos").stream().anyMatch(a -> s(a, "CondoID").equalsIgnoreCase(cid)
                && s(a, "TorreID").equalsIgnoreCase(torre) && s(a, "DeptoID").equalsIgnoreCase(depto));
    }

    private JsonObject findDepto(String cid, String torre, String depto) {
        JsonObject c = find(condos, null, cid);
        JsonObject t = c == null ? null : find(list(c, "Torres"), "TorreID", torre);
        return t == null ? null : find(list(t, "Deptos"), "DeptoID", depto);
    }

    private JsonObject depto(String cid, String torre, String depto) {
        JsonObject d = findDepto(cid, torre, depto);
        if (d == null) throw new Fail(3, "La unidad " + torre + "-" + depto + " no existe");
        return d;
    }

    private byte[] photo(Req r) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.p("Photo"));
        } catch (IllegalArgumentException e) {
            throw new Fail(3, "La foto no está codificada en Base64");
        }
        if (bytes.length == 0) throw new Fail(3, "La foto está vacía");
        return bytes;
    }

    private String fileUrl(String name) {
        return "http://" + hostPort + "/files/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private String nameOf(String catalog, String keyField, String key) {
        JsonObject o = find(list(seed, catalog), keyField, key);
        return o == null ? key : s(o, "Nombre");
    }

    // ---------- small helpers ----------

    static JsonObject auth(int code, String desc) {
        return obj("NError", code, "DescError", desc);
    }

    private static boolean any(String s) {
        return s == null || s.isEmpty() || s.equals("*") || s.equalsIgnoreCase("TODOS");
    }

    /** First object whose field equals the value (ignoring case); a null field means the condominium's CondoID. */
    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            String v = field == null ? cid(o) : s(o, field);
            if (v.equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static BigDecimal num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static void def(JsonObject o, String k, Object v) {
        if (!o.has(k)) o.add(k, json(v));
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e.deepCopy();
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof byte[] bytes) {
            JsonArray a = new JsonArray();
            for (byte b : bytes) a.add(b);
            return a;
        }
        if (v instanceof List<?> l) {
            JsonArray a = new JsonArray();
            for (Object x : l) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException("Not JSON: " + v);
    }

    private static String strip(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    private static String ical(String s) {
        return s.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r", "").replace("\n", "\\n");
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String ms(LocalDateTime t) {
        return "/Date(" + epoch(t) + ")/";
    }

    private static long epoch(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long msOf(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static LocalDateTime ldt(String msText) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(msOf(msText)), ZoneId.systemDefault());
    }

    /** A day sent by the app: dd/MM/yyyy (also yyyy-MM-dd, yyyy-MM-dd'T'HH:mm:ss or epoch ms). */
    private static LocalDate date(String s, String error) {
        try {
            if (s.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) return LocalDate.parse(s, DMY);
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) return LocalDate.parse(s);
            if (s.matches("\\d{4}-\\d{2}-\\d{2}T.*")) return LocalDateTime.parse(s.substring(0, 19), LOCAL).toLocalDate();
            if (s.matches(".*\\d{9,}.*")) return ldt(s).toLocalDate();
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new Fail(3, error);
    }

    private static LocalTime time(String s) {
        try {
            return LocalTime.parse(s.length() > 5 ? s.substring(0, 5) : s, HM);
        } catch (RuntimeException e) {
            throw new Fail(3, "La hora no es válida: " + s);
        }
    }
}
