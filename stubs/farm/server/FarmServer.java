/*
 * Stand-in for the farm's server, the one the app calls for every job:
 * http://<server>/uManageServices/jsonservices/<Service>[/<args>...] with Basic auth and the
 * headers "source" and "token". It answers each service from the in-memory farm in Farm and keeps
 * what is posted. Start it in-process with FarmServer.start(port), or from the command line with
 * main (port from the first argument, default 8086). It binds 127.0.0.1 only.
 */
package farm.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

import farm.server.Farm.*;

import static farm.server.Farm.*;

public final class FarmServer {

    static final String BASE = "/uManageServices/jsonservices/";
    /** How long GetUpdates waits for something new before it answers with nothing. */
    static final long POLL_MILLIS = 20000;

    static final Set<String> SERVICES = new HashSet<String>(Arrays.asList("Login", "StartNotificationsUpdate",
            "GetReportTemplates", "GetLocations", "GetDefaultLocationUID", "GetLocation", "GetNotifications",
            "RegisterForNotifications", "AddObjectToFavorites", "GetUpdates", "GetObjectStatuses", "GetGaugeContainer",
            "GetDashboard", "GetLastDataValuesForSingleGauge", "GetUnits", "Object", "CheckLockObject",
            "GetValidFiledUnderTree", "GetAvailableReceivers", "SaveObjectString", "GetAllowedUsersForObject",
            "GetConfigurationFromController", "SetConfigurationToController", "GetClimateData", "SaveClimateData",
            "GetSoilChemicalProperties", "SaveSoilChemicalProperties", "FullDataValues", "GetGraph",
            "GetTextDocumentContent", "AddNote", "UploadImage", "GetImagesList", "GetThumbnailImage", "GetImage",
            "GetReportParameters", "BuildReportFromTemplate", "InputData", "GetShape", "SetLocationForSymbol",
            "GetBaseStyleSheet", "GetShapes", "NMCControllerManualControl", "NMCMuxManualControl",
            "NMCFilterManualControl", "NMCIrrigationProgramManualControl", "NMCIrrigationValveManualControl",
            "NMCResetAlarms", "ControllerPause", "ControllerResume", "ManualStartProgram", "ManualStopProgram",
            "StartActuator", "StopActuator", "TestrNetUnit", "TestReceiver", "GetiRcuStatus", "GetNMCPrograms",
            "GetNMCAlarms", "SensorWizard", "GetrSenseSensorReadings", "GetrNetSensorReading", "GetRoutingTable",
            "GetAquaCropIrrigationEventsData", "UpdateAquaCropFarmerForecast", "WriteLog"));

    /** Services whose answer sits in one member; their refusals are put there too. */
    static final String[][] WRAPPED = {{"BuildReportFromTemplate", "BuildReportFromTemplateResult"},
            {"SaveObjectString", "SaveObjectStringResult"}, {"AddObjectToFavorites", "AddObjectToFavoritesResult"},
            {"GetLastDataValuesForSingleGauge", "GetLastDataValuesForSingleGaugeResult"},
            {"SetLocationForSymbol", "operationResponseBase"}};

    static final String[][] TEMPLATES = {{"RPT-IRR", "Irrigation Summary"}, {"RPT-SENS", "Sensor Readings"},
            {"RPT-ALARM", "Alarm Log"}};

    final Farm farm = new Farm();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The last body posted to each service, as it arrived. */
    private final Map<String, String> lastBodies = new java.util.concurrent.ConcurrentHashMap<String, String>();
    /** The path after the base of every request received, oldest first. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** A request the farm refuses, with the status and text it answers. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    private FarmServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "farm-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                FarmServer.this.handle(exchange);
            }
        });
        http.start();
    }

    public static FarmServer start(int port) {
        try {
            return new FarmServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For tests: the push registrations by device id, as JSON. */
    public String pushTokens() {
        synchronized (farm) {
            return gson.toJson(farm.pushTokens);
        }
    }

    /** For tests: the WriteLog entries received, as JSON. */
    public String logs() {
        synchronized (farm) {
            return gson.toJson(farm.logs);
        }
    }

    public void stop() {
        synchronized (farm) {
            farm.closed = true;
            farm.notifyAll();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last body posted to a service, or null. */
    public String lastBody(String service) {
        return lastBodies.get(service);
    }

    /** For tests: the paths (service and arguments) of the requests made to a service, oldest first. */
    public List<String> requests(String service) {
        List<String> found = new ArrayList<String>();
        synchronized (requests) {
            for (String r : requests)
                if (r.equals(service) || r.startsWith(service + "/")) found.add(r);
        }
        return found;
    }

    /** An object's status as GetObjectStatuses reports it (overlay icons and tooltip), as JSON. */
    public String state(String uid) {
        synchronized (farm) {
            return farm.status(find(uid)).toString();
        }
    }

    /** For tests: a data unit's values by time (ms), as JSON. */
    public String values(String uid) {
        synchronized (farm) {
            return gson.toJson(farm.series(uid));
        }
    }

    /** For tests: the user whose session the device token holds, or null. */
    public String sessionUser(String token) {
        synchronized (farm) {
            return farm.sessions.get(token);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        FarmServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Farm server on http://127.0.0.1:" + server.port() + BASE);
        System.out.println("Users: admin/admin1 (Administrator), grower/grower1 (User), viewer/viewer1 (ReadOnly), guest/guest (ReadOnly)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith(BASE)) {
                send(ex, 404, null);
                return;
            }
            List<String> parts = new ArrayList<String>();
            for (String s : path.substring(BASE.length()).split("/", -1))
                parts.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
            while (parts.size() > 1 && parts.get(parts.size() - 1).isEmpty())
                parts.remove(parts.size() - 1);
            String service = parts.get(0);
            if (!SERVICES.contains(service)) {
                send(ex, 404, null);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) lastBodies.put(service, new String(body, StandardCharsets.UTF_8));
            requests.add(path.substring(BASE.length()));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"uManage\"");
                send(ex, 401, null);
                return;
            }
            User user = authenticate(auth);
            JsonObject answer;
            if (user == null) {
                answer = resp(UNAUTHORIZED, "Wrong user name or password");
            } else {
                String token = ex.getRequestHeaders().getFirst("token");
                if (token == null || token.isEmpty() || token.equals("null")) token = "no-token-" + user.name;
                List<String> args = parts.subList(1, parts.size());
                try {
                    if (service.equals("GetUpdates")) {
                        answer = getUpdates(user, token);
                    } else {
                        synchronized (farm) {
                            farm.tick();
                            answer = call(service, user, token, args, body, ex.getRequestHeaders().getFirst("Content-Type"));
                        }
                    }
                } catch (Refused r) {
                    answer = resp(r.status, r.getMessage());
                }
            }
            for (String[] w : WRAPPED)
                if (w[0].equals(service) && !answer.has(w[1])) answer = obj(w[1], answer);
            send(ex, 200, answer);
        } catch (Exception e) {
            send(ex, 500, resp(FAILED, e.toString()));
        }
    }

