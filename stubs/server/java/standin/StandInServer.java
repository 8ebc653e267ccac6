// Stand-in of the app's server for local runs and tests: HTTP transport, routing of the 54 endpoints and main().
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StandInServer {
    private static final String MOBILE = "/ws/mobile_api.asmx/";
    private static final String TOKEN = "/ws/ios_api_token.asmx/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Model model;
    private final Map<String, Function<Model.Req, Object>> routes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String dataPath = System.getProperty("standin.data", "stubs/server/data.json");
        model = Model.load(Path.of(dataPath), "127.0.0.1:" + port());
        routes();
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with a fresh model read from the seed file. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server: " + e.getMessage(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on " + server.url());
        Thread.currentThread().join();
    }

    private void routes() {
        Model m = model;
        routes.put("Autentica", m::autentica);
        routes.put("GetCondo", m::getCondo);
        routes.put("AddToken", m::addToken);
        routes.put("DelToken", m::delToken);
        routes.put("LangUpdate", m::langUpdate);
        routes.put("GetSaldos", m::getSaldos);
        routes.put("GetCfgAuris", m::getCfgAuris);
        routes.put("GetAvisos", m::getAvisos);
        routes.put("GetClasesAvisos", m::getClasesAvisos);
        routes.put("GetAviso", m::getAviso);
        routes.put("GetReglamentos", m::getReglamentos);
        routes.put("GetCxC", m::getCxC);
        routes.put("Gen_CODIQR", m::genCodiQR);
        routes.put("GetPagos", m::getPagos);
        routes.put("GetPagoDetalle", m::getPagoDetalle);
        routes.put("GetRecibo", m::getRecibo);
        routes.put("GetXML_CFDI", m::getXmlCfdi);
        routes.put("GetHDTickets", m::getHDTickets);
        routes.put("GetHDClases", m::getHDClases);
        routes.put("GetHDPrioridades", m::getHDPrioridades);
        routes.put("NewHDTicket", m::newHDTicket);
        routes.put("UploadPhoto2Ticket", m::uploadPhoto2Ticket);
        routes.put("GetHDTicket", m::getHDTicket);
        routes.put("HDTicketUpdate", m::hdTicketUpdate);
        routes.put("GetAreasComunes", m::getAreasComunes);
        routes.put("GetReservaciones", m::getReservaciones);
        routes.put("RegistraReservacion", m::registraReservacion);
        routes.put("DescargaReservacion", m::descargaReservacion);
        routes.put("GetReciboReservacion", m::getReciboReservacion);
        routes.put("CancelaReservacion", m::cancelaReservacion);
        routes.put("Get_ListaPaquetes", m::getListaPaquetes);
        routes.put("GetFilePaquete", m::getFilePaquete);
        routes.put("Get_TiposPaquetes", m::getTiposPaquetes);
        routes.put("GetUsuariosXDepto", m::getUsuariosXDepto);
        routes.put("AddPaquete", m::addPaquete);
        routes.put("EditPaquete", m::editPaquete);
        routes.put("EntregaPaquete", m::entregaPaquete);
        routes.put("CancelaPaquete", m::cancelaPaquete);
        routes.put("NotificaPaquete", m::notificaPaquete);
        routes.put("ScanPak", m::scanPak);
        routes.put("GetVisitantes", m::getVisitantes);
        routes.put("GetVisRelaciones", m::getVisRelaciones);
        routes.put("AddVisitanteV2", r -> m.addVisitante(r, true));
        routes.put("EditVisitanteV2", m::editVisitante);
        routes.put("DelVisitante", m::delVisitante);
        routes.put("EnviarPase", m::enviarPase);
        routes.put("GetFilePase", m::getFilePase);
        routes.put("AddVisitante", r -> m.addVisitante(r, false));
        routes.put("Get_Torres", m::getTorres);
        routes.put("Get_Deptos", m::getDeptos);
        routes.put("GetPase", m::getPase);
        routes.put("CheckIn", m::checkIn);
        routes.put("UploadPhoto2Pase", m::uploadPhoto2Pase);
        routes.put("GetSecurityPassMovimientos", m::getSecurityPassMovimientos);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/vrplogo.aspx")) {
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                Model.Raw logo;
                synchronized (model) {
                    logo = model.logo(q.getOrDefault("c", ""));
                }
                send(ex, logo == null ? new Model.Raw(404, "text/plain; charset=utf-8", "Logo no encontrado".getBytes(StandardCharsets.UTF_8)) : logo);
                return;
            }
            if (method.equals("GET") && path.startsWith("/files/")) {
                Model.Raw file;
                synchronized (model) {
                    file = model.download(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                }
                send(ex, file == null ? new Model.Raw(404, "text/plain; charset=utf-8", "Archivo no encontrado".getBytes(StandardCharsets.UTF_8)) : file);
                return;
            }
            String op = path.startsWith(MOBILE) ? path.substring(MOBILE.length())
                    : path.startsWith(TOKEN) ? path.substring(TOKEN.length()) : null;
            if (op != null && path.startsWith(TOKEN) && !op.equals("AddToken") && !op.equals("DelToken")) op = null;
            Function<Model.Req, Object> route = op == null ? null : routes.get(op);
            if (route == null) {
                send(ex, new Model.Raw(404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            if (!method.equals("POST")) {
                send(ex, new Model.Raw(405, "text/plain; charset=utf-8", "Use POST".getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Map<String, String> fields = form(ex.getRequestURI().getRawQuery());
            fields.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Object result;
            try {
                synchronized (model) {
                    result = route.apply(new Model.Req(fields));
                }
            } catch (Model.Fail f) {
                result = failure(op, f);
            }
            if (result instanceof Model.Raw raw) {
                send(ex, raw);
            } else {
                JsonObject body = new JsonObject();
                JsonObject json = (JsonObject) result;
                if (!json.has("Autenticacion")) body.add("Autenticacion", Model.auth(0, ""));
                for (Map.Entry<String, JsonElement> e : json.entrySet()) body.add(e.getKey(), e.getValue());
                send(ex, new Model.Raw(200, "application/json; charset=utf-8", GSON.toJson(strip(body)).getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Model.Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    /** The answer of a refused call: the error block plus the keys the app reads even then. */
    private static Object failure(String op, Model.Fail f) {
        if (op.equals("GetFilePase") || op.equals("GetFilePaquete"))
            return new Model.Raw(f.code == 1 ? 401 : 404, "text/plain; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        o.add("Autenticacion", Model.auth(f.code, f.getMessage()));
        switch (op) {
            case "Autentica" -> {
                o.addProperty("UID", "");
                o.addProperty("PWD", "");
                o.addProperty("Nombre", "");
                o.addProperty("TipoUsuario", "");
                o.addProperty("Activo", "");
                o.add("Accesos", new JsonArray());
            }
            case "NewHDTicket", "HDTicketUpdate" -> {
                o.addProperty("TicketID", "");
                o.addProperty("RespuestaID", "");
            }
            case "CheckIn", "EnviarPase" -> {
                o.addProperty("Resultado", "ERROR");
                o.addProperty("Sentido", "");
                o.addProperty("AutoDismiss", 0);
                o.addProperty("TomarFoto", "N");
                o.addProperty("LogID", "");
            }
            case "RegistraReservacion" -> o.add("Rsv", JsonNull.INSTANCE);
            case "AddVisitante", "AddVisitanteV2", "EditVisitanteV2", "DelVisitante" -> o.add("VisitanteID", JsonNull.INSTANCE);
            case "GetPase" -> o.add("Pase", JsonNull.INSTANCE);
            case "GetSaldos" -> {
                for (String k : new String[]{"SaldoCuotas", "SaldoGas", "SaldoAgua", "SaldoLuz", "SaldoGastosParticulares", "SaldoTotal"})
                    o.addProperty(k, BigDecimal.ZERO);
            }
            default -> { }
        }
        return o;
    }

    /** Drops the model's private keys (those starting with "_") from an answer. */
    private static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().startsWith("_")) r.add(en.getKey(), strip(en.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) r.add(strip(x));
            return r;
        }
        return e;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            m.put(k, v);
        }
        return m;
    }

    private static void send(HttpExchange ex, Model.Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type());
        if (raw.fileName() != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + raw.fileName() + "\"");
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        if (raw.body().length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body());
        }
    }
}