    private User authenticate(String header) {
        if (!header.startsWith("Basic ")) return null;
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) return null;
        synchronized (farm) {
            User u = farm.users.get(pair.substring(0, colon));
            return u != null && u.password.equals(pair.substring(colon + 1)) ? u : null;
        }
    }

    private void send(HttpExchange ex, int code, JsonObject answer) throws IOException {
        byte[] out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Refused(INVALID, "The request body is not a JSON object");
    }

    static String arg(List<String> args, int i) {
        String a = i < args.size() ? args.get(i) : null;
        return a == null || a.isEmpty() || a.equals("null") ? null : a;
    }

    Obj find(String uid) {
        Obj o = uid == null ? null : farm.objs.get(uid);
        if (o == null) throw new Refused(MISSING, "Object " + uid + " does not exist");
        return o;
    }

    static void mayEdit(User u) {
        if (!u.canEdit()) throw new Refused(UNAUTHORIZED, "User " + u.name + " may only view");
    }

    // ---------------------------------------------------------------- dispatch

    private JsonObject call(String service, User u, String token, List<String> args, byte[] body, String contentType) {
        String a0 = arg(args, 0);
        switch (service) {
            case "Login":
                farm.sessions.put(token, u.name);
                if (!farm.cursors.containsKey(token)) farm.cursors.put(token, farm.nextSeq - 1);
                JsonObject login = ok(u.level);
                login.addProperty("Status", "Logged in as " + u.name);
                return login;
            case "StartNotificationsUpdate":
                farm.cursors.put(token, farm.nextSeq - 1);
                return ok(null);
            case "GetReportTemplates": {
                JsonArray list = new JsonArray();
                for (String[] t : TEMPLATES)
                    list.add(obj("Key", t[0], "Name", t[1]));
                return with("ReportNamesNew", list);
            }
            case "GetLocations":
                return getLocations();
            case "GetDefaultLocationUID":
                return ok(u.lastLocation);
            case "GetLocation": {
                Obj loc = find(a0);
                if (!loc.isLoc) throw new Refused(INVALID, loc.name + " is not a location");
                u.lastLocation = loc.uid;
                return with("DisplayedObjects", farm.locationTrees(loc, u));
            }
            case "GetNotifications":
                return getNotifications(json(body));
            case "RegisterForNotifications": {
                JsonObject t = json(body);
                if (t.has("UnRegister") && t.get("UnRegister").getAsBoolean()) farm.pushTokens.remove(str(t, "DeviceId"));
                else farm.pushTokens.put(String.valueOf(str(t, "DeviceId")), obj("User", u.name, "Token", str(t, "Token")));
                return ok(null);
            }
            case "AddObjectToFavorites":
                return favorite(u, json(body));
            case "GetObjectStatuses": {
                JsonArray list = new JsonArray();
                JsonElement uids = json(body).get("pObjectsUIDs");
                if (uids != null && uids.isJsonArray())
                    for (JsonElement e : uids.getAsJsonArray()) {
                        Obj o = farm.objs.get(e.getAsString());
                        if (o != null) list.add(farm.status(o));
                    }
                return with("Statuses", list);
            }
            case "GetGaugeContainer":
                return with("GaugeContainer", farm.gaugeContainer(find(a0), 0));
            case "GetDashboard":
                return dashboard(find(a0));
            case "GetLastDataValuesForSingleGauge":
                return lastValues(json(body));
            case "GetUnits": {
                Set<String> units = new LinkedHashSet<String>();
                for (Obj o : farm.objs.values())
                    if (farm.isDataUnit(o)) units.add(o.unit);
                return ok(gson.toJson(units));
            }
            case "Object": {
                Obj o = find(a0);
                o.accessed = farm.now();
                o.accessedBy = u.name;
                return objectResponse(o);
            }
            case "CheckLockObject":
                return lock(u, token, find(a0));
            case "GetValidFiledUnderTree":
                return validParents(find(a0));
            case "GetAvailableReceivers":
                return receivers(find(a0));
            case "SaveObjectString":
                return saveObject(u, token, json(body));
            case "GetAllowedUsersForObject": {
                find(a0);
                JsonArray list = new JsonArray();
                for (User x : farm.users.values())
                    if (!x.name.equals("guest"))
                        list.add(Farm.plain(x.uid, Farm.USER_CLASS, "User", x.name, "155", 0, arr()));
                return with("AllowCreateUsers", false, "Users", list);
            }
            case "GetConfigurationFromController":
            case "SetConfigurationToController":
                return configuration(u, service.startsWith("Set"), find(str(json(body), "pObjectUID")));
            case "GetClimateData":
            case "GetSoilChemicalProperties":
                return tables(service.equals("GetClimateData"), find(a0), "true".equalsIgnoreCase(arg(args, 1)));
            case "SaveClimateData":
            case "SaveSoilChemicalProperties":
                return saveTables(u, service.equals("SaveClimateData"), json(body));
            case "FullDataValues":
                return fullDataValues(args);
            case "GetGraph": {
                JsonObject g = farm.graphs.get(a0);
                if (g == null) throw new Refused(MISSING, "Graph " + a0 + " does not exist");
                return with("ServiceGraph", g.deepCopy());
            }
            case "GetTextDocumentContent":
                for (Doc d : farm.docs)
                    if (d.key.equals(a0)) return with("DocumentContent", Farm.bytes(Farm.rtf(d)));
                throw new Refused(MISSING, "Document " + a0 + " does not exist");
            case "AddNote":
                return addNote(u, json(body));
            case "UploadImage":
                return upload(u, args, body, contentType);
            case "GetImagesList":
                return images(a0, arg(args, 1), "true".equalsIgnoreCase(arg(args, 2)));
            case "GetThumbnailImage":
            case "GetImage":
                return image(a0, service.equals("GetImage") ? 0 : parseInt(arg(args, 1), 200));
            case "GetReportParameters":
                return reportParameters(a0);
            case "BuildReportFromTemplate":
                return buildReport(json(body));
            case "InputData":
                return inputData(u, json(body));
            case "GetShape":
                return with("Shape", farm.shape(find(a0)));
            case "SetLocationForSymbol":
                return setLocation(u, json(body));
            case "GetBaseStyleSheet":
                return with("StyleSheets", farm.styleSheets());
            case "GetShapes":
                return shapes(find(a0));
            case "GetNMCPrograms":
                return programs(find(a0));
            case "GetNMCAlarms":
                return alarmTables(find(a0));
            case "GetAquaCropIrrigationEventsData":
                return aquaCrop(find(a0));
            case "UpdateAquaCropFarmerForecast": {
                mayEdit(u);
                JsonObject b = json(body);
                Obj block = find(str(b, "pBlockUID"));
                JsonElement values = b.get("pValues");
                if (values == null || !values.isJsonArray()) throw new Refused(INVALID, "No forecast values");
                farm.forecasts.put(block.uid, values.getAsJsonArray().deepCopy());
                return ok(null);
            }
            case "WriteLog": {
                JsonObject b = json(body);
                b.addProperty("User", u.name);
                b.addProperty("Time", Farm.date(farm.now()));
                farm.logs.add(b);
                if (farm.logs.size() > 200) farm.logs.remove(0);
                return ok(null);
            }
            case "GetrSenseSensorReadings":
            case "GetrNetSensorReading":
                return readings(find(a0), service.equals("GetrSenseSensorReadings"));
            case "GetRoutingTable":
                return routingTable(find(a0));
            case "GetiRcuStatus": {
                Obj o = receiver(a0);
                JsonObject set = o.props.getAsJsonObject("Settings");
                return ok("iRCU " + str(set, "ICUID") + " is online, RSSI " + str(set, "RSSI_X") + "/" + str(set, "RSSI_Y")
                        + " dBm, last transmission " + Farm.time(farm.now() - 4 * MINUTE) + " UTC");
            }
            default:
                mayEdit(u);
                return control(service, u, args, body);
        }
    }

    static int parseInt(String s, int fallback) {
        long v = parseLong(s);
        return v > 0 && v < 10000 ? (int) v : fallback;
    }

    // ---------------------------------------------------------------- trees

    private JsonObject getLocations() {
        JsonArray[] lists = new JsonArray[4];
        for (int i = 0; i < 4; i++) {
            JsonArray locs = new JsonArray();
            for (Obj l : farm.locations())
                locs.add(farm.node(l, Farm.LAYERS[i], false));
            lists[i] = arr(Farm.plain("contact-green-valley", Farm.CONTACT, "Contact", "Green Valley Farms", "10004",
                    Farm.layerFlag(Farm.LAYERS[i]), locs));
        }
        return with("DisplayedObjects", Farm.layers(lists));
    }

    private JsonObject favorite(User u, JsonObject b) {
        mayEdit(u);
        Obj o = find(str(b, "pObjectUID"));
        boolean add = b.has("pToAdd") && b.get("pToAdd").getAsBoolean();
        if (add) u.favorites.add(o.uid);
        else u.favorites.remove(o.uid);
        JsonArray[] lists = new JsonArray[4];
        for (int i = 0; i < 4; i++) {
            lists[i] = new JsonArray();
            if (o.parents.containsKey(Farm.LAYERS[i])) lists[i].add(farm.node(o, Farm.LAYERS[i], false));
        }
        return obj("AddObjectToFavoritesResult", with("DisplayedObjects", Farm.layers(lists)));
    }

    private JsonObject validParents(Obj o) {
        int layer = Farm.primaryLayer(o);
        JsonArray list = new JsonArray();
        if (layer >= 0) list.add(slim(farm.objs.get(o.loc), layer, o, ""));
        return with("DisplayedObjects", list);
    }

    private JsonObject slim(Obj n, int layer, Obj moving, String parent) {
        JsonArray children = new JsonArray();
        for (Obj c : farm.children(n.uid, layer))
            children.add(slim(c, layer, moving, n.uid));
        return obj("Uid", n.uid, "ClassId", farm.classIn(n, layer), "Type", n.wcf, "Name", n.name, "Icon", n.icon,
                "ParentUID", parent, "IsValid", validParent(moving, n, layer), "Visible", true, "Children", children);
    }

    boolean validParent(Obj o, Obj p, int layer) {
        return p != null && p != o && p.container && p.loc.equals(o.loc) && p.parents.containsKey(layer)
                && !farm.isUnder(p, o.uid, layer);
    }

    private JsonObject receivers(Obj o) {
        JsonArray list = new JsonArray();
        for (Obj x : farm.objs.values())
            if (x.classId.equals(Farm.RECEIVER) && x.loc.equals(o.loc)) list.add(farm.node(x, Farm.CONTROL_L, false));
        return with("DisplayedObjects", Farm.layers(new JsonArray[]{new JsonArray(), list, new JsonArray(), new JsonArray()}));
    }

    // ---------------------------------------------------------------- notifications and statuses

    private JsonObject getUpdates(User u, String token) throws InterruptedException {
        synchronized (farm) {
            farm.tick();
            Long cursor = farm.cursors.get(token);
            if (cursor == null) farm.cursors.put(token, cursor = farm.nextSeq - 1);
            long end = farm.now() + POLL_MILLIS;
            while (!farm.closed && farm.nextSeq - 1 <= cursor && farm.now() < end) {
                farm.wait(Math.min(1000, Math.max(1, end - farm.now())));
                farm.tick();
            }
            JsonArray list = new JsonArray();
            long last = cursor;
            for (Farm.Ev e : farm.events)
                if (e.seq > cursor) {
                    list.add(e.dto.deepCopy());
                    last = e.seq;
                }
            farm.cursors.put(token, last);
            return with("BadSession", !u.name.equals(farm.sessions.get(token)), "Notifications", list);
        }
    }

    private JsonObject getNotifications(JsonObject b) {
        Set<Integer> types = new HashSet<Integer>();
        JsonElement t = b.get("pNotificationType");
        if (t != null && t.isJsonArray())
            for (JsonElement e : t.getAsJsonArray())
                types.add(e.getAsInt());
        JsonArray list = new JsonArray();
        for (Alarm a : farm.activeAlarms(str(b, "pCurrentLocationUID")))
            if (types.isEmpty() || types.contains(a.cls)) list.add(farm.alarmDto(a));
        return with("Notifications", list);
    }

    // ---------------------------------------------------------------- objects

    private JsonObject objectResponse(Obj o) {
        // "Object" comes first: the app cuts the object out of the answer by its first '{'.
        JsonObject r = obj("Object", farm.objectJson(o));
        for (Map.Entry<String, JsonElement> e : ok(null).entrySet())
            r.add(e.getKey(), e.getValue());
        return r;
    }

    private JsonObject lock(User u, String token, Obj o) {
        mayEdit(u);
        long now = farm.now();
        if (o.lockToken != null && !o.lockToken.equals(token) && o.lockUntil > now)
            throw new Refused(LOCKED, o.name + " is being edited by " + farm.sessions.get(o.lockToken) + " in another session");
        o.lockToken = token;
        o.lockUntil = now + 10 * MINUTE;
        return resp(OK, "Locked for editing until " + Farm.time(o.lockUntil) + " UTC");
    }

    private JsonObject saveObject(User u, String token, JsonObject b) {
        JsonObject posted;
        try {
            posted = JsonParser.parseString(String.valueOf(str(b, "pObject"))).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused(INVALID, "pObject is not a JSON object");
        }
        Obj o = find(str(posted, "Uid"));
        mayEdit(u);
        if (o.lockToken != null && !o.lockToken.equals(token) && o.lockUntil > farm.now())
            throw new Refused(LOCKED, o.name + " is being edited in another session");
        List<String> messages = new ArrayList<String>();
        String name = str(posted, "Name");
        if (name == null || name.trim().isEmpty()) messages.add("The name must not be empty.");
        int layer = Farm.primaryLayer(o);
        JsonElement parent = posted.get("Parent");
        String newParent = parent != null && parent.isJsonObject() ? str(parent.getAsJsonObject(), "Uid") : null;
        boolean move = !o.isLoc && o.owner == null && layer >= 0 && newParent != null && !newParent.equals(o.parents.get(layer));
        if (move && !validParent(o, farm.objs.get(newParent), layer))
            messages.add(o.name + " cannot be placed under " + newParent + ".");
        JsonObject result;
        if (!messages.isEmpty()) {
            result = resp(INVALID, "Not saved");
            result.addProperty("ValidationMessages", String.join("\n", messages));
        } else {
            o.name = name.trim();
            if (str(posted, "Description") != null) o.description = str(posted, "Description");
            if (str(posted, "Id") != null) o.id = str(posted, "Id");
            JsonElement geo = posted.get("GeoProperties");
            if (o.geo != null && geo != null && geo.isJsonObject())
                for (String key : new ArrayList<String>(o.geo.keySet()))
                    if (geo.getAsJsonObject().has(key) && !geo.getAsJsonObject().get(key).isJsonNull())
                        o.geo.add(key, geo.getAsJsonObject().get(key).deepCopy());
            for (String key : new ArrayList<String>(o.props.keySet()))
                if (posted.has(key) && !posted.get(key).isJsonNull()) o.props.add(key, posted.get(key).deepCopy());
            if (move) o.parents.put(layer, newParent);
            Obj rcv = farm.objs.get(str(o.props, "SiblingParentUID"));
            if (o.classId.equals(Farm.DATA_GROUP) && rcv != null && rcv.classId.equals(Farm.RECEIVER)) {
                o.parents.put(Farm.CONTROL_L, rcv.uid);
                o.props.addProperty("SiblingParentName", rcv.name);
            }
            o.modified = farm.now();
            o.modifiedBy = u.name;
            o.lockToken = null;
            farm.checkThresholds(o);
            farm.sync(o, "ObjectConfigurationChanged", "Updated", o.name + " was changed by " + u.name);
            result = resp(OK, "Saved");
        }
        result.add("SavedResult", farm.locationTrees(farm.objs.get(o.loc), u));
        return obj("SaveObjectStringResult", result);
    }

    private JsonObject configuration(User u, boolean set, Obj o) {
        mayEdit(u);
        if (!o.sync) throw new Refused(INVALID, o.name + " has no controller configuration");
        if (set) {
            farm.controllerCopies.put(o.uid, obj("props", o.props.deepCopy(), "name", o.name, "description", o.description));
            farm.stateChanged(o);
            return ok("The configuration of " + o.name + " was sent to the controller");
        }
        JsonObject copy = farm.controllerCopies.get(o.uid);
        if (copy != null) {
            o.props = copy.getAsJsonObject("props").deepCopy();
            o.name = str(copy, "name");
            o.description = str(copy, "description");
        } else {
            farm.controllerCopies.put(o.uid, obj("props", o.props.deepCopy(), "name", o.name, "description", o.description));
        }
        o.accessed = farm.now();
        o.accessedBy = u.name;
        return objectResponse(o);
    }

    private JsonObject tables(boolean isClimate, Obj o, boolean fromParent) {
        Map<String, JsonObject> store = isClimate ? farm.climate : farm.soil;
        JsonObject own = store.get(o.uid);
        JsonObject data = (fromParent && !o.isLoc) || own == null ? store.get(o.loc).deepCopy() : own.deepCopy();
        data.addProperty("IsFromParent", fromParent && !o.isLoc);
        return with(isClimate ? "ClimateData" : "SoilChemicalData", data);
    }

    private JsonObject saveTables(User u, boolean isClimate, JsonObject b) {
        mayEdit(u);
        Obj o = find(str(b, "pContainerUID"));
        JsonElement data = b.get(isClimate ? "pClimateData" : "pSoilChemicalParameters");
        String rows = isClimate ? "Records" : "SoilChemicalProperties";
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has(rows))
            throw new Refused(INVALID, "No " + rows + " to save");
        JsonObject copy = data.getAsJsonObject().deepCopy();
        copy.addProperty("IsFromParent", false);
        (isClimate ? farm.climate : farm.soil).put(o.uid, copy);
        if (o.geo != null) o.geo.addProperty(isClimate ? "IsFromParentClimate" : "IsFromParentChemical", false);
        return ok(null);
    }

    // ---------------------------------------------------------------- values, gauges, documents, pictures

    private JsonObject fullDataValues(List<String> args) {
        long from, to;
        try {
            from = Farm.ticksToMillis(Long.parseLong(arg(args, 1)));
            to = Farm.ticksToMillis(Long.parseLong(arg(args, 2)));
        } catch (RuntimeException e) {
            throw new Refused(INVALID, "The dates must be ticks");
        }
        int[][] palette = {{30, 90, 220}, {220, 60, 20}, {40, 160, 60}, {150, 60, 170}, {230, 150, 0}, {0, 150, 160}};
        JsonArray list = new JsonArray();
        String ids = arg(args, 0);
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Obj du = farm.objs.get(id.trim());
            if (du == null || !farm.isDataUnit(du)) continue;
            JsonArray points = new JsonArray();
            for (Map.Entry<Long, Double> e : farm.series(du.uid).subMap(from, true, to, true).entrySet())
                points.add(obj("Date", date(e.getKey()), "Value", e.getValue()));
            JsonArray thresholds = new JsonArray();
            JsonElement t = du.props.get("Threshold");
            if (t != null && t.isJsonArray())
                for (JsonElement e : t.getAsJsonArray())
                    thresholds.add(obj("Level", e.getAsJsonObject().get("Level").getAsDouble(),
                            "Type", e.getAsJsonObject().get("ActivationMode").getAsInt() == 0 ? "Over" : "Under"));
            int[] c = palette[list.size() % palette.length];
            list.add(obj("name", du.name, "DataUnitId", du.uid, "Values", points, "UnitOfMeasurement", du.unit,
                    "Thresholds", thresholds, "Color", Farm.color(c[0], c[1], c[2], 255), "FlowMeter", du.flow));
        }
        return with("Values", list);
    }

    private JsonObject dashboard(Obj loc) {
        JsonArray list = new JsonArray();
        for (Obj o : farm.objs.values())
            if (o.loc.equals(loc.uid) && !o.isLoc && !farm.isDataUnit(o) && !o.dataUids.isEmpty())
                list.add(farm.gaugeContainer(o, list.size()));
        return with("ClassID", loc.classId, "GaugeList", list, "ObjectUID", loc.uid, "VisibleTiles", 1);
    }

    private JsonObject lastValues(JsonObject b) {
        JsonArray list = new JsonArray();
        JsonElement uids = b.get("pDataUnitsUIDs");
        if (uids != null && uids.isJsonArray())
            for (JsonElement e : uids.getAsJsonArray()) {
                Obj du = farm.objs.get(e.getAsString());
                if (du != null && farm.isDataUnit(du))
                    list.add(obj("Value", farm.lastValue(du), "DataUnitUID", du.uid, "LastReading", date(farm.lastReading(du))));
            }
        return obj("GetLastDataValuesForSingleGaugeResult", with("LastValues", list));
    }

    private JsonObject inputData(User u, JsonObject b) {
        mayEdit(u);
        Obj o = find(str(b, "DataUnitId"));
        Obj du = farm.isDataUnit(o) ? o : o.dataUids.size() == 1 ? farm.objs.get(o.dataUids.get(0)) : null;
        if (du == null) throw new Refused(INVALID, o.name + " has no single data unit to take the value");
        double value;
        try {
            value = Double.parseDouble(String.valueOf(str(b, "Value")).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new Refused(INVALID, "The value \"" + str(b, "Value") + "\" is not a number");
        }
        long ticks = b.has("Date") ? b.get("Date").getAsLong() : 0;
        long when = ticks > Farm.TICKS_AT_EPOCH ? Farm.ticksToMillis(ticks) : farm.now();
        farm.series(du.uid).put(when, value);
        farm.values.put(du.uid, farm.series(du.uid));
        farm.checkAllThresholds(du);
        farm.stateChanged(du);
        return ok(null);
    }

    private JsonObject addNote(User u, JsonObject b) {
        mayEdit(u);
        Obj o = find(str(b, "ObjectId"));
        String note = str(b, "Note");
        if (note == null || note.trim().isEmpty()) throw new Refused(INVALID, "The note is empty");
        String first = note.trim().split("\n")[0];
        String name = first.length() > 40 ? first.substring(0, 40) + "…" : first;
        Doc d = farm.addDoc(o.uid, name, note.trim(), u.name, farm.now());
        farm.sync(o, "TextChanged", "Created", u.name + " added the note \"" + name + "\" to " + o.name);
        return ok(d.key);
    }

    private JsonObject upload(User u, List<String> args, byte[] body, String contentType) {
        mayEdit(u);
        Obj o = find(arg(args, 0));
        byte[] file = multipartFile(body, contentType);
        try {
            if (file == null || ImageIO.read(new ByteArrayInputStream(file)) == null)
                throw new Refused(INVALID, "The upload has no picture in its \"file\" part");
        } catch (IOException e) {
            throw new Refused(INVALID, "The picture cannot be read");
        }
        long ticks = parseLong(arg(args, 5));
        Pic p = new Pic(farm.newKey("pic"), o.uid, arg(args, 1) == null ? o.loc : arg(args, 1), arg(args, 3) == null ? "name" : arg(args, 3),
                arg(args, 4) == null ? "" : arg(args, 4), arg(args, 2) == null ? ".JPG" : arg(args, 2),
                ticks > Farm.TICKS_AT_EPOCH ? Farm.ticksToMillis(ticks) : farm.now(), file);
        farm.pics.add(p);
        farm.sync(o, "TextChanged", "Created", u.name + " added the picture \"" + p.name + "\" to " + o.name);
        return ok(p.key);
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The content of the part named "file" of a multipart/form-data body. */
    static byte[] multipartFile(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            start = next;
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonObject images(String objUid, String locUid, boolean wholeLocation) {
        JsonArray list = new JsonArray();
        for (Pic p : farm.pics)
            if (p.obj.equals(objUid) || (wholeLocation && p.loc.equals(locUid)))
                list.add(obj("Key", p.key, "Name", p.name, "Description", p.description, "Extension", p.ext,
                        "ObjectUID", p.obj, "Date", date(p.date)));
        return with("Images", list);
    }

    private JsonObject image(String key, int height) {
        for (Pic p : farm.pics)
            if (p.key.equals(key)) {
                // The app's thumbnail list shows only pictures whose Status reads "Success".
                return with("Status", "Success", "Extension", p.ext, "Image",
                        Farm.bytes(height > 0 ? Farm.scaled(p.bytes, height) : p.bytes), "Key", p.key, "Name", p.name);
            }
        throw new Refused(MISSING, "Picture " + key + " does not exist");
    }

    // ---------------------------------------------------------------- reports

    private JsonObject reportParameters(String key) {
        long now = farm.now();
        JsonArray list = arr(param("FromDate", "From date", 4, Farm.ticks(now - 7 * DAY)),
                param("ToDate", "To date", 4, Farm.ticks(now)));
        if ("RPT-IRR".equals(key)) {
            list.add(param("MinMinutes", "Shortest run to list (minutes)", 2, "0"));
            JsonObject kind = param("Runs", "Runs to list", 5, "0");
            kind.add("ListOfValues", arr(obj("Name", "All runs", "Key", 0), obj("Name", "Scheduled", "Key", 1),
                    obj("Name", "Manual", "Key", 2)));
            list.add(kind);
        } else if ("RPT-SENS".equals(key)) {
            list.add(param("Interval", "Hours per row", 1, "24"));
            list.add(param("Title", "Report title", 3, "Sensor readings"));
        } else if ("RPT-ALARM".equals(key)) {
            JsonObject crit = param("MinCriticality", "Lowest criticality", 5, "0");
            crit.add("ListOfValues", arr(obj("Name", "Low", "Key", 0), obj("Name", "Normal", "Key", 1),
                    obj("Name", "Important", "Key", 2), obj("Name", "Critical", "Key", 3)));
            list.add(crit);
        } else {
            throw new Refused(MISSING, "Report template " + key + " does not exist");
        }
        return with("Parameters", list);
    }

    static JsonObject param(String name, String description, int type, String value) {
        return obj("Name", name, "Description", description, "Type", type, "Value", value, "ListOfValues", arr());
    }

    private JsonObject buildReport(JsonObject b) {
        String key = str(b, "pTemplateKey");
        String title = null;
        for (String[] t : TEMPLATES)
            if (t[0].equals(key)) title = t[1];
        if (title == null) throw new Refused(MISSING, "Report template " + key + " does not exist");
        Obj o = find(str(b, "pObjectUID"));
        JsonObject p = new JsonObject();
        JsonElement list = b.get("pParameters");
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray())
                p.add(str(e.getAsJsonObject(), "Name"), e.getAsJsonObject());
        long from = Farm.ticksToMillis((long) number(p, "FromDate", Farm.TICKS_AT_EPOCH + (farm.now() - 7 * DAY) * 10000));
        long to = Farm.ticksToMillis((long) number(p, "ToDate", Farm.TICKS_AT_EPOCH + farm.now() * 10000));
        if (to < from) throw new Refused(INVALID, "The end date is before the start date");
        StringBuilder h = new StringBuilder();
        if (key.equals("RPT-IRR")) irrigationReport(h, o, from, to, number(p, "MinMinutes", 0), (int) number(p, "Runs", 0));
        else if (key.equals("RPT-SENS")) {
            JsonObject t = p.getAsJsonObject("Title");
            if (t != null && str(t, "Value") != null && !str(t, "Value").trim().isEmpty()) title = str(t, "Value").trim();
            sensorReport(h, o, from, to, Math.max(1, (int) number(p, "Interval", 24)));
        } else alarmReport(h, o, from, to, (int) number(p, "MinCriticality", 0));
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title><style>"
                + "body{font-family:sans-serif}table{border-collapse:collapse}td,th{border:1px solid #999;padding:4px 8px}"
                + "th{background:#dde8d0}</style></head><body><h1>" + esc(title) + "</h1><p>" + esc(o.name) + ", "
                + Farm.time(from) + " to " + Farm.time(to) + " UTC</p>" + h + "</body></html>";
        return obj("BuildReportFromTemplateResult", ok(html));
    }

    static double number(JsonObject params, String name, double fallback) {
        JsonObject p = params.getAsJsonObject(name);
        String v = p == null ? null : str(p, "Value");
        if (v == null || v.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(v.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new Refused(INVALID, "\"" + v + "\" is not a number (" + str(p, "Description") + ")");
        }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void row(StringBuilder h, String cell, Object... cells) {
        h.append("<tr>");
        for (Object c : cells)
            h.append('<').append(cell).append('>').append(esc(String.valueOf(c))).append("</").append(cell).append('>');
        h.append("</tr>");
    }

    private void irrigationReport(StringBuilder h, Obj o, long from, long to, double minMinutes, int kind) {
        h.append("<table>");
        row(h, "th", "Program", "Start (UTC)", "End (UTC)", "Minutes", "Valves", "Run");
        long total = 0;
        int count = 0;
        for (Run r : farm.runs) {
            long end = r.end == 0 ? farm.now() : r.end;
            boolean concerns = o.isLoc ? r.loc.equals(o.uid) : r.prog.equals(o.uid) || r.valves.contains(o.uid)
                    || o.uid.equals(farm.objs.get(r.prog).owner) || touches(r, o);
            if (!concerns || end < from || r.start > to || (end - r.start) / (double) MINUTE < minMinutes
                    || (kind == 1 && r.manual) || (kind == 2 && !r.manual)) continue;
            List<String> names = new ArrayList<String>();
            for (String v : r.valves)
                names.add(farm.objs.get(v).name);
            row(h, "td", r.name, Farm.time(r.start), r.end == 0 ? "running" : Farm.time(r.end), (end - r.start) / MINUTE,
                    String.join(", ", names), r.manual ? "manual" : "scheduled");
            total += (end - r.start) / MINUTE;
            count++;
        }
        row(h, "th", count + " runs", "", "", total, "", "");
        h.append("</table>");
    }

    private boolean touches(Run r, Obj block) {
        for (String v : r.valves)
            if (farm.objs.get(v).blocks.contains(block.uid)) return true;
        return false;
    }

    private void sensorReport(StringBuilder h, Obj o, long from, long to, int hours) {
        List<Obj> units = farm.dataUnitsOf(o);
        if (units.isEmpty()) units = farm.dataUnitsOf(farm.objs.get(o.loc));
        for (Obj du : units) {
            h.append("<h2>").append(esc(du.name)).append(" (").append(esc(du.unit)).append(")</h2><table>");
            row(h, "th", "From (UTC)", "Average", "Minimum", "Maximum", "Readings");
            SortedMap<Long, Double> s = farm.series(du.uid).subMap(from, to + 1);
            int rows = 0;
            for (long t = from; t <= to && rows < 200; t += hours * HOUR) {
                double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                int n = 0;
                for (double v : s.subMap(t, Math.min(to + 1, t + hours * HOUR)).values()) {
                    sum += v;
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                    n++;
                }
                if (n == 0) continue;
                row(h, "td", Farm.time(t), Farm.round(sum / n), min, max, n);
                rows++;
            }
            h.append("</table>");
        }
    }

    private void alarmReport(StringBuilder h, Obj o, long from, long to, int minCriticality) {
        String[] names = {"Low", "Normal", "Important", "Critical"};
        h.append("<table>");
        row(h, "th", "Raised (UTC)", "Alarm", "Details", "Criticality", "Cleared (UTC)");
        for (Alarm a : farm.alarms)
            if (a.loc.equals(o.loc) && a.time >= from && a.time <= to && a.crit >= minCriticality)
                row(h, "td", Farm.time(a.time), a.name, a.text, names[a.crit], a.cleared == 0 ? "active" : Farm.time(a.cleared));
        h.append("</table>");
    }

    // ---------------------------------------------------------------- map

    private JsonObject setLocation(User u, JsonObject b) {
        mayEdit(u);
        Obj o = find(str(b, "pUid"));
        double lat = b.has("pLat") ? b.get("pLat").getAsDouble() : 0, lon = b.has("pLong") ? b.get("pLong").getAsDouble() : 0;
        if (!o.symbol) throw new Refused(INVALID, o.name + " is drawn as an area, not a symbol");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new Refused(INVALID, "The position is outside the map");
        o.pt = new double[]{lat, lon};
        o.modified = farm.now();
        o.modifiedBy = u.name;
        farm.stateChanged(o);
        return obj("operationResponseBase", ok(null));
    }

    private JsonObject shapes(Obj loc) {
        JsonArray geo = new JsonArray(), crop = new JsonArray(), hydro = new JsonArray(), control = new JsonArray(), data = new JsonArray();
        for (Obj o : farm.objs.values()) {
            if (!o.loc.equals(loc.uid) || (o.poly == null && o.pt == null)) continue;
            int layer = Farm.primaryLayer(o);
            JsonArray list = o.isLoc ? geo : o.classId.equals(Farm.DATA_GROUP) ? data : layer == Farm.CROP_L ? crop
                    : layer == Farm.CONTROL_L ? control : layer == Farm.HYDRO_L ? hydro : geo;
            list.add(farm.shape(o));
        }
        return with("IsDiagram", false, "GeoShapes", geo, "CropShapes", crop, "HydroShapes", hydro, "ControlShapes", control,
                "DataShapes", data);
    }

    // ---------------------------------------------------------------- controllers and field units

    private JsonObject programs(Obj ctrl) {
        return with("NMCIrrigationPrograms", farm.programList(ctrl.uid, Farm.IRR_PROGRAM),
                "RunTimePrograms", farm.programList(ctrl.uid, Farm.RUN_PROGRAM), "DosingPrograms", farm.programList(ctrl.uid, Farm.DOS_PROGRAM),
                "ConditionPrograms", arr(), "AgitatorPrograms", arr(), "SelectorPrograms", arr(), "FlushigPrograms", arr(),
                "CoolingPrograms", arr(), "NMistingPrograms", arr(), "HeatingPrograms", arr());
    }

    private JsonObject alarmTables(Obj ctrl) {
        JsonObject r = ok(null);
        for (Obj o : farm.objs.values())
            if (ctrl.uid.equals(o.owner) && (o.classId.equals(Farm.ALARM_DEF) || o.classId.equals(Farm.ALARM_SET)))
                r.add(o.classId.equals(Farm.ALARM_DEF) ? "AlarmDefiniton" : "AlarmSettings", obj("Name", o.name, "Uid", o.uid));
        return r;
    }

    private Obj receiver(String uid) {
        Obj o = find(uid);
        if (!o.classId.equals(Farm.RECEIVER)) throw new Refused(INVALID, o.name + " is not a receiver");
        return o;
    }

    private Obj controllerOf(Obj o) {
        Obj c = o;
        while (c != null && !c.classId.equals(Farm.CONTROLLER))
            c = c.owner != null ? farm.objs.get(c.owner) : c.parents.get(Farm.CONTROL_L) == null ? null : farm.objs.get(c.parents.get(Farm.CONTROL_L));
        if (c == null) throw new Refused(INVALID, o.name + " is not on a controller");
        return c;
    }

    /** The manual-control services: they change what runs in the field. */
    private JsonObject control(String service, User u, List<String> args, byte[] body) {
        long now = farm.now();
        JsonObject b = service.startsWith("NMC") && !service.equals("NMCResetAlarms") || service.equals("TestrNetUnit") ? json(body) : null;
        String op = b == null ? null : str(b, "pOperation");
        Obj o = find(b == null ? arg(args, 0) : str(b, service.equals("TestrNetUnit") ? "pLinkUID" : "pObjectUID"));
        switch (service) {
            case "ManualStartProgram":
            case "ManualStopProgram":
            case "NMCIrrigationProgramManualControl": {
                if (!farm.isProgram(o)) throw new Refused(INVALID, o.name + " is not an irrigation program");
                boolean start = service.equals("ManualStartProgram") || "ManualStartProgram".equals(op);
                if (!start && !service.equals("ManualStopProgram") && !"ManualStopProgram".equals(op))
                    throw new Refused(INVALID, "Unknown operation " + op);
                if (!start) {
                    if (!o.running) return ok(o.name + " is not running");
                    farm.stopProgram(o, "stopped by " + u.name);
                    return ok(o.name + " stopped");
                }
                if (o.running) return ok(o.name + " is already running");
                String refused = farm.startProgram(o, true);
                if (refused != null) throw new Refused(INVALID, refused);
                return ok(o.name + " started, it runs until " + Farm.time(o.until) + " UTC");
            }
            case "NMCIrrigationValveManualControl": {
                if (!o.classId.equals(Farm.VALVE)) throw new Refused(INVALID, o.name + " is not a valve");
                Obj ctrl = controllerOf(o);
                if ("ManualStopValve".equals(op)) {
                    if (o.on) farm.switchOff(o);
                    return ok(o.name + " closed");
                }
                if (!"ManualStartValve".equals(op)) throw new Refused(INVALID, "Unknown operation " + op);
                if (ctrl.paused) throw new Refused(INVALID, "The controller is paused");
                int minutes = 0;
                for (Obj rt : farm.objs.values())
                    if (rt.classId.equals(Farm.RUN_PROGRAM) && ctrl.uid.equals(rt.owner) && rt.id.equals(str(b, "pWaterRunTimeProgramId")))
                        minutes = rt.minutes;
                farm.switchOn(o, "manual", minutes > 0 ? now + minutes * MINUTE : 0);
                return ok(o.name + " opened" + (minutes > 0 ? " for " + minutes + " minutes" : " until it is closed")
                        + ", dosing program " + str(b, "pDosingProgramId"));
            }
            case "StartActuator":
            case "StopActuator": {
                if (o.dataUids.size() > 0 || o.container || o.owner != null) throw new Refused(INVALID, o.name + " is not an actuator");
                boolean start = service.equals("StartActuator");
                if (start && controllerOf(o).paused) throw new Refused(INVALID, "The controller is paused");
                if (start) farm.switchOn(o, "manual", 0);
                else if (o.on) farm.switchOff(o);
                return ok(o.name + (start ? " switched on" : " switched off"));
            }
            case "NMCFilterManualControl": {
                if (!o.classId.equals(Farm.FILTER)) throw new Refused(INVALID, o.name + " is not a filter");
                if ("ManualFilterFlushingStop".equals(op)) {
                    if (o.on) farm.switchOff(o);
                    return ok(o.name + " flushing stopped");
                }
                if (!"ManualFilterFlushingStart".equals(op)) throw new Refused(INVALID, "Unknown operation " + op);
                farm.switchOn(o, "flush", now + 2 * MINUTE);
                return ok(o.name + " is flushing for 2 minutes");
            }
            case "NMCControllerManualControl": {
                if (!o.classId.equals(Farm.CONTROLLER)) throw new Refused(INVALID, o.name + " is not a controller");
                if ("TestController".equals(op)) {
                    int valves = 0;
                    for (Obj c : farm.children(o.uid, Farm.CONTROL_L))
                        if (c.classId.equals(Farm.VALVE)) valves++;
                    return ok(o.name + " answered: protocol " + str(o.props.getAsJsonObject("ControlConfiguration"), "ProtocolVersion")
                            + ", " + valves + " valves, " + (o.paused ? "paused" : "running"));
                }
                if (!"ManualFilterFlushAll".equals(op)) throw new Refused(INVALID, "Unknown operation " + op);
                int n = 0;
                for (Obj f : farm.descendants(o, Farm.CONTROL_L, new ArrayList<Obj>()))
                    if (f.classId.equals(Farm.FILTER)) {
                        farm.switchOn(f, "flush", now + 2 * MINUTE);
                        n++;
                    }
                return ok(n + " filters are flushing for 2 minutes");
            }
            case "NMCMuxManualControl":
                if (!o.classId.equals(Farm.MUX) || !"TestMux".equals(op)) throw new Refused(INVALID, "Only a mux test is possible");
                return ok(o.name + " answered on " + str(o.props, "ComPort") + ", 16 channels");
            case "NMCResetAlarms": {
                Obj ctrl = controllerOf(o);
                int n = 0;
                for (Alarm a : farm.activeAlarms(null))
                    if (a.cls == 5 && a.ctrl.equals(ctrl.uid)) {
                        a.cleared = now;
                        n++;
                    }
                farm.stateChanged(ctrl);
                return ok(n + " alarms cleared on " + ctrl.name);
            }
            case "ControllerPause":
            case "ControllerResume": {
                Obj ctrl = controllerOf(o);
                boolean pause = service.equals("ControllerPause");
                if (ctrl.paused == pause) return ok(ctrl.name + (pause ? " is already paused" : " is not paused"));
                ctrl.paused = pause;
                if (pause) ctrl.pausedAt = now;
                for (Obj p : farm.objs.values())
                    if (p.running && ctrl.uid.equals(p.owner)) {
                        if (!pause) p.until += now - ctrl.pausedAt;
                        for (String v : p.valves)
                            if (pause && farm.objs.get(v).onBy.equals(p.uid)) farm.switchOff(farm.objs.get(v));
                            else if (!pause && !farm.objs.get(v).on) farm.switchOn(farm.objs.get(v), p.uid, 0);
                        farm.stateChanged(p);
                    }
                farm.stateChanged(ctrl);
                return ok(ctrl.name + (pause ? " paused" : " resumed"));
            }
            case "TestrNetUnit":
                if (!o.classId.equals(Farm.RLINK) && !o.classId.equals(Farm.RSENSE)) throw new Refused(INVALID, o.name + " is not an rNet unit");
                return ok(o.name + " answered: RSSI " + str(o.props, "RSSI") + " dBm, noise " + str(o.props, "Noise") + " dBm");
            case "TestReceiver":
                receiver(o.uid);
                return ok(o.name + " answered: " + farm.children(o.uid, Farm.CONTROL_L).size() + " units in range");
            case "SensorWizard":
                return sensorWizard(u, o);
            default:
                throw new Refused(FAILED, "Unknown service " + service);
        }
    }

    private JsonObject sensorWizard(User u, Obj o) {
        if (!o.classId.equals(Farm.RSENSE) && !o.classId.equals(Farm.DATA_GROUP))
            throw new Refused(INVALID, o.name + " is not an rSense unit");
        for (Obj c : farm.children(o.uid, Farm.CONTROL_L))
            if (c.classId.equals(Farm.LEAF)) return ok("No new sensors were found on " + o.name);
        if (o.classId.equals(Farm.DATA_GROUP)) return ok("No new sensors were found on " + o.name);
        String n = "" + (++farm.counter);
        Obj s = farm.sensor("sensor-leaf-" + n, "Leaf Wetness", Farm.LEAF, o, "Leaf wetness", "%", 0, 100);
        farm.du("du-leaf-" + n, "Leaf Wetness", Farm.RSENSE_DATA, s, "%", 23, 20, 15, 0, 100, 0, "wetness");
        farm.sync(o, "ObjectConfigurationChanged", "Created", "The sensor wizard of " + u.name + " found Leaf Wetness on " + o.name);
        return ok("1 new sensor was found on " + o.name + ": Leaf Wetness");
    }

    private JsonObject readings(Obj o, boolean perChild) {
        List<Obj> sources = new ArrayList<Obj>();
        if (perChild) sources.addAll(farm.children(o.uid, Farm.CONTROL_L));
        else sources.add(o);
        JsonArray list = new JsonArray();
        long now = farm.now();
        int port = 1;
        for (Obj s : sources) {
            Obj du = farm.isDataUnit(s) ? s : s.dataUids.isEmpty() ? null : farm.objs.get(s.dataUids.get(0));
            if (du == null) continue;
            double v = Farm.sample(du, now);
            farm.series(du.uid).put(now, v);
            farm.checkAllThresholds(du);
            list.add(obj("ReadingTime", date(now), "CalculatedValue", v, "RawData", Math.round(v * 100), "Port", "" + port++));
        }
        if (list.size() == 0) throw new Refused(INVALID, o.name + " has no sensors to read");
        return with("Readings", list);
    }

    private JsonObject routingTable(Obj rlink) {
        if (!rlink.classId.equals(Farm.RLINK)) throw new Refused(INVALID, rlink.name + " is not an rLink");
        JsonArray list = arr(obj("Create", date(farm.started - 30 * DAY), "Exist", true, "Name", rlink.name, "NextHop", "",
                "Parent", "", "Role", "rLink", "UnitID", rlink.id));
        for (Obj u : farm.descendants(rlink, Farm.CONTROL_L, new ArrayList<Obj>()))
            if (u.classId.equals(Farm.RSENSE))
                list.add(obj("Create", date(farm.started - 20 * DAY), "Exist", true, "Name", u.name, "NextHop", rlink.id,
                        "Parent", rlink.name, "Role", "rSense", "UnitID", u.id));
        return with("RoutingTable", list);
    }

    private JsonObject aquaCrop(Obj model) {
        Obj block = model.classId.equals(Farm.AQUACROP) ? farm.objs.get(model.parents.get(Farm.CROP_L)) : model;
        long today = farm.now() - farm.now() % DAY;
        JsonArray events = new JsonArray();
        for (int d = 7; d >= 1; d--) {
            long day = today - d * DAY;
            double mm = 0;
            for (Run r : farm.runs)
                if (r.start >= day && r.start < day + DAY && touches(r, block))
                    mm += ((r.end == 0 ? farm.now() : r.end) - r.start) / (double) MINUTE * 0.25;
            events.add(obj("Date", day / 1000, "Value", Farm.round(mm)));
        }
        JsonArray forecast = farm.forecasts.get(model.uid);
        if (forecast == null) {
            forecast = new JsonArray();
            for (int d = 7; d >= 1; d--)
                forecast.add(obj("Date", (today - d * DAY) / 1000, "Value", 5.0));
        }
        return with("Model", obj("IrrigationEvents", events, "FarmerForecast", forecast.deepCopy()));
    }
}
