/*
 * Stand-in for the farm's server: the farm it serves, built in code and kept in memory. Users,
 * two locations with their objects on the crop, control, geographic and hydraulic layers, values
 * over time, documents, pictures, alarms, irrigation runs, and the notifications that every change
 * raises. Each service of FarmServer reads or changes this state.
 */
package farm.server;

import com.google.gson.*;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

final class Farm {

    static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final long TICKS_AT_EPOCH = 621355968000000000L;

    // Response status codes
    static final int OK = 1, FAILED = 2, INVALID = 3, UNAUTHORIZED = 4, LOCKED = 7, MISSING = 8;

    // Layers of a location's tree
    static final int CROP_L = 0, CONTROL_L = 1, GEO_L = 2, HYDRO_L = 4;
    static final int[] LAYERS = {CROP_L, CONTROL_L, HYDRO_L, GEO_L};
    static final String[] LAYER_KEYS = {"Crop", "Control", "Hydraulic", "Geographic"};

    // Class ids of the kinds of objects, as the server and its clients know them
    static final String CONTACT = "b54d3d45-b32b-4258-9f16-9fbfab92e122",
            FAVORITES = "6DBFEE44-CCE0-4964-9BDD-575D555B6683",
            USER_CLASS = "b54d3d45-b32b-4258-9f16-9fbfab92e121",
            CROP_LOC = "43B7131C-1DD9-4c60-BCE4-675A01274015",
            CONTROL_LOC = "e90ed06b-5a6d-44cd-b085-7b8ce6013394",
            HYDRO_LOC = "063b14e0-2f47-477f-bb58-310651912b16",
            GEO_LOC = "4162a3e2-6a29-44c3-b3cd-03dbab44503b",
            CROP_BLOCK = "43B7131C-1DD9-4c60-BCE4-675A01274018",
            CROP = "f1c419d0-f706-416b-830c-155fc1b6d0bd",
            GEO_ZONE = "de4e14ba-94d7-4c12-9e04-db9636ddf685",
            GEO_BLOCK = "e064814e-62bd-4571-b3ab-056153198741",
            WATER_SOURCE = "963b735f-d166-4485-875a-5e7680ab8bfd",
            MAIN_PIPE = "9be84046-08b1-44a0-aa33-98def4aec339",
            CONTROLLER = "13bb1d40-cbaf-40ff-9d6b-6ee02338074f",
            VALVE = "34812a1f-1d84-480a-9bbb-ab045f9d019f",
            PUMP = "0d92431d-daeb-4e7a-81a1-1297d5b513ea",
            FILTER_STATION = "7a03a6f9-3e58-4059-ae3f-f983ddc7679a",
            FILTER = "e4cf9496-d289-4161-9d24-ad9b84c7b378",
            MUX = "7DB0726C-911B-4E08-87E9-B184638CDD41",
            WEATHER = "1DB6C072-D570-42DA-8FE1-9BC4B7302FD6",
            EC_SENSOR = "AABDAD1C-BCCA-46EC-BD03-C4DAC6845DC3",
            PH_SENSOR = "FC2AF91B-2EAD-4326-84AF-73CA4E15762D",
            NMC_DATA = "F3FA84C6-8CD9-420C-8E4F-736CB80D0CD4",
            IRR_PROGRAM = "7B6D1382-4514-4CE2-9B0E-0A22662A5F98",
            RUN_PROGRAM = "622CD5E3-F40D-4A96-BBB0-36159FB2B72F",
            DOS_PROGRAM = "23683A06-0836-4E32-86D1-FEE5A3FB1179",
            ALARM_DEF = "A003F2EE-E3A5-499B-8425-C2763DEA8D7F",
            ALARM_SET = "A7CAB155-590C-41FE-99AB-8C861C5BC793",
            RECEIVER = "c8148ca6-543b-4911-832a-f7780160ffe7",
            DATA_GROUP = "43B7131C-1DD9-4c60-BCE4-675A01274020",
            DATA_UNIT = "43B7131C-1DD9-4c60-BCE4-675A01274001",
            RLINK = "A611BFE2-9DC8-4B72-8E82-842E0ECA8204",
            RSENSE = "2552CB65-6396-48CE-AB83-457C5F6259BA",
            TENSIOMETER = "40472E3B-482C-4ADC-BEFB-5B3A05DDB1BF",
            SOIL_TEMP = "E026AF78-35AF-472C-AA34-5B480DE2A50D",
            WATER_METER = "C2CED8B5-9F65-4606-94EB-D27915D6C60F",
            LEAF = "2E29A124-A7A0-437B-995D-5D0CAC94882D",
            RSENSE_DATA = "48C0D726-913A-4B9D-9CE9-35035A2B7407",
            AQUACROP = "69cf86d0-35e8-42e8-a7b5-3f5f1afe5d6c";

    static final String NS = ":#uManage.Core.DTO";

    /** One object of the farm: where it sits in each layer, its properties and its live state. */
    static final class Obj {
        final String uid, classId, wcf;
        String name, icon, loc, id = "", description = "";
        final LinkedHashMap<Integer, String> parents = new LinkedHashMap<Integer, String>();
        final List<String> dataUids = new ArrayList<String>(), valves = new ArrayList<String>(), blocks = new ArrayList<String>();
        boolean isLoc, docs, container, sync, symbol;
        String owner;
        JsonObject props = new JsonObject(), geo;
        double[] pt;
        double[][] poly;
        // data units: how their values move over a day
        String unit = "", role = "";
        int kind, dim, minutes;
        double base, amp, min, max;
        boolean flow;
        // live state
        boolean on, running, paused;
        String onBy = "";
        long until, pausedAt, modified, accessed;
        String modifiedBy = "admin", accessedBy = "admin", lockToken;
        long lockUntil;

        Obj(String uid, String classId, String wcf) {
            this.uid = uid;
            this.classId = classId;
            this.wcf = wcf;
        }
    }

    static final class User {
        final String name, password, level, uid;
        final Set<String> favorites = new LinkedHashSet<String>();
        String lastLocation = "loc-north";

        User(String name, String password, String level) {
            this.name = name;
            this.password = password;
            this.level = level;
            this.uid = "user-" + name;
        }

        boolean canEdit() {
            return !level.equals("ReadOnly");
        }
    }

    static final class Run {
        final String prog, name, loc;
        final long start;
        long end;
        final List<String> valves;
        final boolean manual;

        Run(Obj p, long start, long end, boolean manual) {
            prog = p.uid;
            name = p.name;
            loc = p.loc;
            valves = new ArrayList<String>(p.valves);
            this.start = start;
            this.end = end;
            this.manual = manual;
        }
    }

    static final class Alarm {
        final String key, obj, ctrl, loc, name, text;
        final int cls, code, crit;
        long time, cleared;

        /** cls 5 is an alarm of an NMC controller, 4 a crossed threshold of a value. */
        Alarm(String key, int cls, String obj, String ctrl, String loc, String name, String text, int code, int crit, long time) {
            this.key = key;
            this.cls = cls;
            this.obj = obj;
            this.ctrl = ctrl;
            this.loc = loc;
            this.name = name;
            this.text = text;
            this.code = code;
            this.crit = crit;
            this.time = time;
        }
    }

    static final class Doc {
        final String key, obj, name, text, by;
        final long date;

        Doc(String key, String obj, String name, String text, String by, long date) {
            this.key = key;
            this.obj = obj;
            this.name = name;
            this.text = text;
            this.by = by;
            this.date = date;
        }
    }

    static final class Pic {
        final String key, obj, loc, name, description, ext;
        final long date;
        final byte[] bytes;

        Pic(String key, String obj, String loc, String name, String description, String ext, long date, byte[] bytes) {
            this.key = key;
            this.obj = obj;
            this.loc = loc;
            this.name = name;
            this.description = description;
            this.ext = ext;
            this.date = date;
            this.bytes = bytes;
        }
    }

    static final class Ev {
        final long seq;
        final JsonObject dto;

        Ev(long seq, JsonObject dto) {
            this.seq = seq;
            this.dto = dto;
        }
    }

    final long started = System.currentTimeMillis();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final LinkedHashMap<String, Obj> objs = new LinkedHashMap<String, Obj>();
    final Map<String, TreeMap<Long, Double>> values = new HashMap<String, TreeMap<Long, Double>>();
    final List<Run> runs = new ArrayList<Run>();
    final List<Alarm> alarms = new ArrayList<Alarm>();
    final List<Doc> docs = new ArrayList<Doc>();
    final List<Pic> pics = new ArrayList<Pic>();
    final Map<String, JsonObject> graphs = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> climate = new HashMap<String, JsonObject>(), soil = new HashMap<String, JsonObject>();
    final Map<String, JsonArray> forecasts = new HashMap<String, JsonArray>();
    final Map<String, JsonObject> controllerCopies = new HashMap<String, JsonObject>();
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, Long> cursors = new HashMap<String, Long>();
    final Map<String, JsonObject> pushTokens = new LinkedHashMap<String, JsonObject>();
    final List<JsonObject> logs = new ArrayList<JsonObject>();
    final List<Ev> events = new ArrayList<Ev>();
    long nextSeq = 1;
    int counter = 100;
    boolean closed;

    Farm() {
        users.put("admin", new User("admin", "admin1", "Administrator"));
        users.put("grower", new User("grower", "grower1", "User"));
        users.put("viewer", new User("viewer", "viewer1", "ReadOnly"));
        users.put("guest", new User("guest", "guest", "ReadOnly"));
        seedNorth();
        seedSouth();
        seedHistory();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v)
                a.add(el(x));
            return a;
        }
        if (v instanceof Object[]) return el(Arrays.asList((Object[]) v));
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static JsonArray arr(Object... items) {
        return (JsonArray) el(Arrays.asList(items));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A date in the server's JSON form, "/Date(ms+0000)/". */
    static String date(long ms) {
        return "/Date(" + ms + "+0000)/";
    }

    /** A time span in the server's JSON form, "PT1H2M3S". */
    static String span(long seconds) {
        return "PT" + seconds / 3600 + "H" + seconds / 60 % 60 + "M" + seconds % 60 + "S";
    }

    static long ticksToMillis(long ticks) {
        return (ticks - TICKS_AT_EPOCH) / 10000;
    }

    static String ticks(long ms) {
        return "" + (TICKS_AT_EPOCH + ms * 10000);
    }

    static JsonObject num(double value, String unit) {
        return obj("Value", value, "Unit", unit);
    }

    static JsonObject color(int r, int g, int b, int a) {
        return obj("R", r, "G", g, "B", b, "A", a);
    }

    static JsonObject resp(int status, String text) {
        return obj("ResponseStatus", status, "Status", text);
    }

    static JsonObject ok(String data) {
        JsonObject r = resp(OK, "OK");
        if (data != null) r.addProperty("Data", data);
        return r;
    }

    /** A successful answer with the given members. */
    static JsonObject with(Object... kv) {
        JsonObject r = ok(null);
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet())
            r.add(e.getKey(), e.getValue());
        return r;
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    long now() {
        return System.currentTimeMillis();
    }

    String newKey(String prefix) {
        return prefix + "-" + (++counter);
    }

    // ---------------------------------------------------------------- the farm

    private Obj add(String uid, String name, String cls, String wcf, String icon, String loc, int layer, String parent) {
        Obj o = new Obj(uid, cls, wcf);
        o.name = name;
        o.icon = icon;
        o.loc = loc;
        if (layer >= 0) o.parents.put(layer, parent);
        o.modified = o.accessed = started - 3 * DAY;
        objs.put(uid, o);
        return o;
    }

    private Obj location(String uid, String name, String description, double[][] poly, double area) {
        Obj o = add(uid, name, GEO_LOC, "Location", "2", uid, -1, null);
        for (int layer : LAYERS)
            o.parents.put(layer, null);
        o.isLoc = o.docs = o.container = true;
        o.description = description;
        o.poly = poly;
        o.geo = geoProps(area, area * 0.8, 22, 41, 37, "Loam");
        climate.put(uid, climateData(false, uid.hashCode()));
        soil.put(uid, soilData(false, uid));
        return o;
    }

    private Obj block(String uid, String name, String cls, String icon, String loc, int layer, String parent, double[][] poly, double area) {
        Obj o = add(uid, name, cls, "BaseDataObject", icon, loc, layer, parent);
        o.docs = o.container = true;
        o.poly = poly;
        o.geo = geoProps(area, area * 0.95, 18, 45, 37, "Sandy loam");
        o.geo.addProperty("IsFromParentClimate", true);
        o.geo.addProperty("IsFromParentChemical", true);
        return o;
    }

    private Obj symbol(Obj o, double lat, double lon) {
        o.symbol = true;
        o.pt = lat == 0 ? null : new double[]{lat, lon};
        return o;
    }

    Obj du(String uid, String name, String cls, Obj parent, String unit, int dim, double base, double amp,
                   double min, double max, int kind, String role) {
        int layer = primaryLayer(parent);
        Obj o = add(uid, name, cls, "DataUnit", cls.equals(RSENSE_DATA) ? "144" : "128", parent.loc, layer, parent.uid);
        o.unit = unit;
        o.dim = dim;
        o.base = base;
        o.amp = amp;
        o.min = min;
        o.max = max;
        o.kind = kind;
        o.role = role;
        o.flow = kind == 2;
        o.dataUids.add(uid);
        parent.dataUids.add(uid);
        o.props = obj("Active", true, "Expression", "", "DisplayUnitName", unit, "SCADAMin", min, "SCADAMax", max,
                "DisplayUnit", unit, "SensorType", role.isEmpty() ? name : role, "SensorTypeName", name,
                "FlowMeter", o.flow, "Threshold", new JsonArray());
        if (o.flow)
            o.props.add("WaterMeterProperties", obj("Uid", uid + "-meter", "Name", name, "GlobalCounter", "48211",
                    "TempCounter", "0", "MeterMode", 1, "IrrigationStartMinPulses", "3", "IrrigationStartWindow", "60",
                    "IrrigationStatus", 0, "IrrigationStopMinPulses", "1", "IrrigationStopWindow", "120",
                    "IntervalActiveIrrigation", "5", "IntervalInActiveIrrigation", "60"));
        TreeMap<Long, Double> series = new TreeMap<Long, Double>();
        long end = started - started % HOUR;
        for (long t = end - 30 * DAY; t <= end; t += HOUR)
            series.put(t, sample(o, t));
        values.put(uid, series);
        return o;
    }

    /** The users to alert are listed as "uid+name", the form the app reads and writes. */
    static JsonObject threshold(boolean over, double level, String text, JsonObject color, String... users) {
        JsonArray selected = new JsonArray();
        for (String u : users)
            selected.add(u + "+" + u.substring("user-".length()));
        return obj("Active", true, "ActivationMode", over ? 0 : 1, "Level", level, "Text", text, "Color", color,
                "SelectedUsersUID", selected);
    }

    static double[][] rect(double lat1, double lon1, double lat2, double lon2) {
        return new double[][]{{lat1, lon1}, {lat1, lon2}, {lat2, lon2}, {lat2, lon1}, {lat1, lon1}};
    }

    static JsonObject geoProps(double total, double irrigated, double clay, double sand, double silt, String classification) {
        return obj("TotalArea", num(total, "ha"), "IrrigatedArea", num(irrigated, "ha"), "Irrigation", obj("Coverage", 0.9),
                "SoilProperties", obj("Clay", clay, "Sand", sand, "Silt", silt, "Classification", classification),
                "IsIrrigatedAreaEditable", true, "IsFromParentClimate", false, "IsFromParentChemical", false);
    }

    private void seedNorth() {
        String n = "loc-north";
        location(n, "North Farm", "Vegetable fields irrigated by the NMC controller", rect(38.536, -121.766, 38.544, -121.754), 48);
        // crop layer
        block("block-a1", "Block A1 - Tomatoes", CROP_BLOCK, "71", n, CROP_L, n, rect(38.537, -121.765, 38.543, -121.760), 21);
        add("crop-tomato", "Tomatoes 2024", CROP, "BaseDataObject", "72", n, CROP_L, "block-a1");
        // the block's AquaCrop model: irrigation events and the farmer's forecast
        add("aquacrop-a1", "AquaCrop A1", AQUACROP, "BaseDataObject", "72", n, CROP_L, "block-a1");
        block("block-a2", "Block A2 - Peppers", CROP_BLOCK, "71", n, CROP_L, n, rect(38.537, -121.760, 38.543, -121.755), 19);
        add("crop-pepper", "Peppers 2024", CROP, "BaseDataObject", "72", n, CROP_L, "block-a2");
        // geographic layer
        Obj zone = add("zone-north", "North Zone", GEO_ZONE, "BaseDataObject", "3", n, GEO_L, n);
        zone.container = true;
        zone.poly = rect(38.5368, -121.7652, 38.5432, -121.7548);
        block("geo-a1", "Block A1", GEO_BLOCK, "70", n, GEO_L, "zone-north", rect(38.537, -121.765, 38.543, -121.760), 21);
        block("geo-a2", "Block A2", GEO_BLOCK, "70", n, GEO_L, "zone-north", rect(38.537, -121.760, 38.543, -121.755), 19);
        // hydraulic layer
        symbol(add("well-1", "Well 1", WATER_SOURCE, "BaseDataObject", "40", n, HYDRO_L, n), 38.5361, -121.7655).container = true;
        add("pipe-main", "Main Line", MAIN_PIPE, "BaseDataObject", "41", n, HYDRO_L, "well-1").container = true;
        // control layer
        Obj ctrl = symbol(add("ctrl-north", "NMC Pro Controller", CONTROLLER, "NMCController", "120", n, CONTROL_L, n), 38.5365, -121.7645);
        ctrl.container = ctrl.sync = true;
        ctrl.id = "17";
        ctrl.props = obj("Configuration", obj("HistoryResolution", 2, "MaximumCoolingParallel", 1, "MaximumMistingParallel", 1,
                        "AutomaticReturnToROMode", false, "ReturnPeriodToROMode", span(3600),
                        "StopIrrigationDuringMistingProcess", false, "StopIrrigationDuringFilterFlushing", true,
                        "StopIrrigationDuringCoolingProcess", false),
                "Delays", obj("CalculateFlowDelay", "30", "PumpDelayOn", span(5), "MainValveDelayOn", span(3),
                        "ValveDelayOn", span(2), "PumpDelayOff", span(5), "MainValveDelayOff", span(3), "ValveDelayOff", span(2),
                        "InProgramShiftDelayOff", span(10), "InProgramStaggerDelayOff", span(15)),
                "ControlConfiguration", obj("ComPort", "COM3", "ProtocolVersion", "4.2", "ControllerID", "17",
                        "TemperatureUnit", 0, "VolumeUnit", 0, "Language", 0));
        String[][] valves = {{"valve-1", "Valve 1", "1", "38.5400", "-121.7625", "block-a1", "geo-a1"},
                {"valve-2", "Valve 2", "2", "38.5400", "-121.7575", "block-a2", "geo-a2"},
                {"valve-3", "Valve 3", "3", "38.5420", "-121.7625", "block-a1", "geo-a1"}};
        for (String[] v : valves) {
            Obj o = symbol(add(v[0], v[1], VALVE, "NMCIrrigationValve", "121", n, CONTROL_L, ctrl.uid),
                    Double.parseDouble(v[3]), Double.parseDouble(v[4]));
            o.parents.put(HYDRO_L, "pipe-main");
            o.parents.put(GEO_L, v[6]);
            o.blocks.addAll(Arrays.asList(v[5], v[6]));
            o.id = v[2];
            o.sync = true;
            o.props = obj("Index", v[2], "DigitalOutput", "DO-" + v[2], "PumpName", "Main Pump", "MainValveName", "",
                    "WaterMeterName", "Water Meter", "DrainMeterName", "", "DrainTypes", 0, "SampleP", 0,
                    "NominalFlow", num(6.5, "m³/h"), "MaximumFlow", num(8, "m³/h"), "MinimumFlow", num(4, "m³/h"));
        }
        Obj pump = symbol(add("pump-1", "Main Pump", PUMP, "NMCPump", "122", n, CONTROL_L, ctrl.uid), 38.5362, -121.7650);
        pump.parents.put(HYDRO_L, "well-1");
        pump.id = "1";
        pump.sync = true;
        pump.props = obj("Index", "1", "DigitalOutput", "DO-10", "Capacity", span(0), "Stability", span(10), "OffDelay", span(5), "Station", 1);
        Obj fs = symbol(add("filters-1", "Filter Station", FILTER_STATION, "NMCFilterStation", "123", n, CONTROL_L, ctrl.uid), 38.5363, -121.7648);
        fs.container = fs.sync = true;
        fs.props = obj("DeltaPressure", 1, "DeltaPressureValue", num(0.5, "bar"), "DelayDeltaPressure", span(30),
                "DeltaPressureReiteration", 3, "DwellTimeMain", span(20));
        for (int i = 1; i <= 2; i++) {
            Obj f = add("filter-" + i, "Disc Filter " + i, FILTER, "NMCActuator", "124", n, CONTROL_L, fs.uid);
            f.id = "" + i;
            f.sync = true;
            f.props = obj("Index", "" + i, "DigitalOutput", "DO-" + (20 + i));
        }
        Obj mux = add("mux-1", "Mux 1", MUX, "NMCMux", "125", n, CONTROL_L, ctrl.uid);
        mux.id = "1";
        mux.sync = true;
        mux.props = obj("ConnectionType", 1, "ComPort", "COM4");
        Obj ws = symbol(add("ws-1", "Weather Station", WEATHER, "NMCWeatherStation", "126", n, CONTROL_L, ctrl.uid), 38.5435, -121.7550);
        ws.container = ws.sync = true;
        ws.props = obj("TemperatureFactor", 1.0, "HumidityFactor", 1.0, "WindDirectionValue", 225, "WindDirectionFactor", 1.0,
                "RadiationFactor", 1.0, "RadOffsetValue", 0, "RadOffsetFactor", 1.0, "RainQuantitySensor", 0.2,
                "RainFlowSensor", 0, "RainSl", 0.2, "RainSdel", 10);
        du("du-air-temp", "Air Temperature", NMC_DATA, ws, "°C", 3, 22, 7, -10, 50, 0, "temp");
        du("du-humidity", "Relative Humidity", NMC_DATA, ws, "%", 22, 60, -20, 0, 100, 0, "hum");
        du("du-radiation", "Solar Radiation", NMC_DATA, ws, "W/m²", 10, 850, 0, 0, 1400, 1, "rad");
        du("du-wind", "Wind Speed", NMC_DATA, ws, "m/s", 16, 3, 2, 0, 40, 0, "wind");
        Obj ec = symbol(add("sensor-ec", "EC Sensor", EC_SENSOR, "NMCSensor", "127", n, CONTROL_L, ctrl.uid), 38.5364, -121.7642);
        ec.sync = true;
        ec.props = obj("ChannelNumber", "AI-1", "Index", "1", "Active", true, "SCADAScaleMax", 5, "SCADAScaleMin", 0,
                "IOCardType", 2, "Settings", obj("Type", "EC", "UnitOfMeasurement", "dS/m"));
        du("du-ec", "EC", NMC_DATA, ec, "dS/m", 21, 1.8, 0.2, 0, 5, 0, "ec").props.add("Threshold",
                arr(threshold(true, 2.5, "High EC", color(220, 30, 30, 255), "user-admin", "user-grower")));
        Obj ph = symbol(add("sensor-ph", "pH Sensor", PH_SENSOR, "NMCSensor", "127", n, CONTROL_L, ctrl.uid), 38.5364, -121.7640);
        ph.sync = true;
        ph.props = obj("ChannelNumber", "AI-2", "Index", "2", "Active", true, "SCADAScaleMax", 14, "SCADAScaleMin", 0,
                "IOCardType", 2, "Settings", obj("Type", "pH", "UnitOfMeasurement", "pH"));
        du("du-ph", "pH", NMC_DATA, ph, "pH", 9, 6.5, 0.2, 0, 14, 0, "ph");
        Obj rcv = symbol(add("receiver-1", "Field Receiver", RECEIVER, "Receiver", "130", n, CONTROL_L, n), 38.5380, -121.7560);
        rcv.container = true;
        rcv.props = obj("Settings", obj("ICUID", "ICU-0042", "UsingRcu", true, "RSSI_X", -61, "RSSI_Y", -64, "Port", "COM5"));
        Obj grp = symbol(add("group-soil-a1", "Soil Station A1", DATA_GROUP, "DataGroup", "131", n, CONTROL_L, rcv.uid), 38.5390, -121.7630);
        grp.parents.put(CROP_L, "block-a1");
        grp.container = true;
        grp.props = obj("SiblingParentName", rcv.name, "SiblingParentUID", rcv.uid);
        du("du-sm-20", "Soil Moisture 20cm", DATA_UNIT, grp, "%", 15, 28, 4, 0, 60, 0, "moisture").props.add("Threshold",
                arr(threshold(false, 18, "Low moisture", color(240, 150, 0, 255), "user-grower")));
        du("du-sm-40", "Soil Moisture 40cm", DATA_UNIT, grp, "%", 15, 32, 3, 0, 60, 0, "moisture");
        // programs and alarm tables of the controller (listed by GetNMCPrograms / GetNMCAlarms)
        program("prog-1", "Program 1 - Tomatoes", "1", ctrl, 30, 6, "valve-1", "valve-3");
        program("prog-2", "Program 2 - Peppers", "2", ctrl, 20, 7, "valve-2");
        objs.get("prog-2").props.addProperty("Trigger", 3); // by the radiation sum
        owned("rt-1", "Water 30 min", RUN_PROGRAM, "NMCWaterRunTimeProgram", "129", ctrl, "1", 30);
        owned("rt-2", "Water 60 min", RUN_PROGRAM, "NMCWaterRunTimeProgram", "129", ctrl, "2", 60);
        owned("dos-1", "Dosing 1", DOS_PROGRAM, "NMCDosingProgram", "164", ctrl, "1", 0);
        owned("alarm-def-north", "Alarm Definition", ALARM_DEF, "NMCAlarmDefinition", "150", ctrl, "", 0).props = obj("Automatic", true, "Complete", false, "NumShortCircToPause", 3, "DosFlowDiff", 20, "ShortOutLevel", 1.5,
                "DosingChannelLeakDelay", 30, "StopSysConsFlow", 5, "NumIrrWoDrainage", 3, "LowPressureAlarm", 1.2,
                "LowPressure", 60, "WaterFillUp", 120, "MissPulsesNoFlow", 10, "DosingChannelLeakPulse", 5,
                "IdentifLeakMeter", true, "WaterLeak", 0.5, "WaterLeakPeriod", span(600));
        JsonArray rows = new JsonArray();
        int[][] settings = {{1, 0, 1, 1, 60}, {2, 1, 0, 1, 120}, {3, 0, 0, 1, 300}, {4, 1, 1, 0, 30}};
        for (int[] s : settings)
            rows.add(obj("Definition", s[0], "Irrigation", s[1], "DosStop", s[2], "AlarmActive", s[3], "Delay", span(s[4])));
        owned("alarm-set-north", "Alarm Settings", ALARM_SET, "NMCAlarmSettings", "150", ctrl, "", 0).props = obj("AlarmsSettings", rows);
        controllerCopies.put(ctrl.uid, obj("props", ctrl.props.deepCopy(), "name", ctrl.name, "description", ctrl.description));
        graphs.put("graph-climate", obj("Key", "graph-climate", "Name", "Climate overview", "Parent", ws.uid,
                "SeriesList", arr(series("Air Temperature", 1, "du-air-temp", color(220, 60, 20, 255)),
                        series("Relative Humidity", 2, "du-humidity", color(30, 90, 220, 255)))));
        graphs.put("graph-soil", obj("Key", "graph-soil", "Name", "Soil moisture A1", "Parent", n,
                "SeriesList", arr(series("Soil Moisture 20cm", 1, "du-sm-20", color(40, 160, 60, 255)),
                        series("Soil Moisture 40cm", 2, "du-sm-40", color(120, 80, 30, 255)))));
        // saved with both series left at the same red
        graphs.put("graph-water-quality", obj("Key", "graph-water-quality", "Name", "Water quality", "Parent", ec.uid,
                "SeriesList", arr(series("EC", 1, "du-ec", color(255, 0, 0, 255)), series("pH", 2, "du-ph", color(255, 0, 0, 255)))));
        addDoc(n, "Spring maintenance plan", "Flush the main line and clean both disc filters.\nCheck the pump seals before the season.", "admin", started - 5 * DAY);
        addDoc("block-a1", "Scouting report - week 14", "Tomatoes at flowering. No blight seen.\nSoil moisture sensors read normally.", "grower", started - 2 * DAY);
        addPic("block-a1", n, "Tomato rows", "Rows of block A1 at flowering", started - 2 * DAY, new Color(60, 140, 50), new Color(200, 40, 30));
        addPic(n, n, "Pump house", "The pump house by well 1", started - 6 * DAY, new Color(120, 120, 130), new Color(30, 90, 200));
    }

    /** An object kept by a controller outside the trees: a program or an alarm table. */
    private Obj owned(String uid, String name, String cls, String wcf, String icon, Obj ctrl, String id, int minutes) {
        Obj o = add(uid, name, cls, wcf, icon, ctrl.loc, -1, null);
        o.owner = ctrl.uid;
        o.id = id;
        o.minutes = minutes;
        return o;
    }

    static JsonObject series(String name, int number, String uid, JsonObject color) {
        return obj("Name", name, "SeriesNumber", number, "ObjectUID", uid, "PropertyKey", "Value", "Color", color);
    }

    private void program(String uid, String name, String id, Obj ctrl, int minutes, int hour, String... valves) {
        Obj p = owned(uid, name, IRR_PROGRAM, "NMCIrrigationProgram", "158", ctrl, id, minutes);
        p.valves.addAll(Arrays.asList(valves));
        JsonArray ids = new JsonArray();
        for (String v : valves)
            ids.add(objs.get(v).id);
        p.props = obj("ProgramRecurrences", arr(obj("Index", 1, "WaterDosing", 1), obj("Index", 2, "WaterDosing", 1)),
                "Recurrence", 2,
                "IrrigationProgramCycles", arr(obj("StartTime", span(hour * 3600), "Cycles", 1, "MinTime", span(600),
                        "MaxTime", span(minutes * 60), "RadSumLimit", 400, "VpdSumLimit", 15, "ConditionStart", 0)),
                "IrrigationProgramSettingses", arr(obj("DosingProgram", "1", "Valves", ids, "RunTimeProgram", "1")),
                "Prioritize", Integer.parseInt(id), "Trigger", 1, "Condition", 0, "Factor", num(100, "%"),
                "ProgramInfluences", arr(obj("InfluenceType", 0, "Activation", 0, "RatioList",
                        arr(obj("Unit1", obj("Unit", "W/m²", "Table", obj("Name", "Radiation", "Value", 200)),
                                "Unit2", obj("Unit", "%", "Table", obj("Name", "EC", "Value", 100)))))));
    }

    private void seedSouth() {
        String s = "loc-south";
        location(s, "South Orchard", "Olive orchard with rSense soil sensors", rect(38.517, -121.745, 38.523, -121.735), 36);
        block("block-b1", "Block B1 - Olives", CROP_BLOCK, "71", s, CROP_L, s, rect(38.518, -121.744, 38.522, -121.736), 30);
        add("crop-olive", "Olives 2024", CROP, "BaseDataObject", "72", s, CROP_L, "block-b1");
        block("geo-b1", "Block B1", GEO_BLOCK, "70", s, GEO_L, s, rect(38.518, -121.744, 38.522, -121.736), 30);
        symbol(add("reservoir-1", "Reservoir", WATER_SOURCE, "BaseDataObject", "40", s, HYDRO_L, s), 38.5178, -121.7448).container = true;
        Obj rlink = symbol(add("rlink-1", "rLink Gateway", RLINK, "RLinkController", "140", s, CONTROL_L, s), 38.5175, -121.7445);
        rlink.container = rlink.sync = true;
        rlink.id = "1";
        rlink.props = obj("ComPort", "COM6", "BoudRate", 9600, "DataBits", 8, "Parity", 0, "StopBits", 1, "ExternalPower", "12.1 V",
                "BatteryLevel", "100%", "Noise", "-95", "RSSI", "-48", "IEEEAddress", "00:13:A2:00:41:5B:22:10",
                "SoftwareVersion", "3.1.7", "HardwareVersion", "B2", "Frequency", "915", "PrivateNetworkId", "0x2A1F",
                "UnitRole", 0, "RouterNumber", "0");
        Obj unit = symbol(add("rsense-1", "rSense Unit 1", RSENSE, "RSenseEndUnit", "141", s, CONTROL_L, rlink.uid), 38.5200, -121.7400);
        unit.parents.put(GEO_L, "geo-b1");
        unit.container = true;
        unit.id = "12";
        unit.props = obj("UnitID", "12", "IEEEAddress", "00:13:A2:00:41:5B:22:4C", "HardwareVersion", "C1", "Frequency", "915",
                "PrivateNetworkId", "0x2A1F", "NCVersion", "2.4", "ACVErsion", "1.9", "AllowedLoss", 3, "BatteryLevel", "3.6 V",
                "ExternalPowerLevel", "0 V", "RSSI", "-71", "Noise", "-96", "ReceivedBy", rlink.uid,
                "ReceivedByName", rlink.name, "IP", "fd00::12", "UnitRole_2", 2);
        sensor("sensor-tens-30", "Tensiometer 30cm", TENSIOMETER, unit, "Tension", "kPa", 0, 200);
        du("du-tension-30", "Soil Tension 30cm", RSENSE_DATA, objs.get("sensor-tens-30"), "kPa", 14, 25, 10, 0, 200, 0, "tension");
        objs.get("sensor-tens-30").props.add("Thresholds", arr(threshold(true, 60, "Dry soil", color(200, 120, 0, 255), "user-grower")));
        sensor("sensor-soil-temp", "Soil Temperature", SOIL_TEMP, unit, "Temperature", "°C", -10, 60);
        du("du-soil-temp", "Soil Temperature", RSENSE_DATA, objs.get("sensor-soil-temp"), "°C", 3, 19, 3, -10, 60, 0, "temp");
        sensor("sensor-water-meter", "Water Meter", WATER_METER, unit, "Water meter", "m³", 0, 50);
        du("du-water", "Water Volume", RSENSE_DATA, objs.get("sensor-water-meter"), "m³", 18, 9, 0, 0, 50, 2, "volume");
    }

    Obj sensor(String uid, String name, String cls, Obj unit, String type, String measure, double min, double max) {
        Obj o = symbol(add(uid, name, cls, "rSenseSensor", "142", unit.loc, CONTROL_L, unit.uid), 0, 0);
        o.container = true;
        o.props = obj("Settings", obj("Type", type, "UnitOfMeasurement", measure, "DisplayUnitName", measure),
                "ReadingInterval", 60, "TransmissionInterval", 90, "SCADAScaleMin", min, "SCADAScaleMax", max,
                "Active", true, "Thresholds", new JsonArray());
        return o;
    }

    private void seedHistory() {
        long today = started - started % DAY;
        for (int d = 7; d >= 1; d--)
            for (String p : new String[]{"prog-1", "prog-2"}) {
                Obj prog = objs.get(p);
                long start = today - d * DAY + (p.equals("prog-1") ? 6 : 7) * HOUR;
                runs.add(new Run(prog, start, start + prog.minutes * MINUTE, false));
            }
        Alarm old = nmcAlarm("ctrl-north", "valve-1", "High flow", "High flow on Valve 1 (9.4 m³/h)", 1, 2);
        old.time = started - 3 * DAY;
        old.cleared = old.time + 2 * HOUR;
        nmcAlarm("ctrl-north", "valve-2", "Low pressure", "Low pressure on Valve 2 (0.9 bar)", 12, 2).time = started - 2 * HOUR;
    }

    private Alarm nmcAlarm(String ctrl, String obj, String name, String text, int code, int crit) {
        Alarm a = new Alarm(newKey("alarm"), 5, obj, ctrl, objs.get(ctrl).loc, name, text, code, crit, now());
        alarms.add(a);
        return a;
    }

    Doc addDoc(String obj, String name, String text, String by, long when) {
        Doc d = new Doc(newKey("doc"), obj, name, text, by, when);
        docs.add(d);
        return d;
    }

    private void addPic(String obj, String loc, String name, String description, long when, Color ground, Color mark) {
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(150, 200, 255), 0, 200, Color.WHITE));
        g.fillRect(0, 0, 640, 200);
        g.setPaint(ground);
        g.fillRect(0, 200, 640, 280);
        g.setColor(mark);
        for (int i = 0; i < 8; i++)
            g.fillOval(30 + i * 78, 260 + (i % 2) * 60, 36, 36);
        g.dispose();
        pics.add(new Pic(newKey("pic"), obj, loc, name, description, ".JPG", when, jpeg(img)));
    }

    static byte[] jpeg(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject climateData(boolean fromParent, int seed) {
        Random r = new Random(seed);
        JsonArray records = new JsonArray();
        for (int m = 1; m <= 12; m++) {
            double t = 15 + 10 * Math.sin((m - 4) * Math.PI / 6);
            records.add(obj("Day", m, "Temperature", num(round(t), "°C"), "MaxTemperature", num(round(t + 7), "°C"),
                    "MinTemperature", num(round(t - 7), "°C"), "MonthlyEt", num(round(40 + 4 * t), "mm"),
                    "WindSpeed", num(round(2 + r.nextDouble() * 2), "m/s"), "Precipation", num(round(Math.max(0, 90 - 5 * t)), "mm"),
                    "VaporPressureDeficit", num(round(0.5 + t / 20), "kPa"), "SolarRadiation", num(round(10 + t * 0.6), "MJ/m²")));
        }
        return obj("IsFromParent", fromParent, "TemperatureUnit", "°C", "MonthlyEtUnit", "mm", "WindSpeedUnit", "m/s",
                "PrecipationUnit", "mm", "VaporPressureDeficitUnit", "kPa", "SolarRadiationUnit", "MJ/m²", "Records", records);
    }

    JsonObject soilData(boolean fromParent, String container) {
        JsonArray rows = new JsonArray();
        String[] depths = {"0-30", "30-60"};
        for (int i = 0; i < depths.length; i++)
            rows.add(obj("ContainerKey", container, "Date", date(started - 40 * DAY), "Ph", num(6.8 + i * 0.2, ""), "Depth", depths[i],
                    "Saturation", num(42 - i * 3, "%"), "Calcium", num(11.2, "meq/l"), "Chloride", num(2.1, "meq/l"),
                    "DeltaF", num(0, ""), "EC", num(1.1 + i * 0.3, "dS/m"), "Potassium", num(0.6, "meq/l"),
                    "Magnesium", num(4.3, "meq/l"), "Sodium", num(1.8, "meq/l"), "Nitrogen", num(24 - i * 8, "ppm"),
                    "OlsenP", num(18 - i * 5, "ppm"), "PhotosyntheticallyActiveRadiation", num(0, ""),
                    "SodiumAdsorptionRatio", num(0.7, "")));
        return obj("IsFromParent", fromParent, "SoilChemicalProperties", rows);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The value a data unit measures at time t: a daily cycle with a little noise. */
    static double sample(Obj du, long t) {
        double h = (t % DAY) / (double) HOUR;
        double noise = (new Random(du.uid.hashCode() * 31L + t / HOUR).nextDouble() - 0.5) * Math.abs(du.amp + du.base * 0.05) * 0.2;
        double v;
        if (du.kind == 1) v = h < 6 || h > 18 ? 0 : du.base * Math.sin(Math.PI * (h - 6) / 12) + noise * 5;
        else if (du.kind == 2) v = h >= 6 && h < 8 ? du.base + noise : 0;
        else v = du.base + du.amp * Math.sin(2 * Math.PI * (h - 9) / 24) + noise;
        return round(Math.max(du.min, Math.min(du.max, v)));
    }

    // ---------------------------------------------------------------- tree queries

    static int primaryLayer(Obj o) {
        return o.parents.isEmpty() ? -1 : o.parents.keySet().iterator().next();
    }

    List<Obj> children(String uid, int layer) {
        List<Obj> list = new ArrayList<Obj>();
        for (Obj o : objs.values())
            if (!o.isLoc && o.parents.containsKey(layer) && uid.equals(o.parents.get(layer)))
                list.add(o);
        return list;
    }

    boolean isUnder(Obj o, String ancestor, int layer) {
        for (String p = o.parents.get(layer); p != null; p = objs.get(p).parents.get(layer))
            if (p.equals(ancestor)) return true;
        return false;
    }

    List<Obj> descendants(Obj o, int layer, List<Obj> into) {
        for (Obj c : children(o.uid, layer)) {
            into.add(c);
            descendants(c, layer, into);
        }
        return into;
    }

    String classIn(Obj o, int layer) {
        if (!o.isLoc) return o.classId;
        return layer == CROP_L ? CROP_LOC : layer == CONTROL_L ? CONTROL_LOC : layer == HYDRO_L ? HYDRO_LOC : GEO_LOC;
    }

    static int layerFlag(int layer) {
        return layer == CROP_L ? 16 : layer == CONTROL_L ? 4 : layer == HYDRO_L ? 8 : 2;
    }

    int shapeGeometry(Obj o) {
        return o.poly != null ? 2 : o.symbol ? 0 : 5;
    }

    JsonObject node(Obj o, int layer, boolean withChildren) {
        JsonArray children = new JsonArray();
        if (withChildren)
            for (Obj c : children(o.uid, layer))
                children.add(node(c, layer, true));
        List<String> overlays = overlays(o);
        if (!overlays.isEmpty()) overlays.add(0, o.icon);
        return obj("Uid", o.uid, "ClassId", classIn(o, layer), "Type", o.wcf, "Name", o.name, "Icon", o.icon,
                "Layer", layerFlag(layer), "ShapeGeometry", shapeGeometry(o), "IsDocumentContainer", o.docs,
                "DataUIDs", o.dataUids, "OverlayIcons", overlays, "Children", children);
    }

    /** A tree member that is no object of the farm: a contact, the favourites group, a user. */
    static JsonObject plain(String uid, String cls, String type, String name, String icon, int layer, JsonArray children) {
        return obj("Uid", uid, "ClassId", cls, "Type", type, "Name", name, "Icon", icon, "Layer", layer, "ShapeGeometry", 5,
                "IsDocumentContainer", false, "DataUIDs", arr(), "OverlayIcons", arr(), "Children", children);
    }

    /** The four layer lists, in the order of LAYERS. */
    static JsonObject layers(JsonArray[] lists) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < 4; i++)
            o.add(LAYER_KEYS[i], lists[i]);
        return o;
    }

    /** The trees of one location, each layer led by the user's favourites found in it. */
    JsonObject locationTrees(Obj loc, User u) {
        JsonArray[] lists = new JsonArray[4];
        for (int i = 0; i < 4; i++) {
            int layer = LAYERS[i];
            lists[i] = new JsonArray();
            JsonArray favorites = new JsonArray();
            for (String f : u == null ? new HashSet<String>() : u.favorites) {
                Obj o = objs.get(f);
                if (o != null && o.loc.equals(loc.uid) && o.parents.containsKey(layer))
                    favorites.add(node(o, layer, false));
            }
            if (favorites.size() > 0)
                lists[i].add(plain(FAVORITES, CONTACT, "Favorites", "Favorites", "154", layerFlag(layer), favorites));
            lists[i].add(node(loc, layer, true));
        }
        return layers(lists);
    }

    List<Obj> locations() {
        List<Obj> list = new ArrayList<Obj>();
        for (Obj o : objs.values())
            if (o.isLoc) list.add(o);
        return list;
    }

    // ---------------------------------------------------------------- values and state

    TreeMap<Long, Double> series(String du) {
        TreeMap<Long, Double> s = values.get(du);
        return s == null ? new TreeMap<Long, Double>() : s;
    }

    double lastValue(Obj du) {
        Map.Entry<Long, Double> e = series(du.uid).lastEntry();
        return e == null ? 0 : e.getValue();
    }

    long lastReading(Obj du) {
        Map.Entry<Long, Double> e = series(du.uid).lastEntry();
        return e == null ? started : e.getKey();
    }

    boolean isDataUnit(Obj o) {
        return o.wcf.equals("DataUnit");
    }

    boolean isProgram(Obj o) {
        return o.classId.equals(IRR_PROGRAM);
    }

    /** The data units an object shows: itself, the ones it names, and those below it. */
    List<Obj> dataUnitsOf(Obj o) {
        Set<Obj> set = new LinkedHashSet<Obj>();
        if (isDataUnit(o)) set.add(o);
        for (String d : o.dataUids)
            set.add(objs.get(d));
        if (o.isLoc) {
            for (Obj x : objs.values())
                if (isDataUnit(x) && x.loc.equals(o.uid)) set.add(x);
        } else if (primaryLayer(o) >= 0) {
            for (Obj x : descendants(o, primaryLayer(o), new ArrayList<Obj>()))
                if (isDataUnit(x)) set.add(x);
        }
        return new ArrayList<Obj>(set);
    }

    List<Alarm> activeAlarms(String loc) {
        List<Alarm> list = new ArrayList<Alarm>();
        for (Alarm a : alarms)
            if (a.cleared == 0 && (loc == null || a.loc.equals(loc))) list.add(a);
        return list;
    }

    boolean inAlarm(Obj o) {
        for (Alarm a : activeAlarms(null))
            if (a.cls == 4 && (a.obj.equals(o.uid) || o.dataUids.contains(a.obj))) return true;
            else if (a.cls == 5 && o.uid.equals(a.ctrl)) return true;
        return false;
    }

    boolean irrigated(Obj block) {
        for (Obj v : objs.values())
            if (v.on && v.blocks.contains(block.uid)) return true;
        return false;
    }

    boolean anyRunning(Obj ctrl) {
        for (Obj p : objs.values())
            if (p.running && ctrl.uid.equals(p.owner)) return true;
        return false;
    }

    /** The overlay names shown over an object's icon for its present state. */
    List<String> overlays(Obj o) {
        List<String> l = new ArrayList<String>();
        if (isProgram(o) && o.running) l.add(objs.get(o.owner).paused ? "Paused" : "Running");
        if (o.classId.equals(CONTROLLER)) {
            if (o.paused) l.add("Paused");
            else if (anyRunning(o)) l.add("Irrigating");
        }
        if (o.on) l.add(o.classId.equals(VALVE) ? "Open" : "On");
        if ((o.classId.equals(CROP_BLOCK) || o.classId.equals(GEO_BLOCK)) && irrigated(o)) l.add("Irrigating");
        if (inAlarm(o)) l.add("Alarm");
        return l;
    }

    String stateText(Obj o) {
        if (isProgram(o))
            return o.running ? (objs.get(o.owner).paused ? "Paused" : "Running") + " since " + time(o.until - o.minutes * MINUTE)
                    + " UTC, planned end " + time(o.until) + " UTC" : "Idle";
        if (o.classId.equals(VALVE)) return o.on ? "Open (" + (o.onBy.startsWith("prog") ? objs.get(o.onBy).name : o.onBy) + ")" : "Closed";
        if (o.classId.equals(CONTROLLER)) return o.paused ? "Paused" : anyRunning(o) ? "Irrigating" : "Ready";
        if (o.classId.equals(PUMP) || o.classId.equals(FILTER)) return o.on ? "On" : "Off";
        return o.description;
    }

    /** Ends runs, flushes and valve openings whose time is up. */
    void tick() {
        long now = now();
        for (Obj o : new ArrayList<Obj>(objs.values())) {
            if (o.until <= 0 || now < o.until) continue;
            if (isProgram(o) && o.running && !objs.get(o.owner).paused) stopProgram(o, "schedule");
            else if (!isProgram(o) && o.on) switchOff(o);
        }
    }

    void switchOff(Obj o) {
        o.on = false;
        o.onBy = "";
        o.until = 0;
        stateChanged(o);
        for (String b : o.blocks)
            stateChanged(objs.get(b));
        if (o.classId.equals(VALVE)) pumpFollowsValves(o.loc);
    }

    void switchOn(Obj o, String by, long until) {
        o.on = true;
        o.onBy = by;
        o.until = until;
        stateChanged(o);
        for (String b : o.blocks)
            stateChanged(objs.get(b));
        if (o.classId.equals(VALVE)) pumpFollowsValves(o.loc);
    }

    void pumpFollowsValves(String loc) {
        boolean open = false;
        for (Obj v : objs.values())
            open |= v.on && v.classId.equals(VALVE) && v.loc.equals(loc);
        for (Obj p : objs.values())
            if (p.classId.equals(PUMP) && p.loc.equals(loc) && p.on != open && (open || p.onBy.equals("valves"))) {
                p.on = open;
                p.onBy = open ? "valves" : "";
                p.until = 0;
                stateChanged(p);
            }
    }

    /** Starts an irrigation program: opens its valves until its run time is up. */
    String startProgram(Obj p, boolean manual) {
        Obj ctrl = objs.get(p.owner);
        if (ctrl.paused) return "The controller is paused";
        if (p.running) return null;
        p.running = true;
        p.until = now() + p.minutes * MINUTE;
        runs.add(new Run(p, now(), 0, manual));
        emit(irrigationDto(p, "Started", p.name + " started" + (manual ? " manually" : "")));
        for (String v : p.valves)
            switchOn(objs.get(v), p.uid, 0);
        stateChanged(p);
        stateChanged(ctrl);
        return null;
    }

    void stopProgram(Obj p, String why) {
        if (!p.running) return;
        p.running = false;
        p.until = 0;
        for (Run r : runs)
            if (r.prog.equals(p.uid) && r.end == 0) r.end = now();
        for (String v : p.valves) {
            Obj valve = objs.get(v);
            if (valve.on && valve.onBy.equals(p.uid)) switchOff(valve);
        }
        emit(irrigationDto(p, "Finished", p.name + " stopped (" + why + ")"));
        stateChanged(p);
        stateChanged(objs.get(p.owner));
    }

    // ---------------------------------------------------------------- notifications

    JsonObject notification(String wcf, int cls, int crit, String loc, String key, String name, String text, Obj initiator) {
        return obj("__type", wcf + ":#uManage.Core.Notifications", "Criticality", crit, "Actions", "RefreshObjectStatus",
                "NotificationClassType", cls, "State", 8, "GeoLocationUID", loc, "Date", date(now()), "Description", text,
                "Key", key, "Name", name, "InitiatorKey", initiator == null ? null : initiator.uid,
                "InitiatorName", initiator == null ? null : initiator.name);
    }

    void emit(JsonObject dto) {
        events.add(new Ev(nextSeq++, dto));
        if (events.size() > 1000) events.subList(0, events.size() - 1000).clear();
        notifyAll();
    }

    void sync(Obj o, String changeType, String action, String text) {
        JsonObject n = notification("SendToSyncNotificationDTO", 3, 0, o.loc, newKey("event"), o.name, text, o);
        n.addProperty("ChangeType", changeType);
        n.addProperty("ChangeAction", action);
        n.addProperty("EntityKey", o.uid);
        emit(n);
    }

    void stateChanged(Obj o) {
        sync(o, "ObjectStateChanged", "Updated", o.name + ": " + stateText(o));
    }

    JsonObject alarmDto(Alarm a) {
        Obj initiator = objs.get(a.cls == 5 ? a.ctrl : a.obj);
        JsonObject n = notification(a.cls == 5 ? "NMCAlarmNotificationDTO" : "ThresholdAlarmNotificationDTO", a.cls, a.crit, a.loc, a.key, a.name, a.text, initiator);
        n.addProperty("Date", date(a.time));
        n.addProperty("AlarmCode", a.code);
        n.addProperty("Attribute", 0);
        if (a.cls == 5) {
            n.addProperty("ThresholdNumber", 0);
            n.addProperty("ValueString", "");
        }
        return n;
    }

    JsonObject irrigationDto(Obj prog, String status, String text) {
        JsonObject n = notification("IrrigationNotificationDTO", 10, 1, prog.loc, newKey("event"), prog.name, text, prog);
        Set<String> crop = new LinkedHashSet<String>(), geo = new LinkedHashSet<String>();
        for (String v : prog.valves)
            for (String b : objs.get(v).blocks)
                (objs.get(b).classId.equals(CROP_BLOCK) ? crop : geo).add(b);
        n.add("CropBlocks", el(crop));
        n.add("GeoBlocks", el(geo));
        n.addProperty("Status", status);
        return n;
    }

    /** Raises or clears the threshold alarms of an object after its value changed. */
    void checkThresholds(Obj o) {
        JsonElement list = o.props.get(o.wcf.equals("rSenseSensor") ? "Thresholds" : "Threshold");
        Obj du = isDataUnit(o) ? o : o.dataUids.isEmpty() ? null : objs.get(o.dataUids.get(0));
        if (list == null || !list.isJsonArray() || du == null) return;
        double v = lastValue(du);
        Set<String> crossed = new HashSet<String>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("Active") == null || !t.get("Active").getAsBoolean()) continue;
            double level = t.get("Level").getAsDouble();
            boolean over = t.get("ActivationMode") == null || t.get("ActivationMode").getAsInt() == 0;
            if (over ? v > level : v < level) crossed.add(str(t, "Text"));
        }
        for (Alarm a : activeAlarms(null))
            if (a.cls == 4 && a.obj.equals(o.uid) && !crossed.remove(a.name)) {
                a.cleared = now();
                stateChanged(o);
            }
        for (String text : crossed) {
            Alarm a = new Alarm(newKey("alarm"), 4, o.uid, null, o.loc, text, text + ": " + du.name + " is " + v + " " + du.unit, 0, 2, now());
            alarms.add(a);
            emit(alarmDto(a));
            stateChanged(o);
        }
    }

    void checkAllThresholds(Obj du) {
        for (Obj o : objs.values())
            if (o == du || o.dataUids.contains(du.uid)) checkThresholds(o);
    }

    // ---------------------------------------------------------------- object details

    JsonObject ref(Obj o) {
        return o == null ? null : obj("Uid", o.uid, "Name", o.name);
    }

    Obj parentOf(Obj o) {
        if (o.owner != null) return objs.get(o.owner);
        int layer = primaryLayer(o);
        String p = layer < 0 ? null : o.parents.get(layer);
        return p == null ? null : objs.get(p);
    }

    JsonArray docsOf(String uid) {
        JsonArray a = new JsonArray();
        for (Doc d : docs)
            if (d.obj.equals(uid)) a.add(obj("Key", d.key, "Name", d.name, "LastEditDate", date(d.date)));
        return a;
    }

    /** The object as the "Object" service gives it: base fields, class fields and live values. */
    JsonObject objectJson(Obj o) {
        JsonArray graphList = new JsonArray();
        for (JsonObject g : graphs.values())
            if (o.uid.equals(str(g, "Parent"))) graphList.add(obj("Key", str(g, "Key"), "Name", str(g, "Name"), "LastEditDate", date(started)));
        JsonObject j = obj("__type", o.wcf + NS, "Uid", o.uid, "Name", o.name, "Description", stateText(o), "Id", o.id,
                "LastModified", date(o.modified), "LastAccess", date(o.accessed), "LastAccessBy", o.accessedBy, "DTOType", 0,
                "Parent", ref(parentOf(o)), "GeoAnchor", o.isLoc ? null : ref(objs.get(o.loc)), "ShowSynTab", o.sync,
                "Graphs", graphList, "Calendars", arr(), "Documents", docsOf(o.uid));
        if (o.geo != null) j.add("GeoProperties", o.geo.deepCopy());
        for (Map.Entry<String, JsonElement> e : o.props.entrySet())
            j.add(e.getKey(), e.getValue().deepCopy());
        long now = now();
        if (isDataUnit(o)) j.addProperty("LastValue", lastValue(o));
        if (o.wcf.equals("rSenseSensor") || o.wcf.equals("NMCSensor")) {
            Obj du = o.dataUids.isEmpty() ? null : objs.get(o.dataUids.get(0));
            j.add("DataUnit", ref(du));
            if (du != null && o.wcf.equals("rSenseSensor")) j.addProperty("LastValue", lastValue(du));
        }
        if (o.wcf.equals("DataGroup") || o.wcf.equals("RSenseEndUnit")) {
            JsonArray units = new JsonArray();
            for (Obj du : dataUnitsOf(o))
                units.add(obj("Uid", du.uid, "Name", du.name, "LastValue", lastValue(du), "DisplayUnitName", du.unit));
            j.add("DataUnits", units);
        }
        if (o.wcf.equals("RSenseEndUnit")) {
            JsonArray records = new JsonArray();
            for (Obj s : children(o.uid, CONTROL_L)) {
                JsonObject set = s.props.getAsJsonObject("Settings");
                records.add(obj("Name", s.name, "TypeName", str(set, "Type"), "Type", str(set, "Type"), "Offset", "0",
                        "UnitOfMeasurement", str(set, "UnitOfMeasurement"), "IsWaterMeter", s.classId.equals(WATER_METER)));
            }
            j.add("SensorSettings", records);
            j.addProperty("UnitTime", date(now));
            j.addProperty("LastSeen", date(now - 7 * MINUTE));
        }
        if (o.wcf.equals("RLinkController")) j.addProperty("UnitTime", date(now));
        if (o.wcf.equals("Receiver")) j.getAsJsonObject("Settings").addProperty("LastTransmissionDate", date(now - 4 * MINUTE));
        if (o.wcf.equals("NMCController")) {
            JsonObject cc = j.getAsJsonObject("ControlConfiguration");
            cc.addProperty("CurrentDate", date(now));
            cc.addProperty("TimeOfDay", date(now));
            cc.addProperty("EndDayTime", date(now - now % DAY + DAY - MINUTE));
        }
        if (o.wcf.equals("NMCWeatherStation"))
            for (Obj du : dataUnitsOf(o)) {
                String key = du.role.equals("temp") ? "TemperatureValue" : du.role.equals("hum") ? "HumidityValue"
                        : du.role.equals("rad") ? "RadiationValue" : "WindSpeedValue";
                j.addProperty(key, lastValue(du));
            }
        if (o.wcf.equals("NMCAlarmDefinition")) {
            boolean active = false;
            for (Alarm a : activeAlarms(null))
                active |= a.cls == 5 && o.owner.equals(a.ctrl);
            j.addProperty("State", active);
        }
        if (isProgram(o)) {
            j.add("DosingProgramList", programList(o.owner, DOS_PROGRAM));
            j.add("RunTimeProgramList", programList(o.owner, RUN_PROGRAM));
            JsonArray valves = new JsonArray();
            for (Obj v : children(o.owner, CONTROL_L))
                if (v.classId.equals(VALVE)) valves.add(obj("Uid", v.uid, "Id", v.id, "Name", v.name));
            j.add("ValveList", valves);
        }
        return j;
    }

    JsonArray programList(String ctrl, String cls) {
        JsonArray a = new JsonArray();
        for (Obj p : objs.values())
            if (p.classId.equals(cls) && ctrl.equals(p.owner)) a.add(obj("Name", p.name, "Id", p.id, "Uid", p.uid));
        return a;
    }

    // ---------------------------------------------------------------- gauges

    static JsonObject gauge(Farm f, Obj du) {
        JsonArray thresholds = new JsonArray();
        JsonElement list = du.props.get("Threshold");
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                JsonObject c = t.getAsJsonObject("Color");
                int argb = c == null ? 0xFFFF0000 : c.get("A").getAsInt() << 24 | c.get("R").getAsInt() << 16
                        | c.get("G").getAsInt() << 8 | c.get("B").getAsInt();
                thresholds.add(obj("Name", str(t, "Text"), "AnchorValue", t.get("Level").getAsDouble(), "Color", argb,
                        "Active", t.get("Active").getAsBoolean(), "ThresholdActivationMode", t.get("ActivationMode").getAsInt()));
            }
        return obj("GaugeName", du.name, "DataUnitUID", du.uid, "DisplayPhysicalUnitName", du.unit, "DimensionType_2", du.dim,
                "DimensionName", du.role, "Color", 0xFF2060C0, "ScadaMaximumValue", du.max, "ScadaMinimumValue", du.min,
                "LastValue", f.lastValue(du), "LastReading", date(f.lastReading(du)), "GaugeThresholds", thresholds,
                "HelperDisplayPhysicalUnitName", "", "HelperLastValue", 0, "HelperDimensionType", 0);
    }

    /** One data unit gives a single gauge; anything else a group of its data units. */
    JsonObject gaugeContainer(Obj o, int index) {
        JsonArray details = new JsonArray();
        for (Obj du : dataUnitsOf(o))
            details.add(gauge(this, du));
        if (isDataUnit(o))
            return obj("__type", "SingleGaugeContainer" + NS, "ContainerType_2", 0, "DataUID", o.uid,
                    "GaugeContainerIndex", index, "GaugeDetails", details);
        return obj("__type", "GroupGaugeContainer" + NS, "ContainerType_2", 1, "DataUID", o.uid,
                "GaugeContainerIndex", index, "GroupName", o.name, "GaugeDetails", details);
    }

    // ---------------------------------------------------------------- shapes and styles

    static JsonObject style(String classId, JsonObject fill, JsonObject stroke, double width) {
        return obj("FillColor", fill, "StrockColor", stroke, "StrockWidth", width, "TextColor", color(20, 20, 20, 255),
                "FontName", "sans-serif", "FontSize", 14, "ObjectClassId", classId);
    }

    JsonArray styleSheets() {
        return arr(style("AGeoObject", color(0, 160, 0, 40), color(0, 120, 0, 200), 3),
                style("ACropObject", color(200, 160, 0, 50), color(160, 120, 0, 220), 3),
                style("AControlObject", color(0, 0, 200, 40), color(0, 0, 160, 200), 2),
                style("AHydroObject", color(0, 120, 255, 40), color(0, 80, 200, 220), 3),
                style(GEO_BLOCK, color(0, 180, 0, 60), color(0, 100, 0, 255), 2),
                style(CROP_BLOCK, color(230, 180, 0, 70), color(170, 120, 0, 255), 2));
    }

    JsonObject styleOf(Obj o) {
        if (!overlays(o).isEmpty() && (o.classId.equals(GEO_BLOCK) || o.classId.equals(CROP_BLOCK)))
            return style(o.classId, color(0, 90, 255, 110), color(0, 60, 200, 255), 4);
        String base = o.classId.equals(GEO_BLOCK) || o.classId.equals(CROP_BLOCK) ? o.classId
                : primaryLayer(o) == CROP_L ? "ACropObject" : primaryLayer(o) == CONTROL_L ? "AControlObject"
                : primaryLayer(o) == HYDRO_L ? "AHydroObject" : "AGeoObject";
        for (JsonElement e : styleSheets())
            if (base.equals(str(e.getAsJsonObject(), "ObjectClassId"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject shape(Obj o) {
        JsonArray points = new JsonArray();
        double[][] pts = o.poly != null ? o.poly : o.pt != null ? new double[][]{o.pt} : new double[0][];
        for (double[] p : pts)
            points.add(obj("X", p[1], "Y", p[0], "Z", 0));
        JsonObject s = obj("Coordinates", obj("Points", points), "Icon", o.icon, "Name", o.name, "ClassID", o.classId, "Uid", o.uid);
        if (!overlays(o).isEmpty()) s.add("ActiveMapStyleSheet", styleOf(o));
        return s;
    }

    JsonObject status(Obj o) {
        List<String> icons = overlays(o);
        icons.add(0, o.icon);
        return obj("ObjectUid", o.uid, "Icons", icons, "Tooltip", o.name + ": " + stateText(o), "Style", styleOf(o));
    }

    // ---------------------------------------------------------------- pictures and documents

    static byte[] scaled(byte[] jpeg, int height) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(jpeg));
            if (src == null || height <= 0 || height >= src.getHeight()) return jpeg;
            int width = Math.max(1, src.getWidth() * height / src.getHeight());
            BufferedImage dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dst.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, 0, 0, width, height, null);
            g.dispose();
            return jpeg(dst);
        } catch (IOException e) {
            return jpeg;
        }
    }

    static JsonArray bytes(byte[] b) {
        JsonArray a = new JsonArray();
        for (byte x : b)
            a.add(x & 0xFF);
        return a;
    }

    /** A note as a small RTF document, which word processors open. */
    static byte[] rtf(Doc d) {
        StringBuilder sb = new StringBuilder("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\f0\\fs28\\b ");
        rtfText(sb, d.name);
        sb.append("\\b0\\fs20\\par ");
        rtfText(sb, "By " + d.by + ", " + time(d.date) + " UTC");
        sb.append("\\par\\par\\fs22 ");
        rtfText(sb, d.text);
        sb.append("\\par}");
        return sb.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    static void rtfText(StringBuilder sb, String text) {
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '{' || c == '}') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\par ");
            else if (c > 127) sb.append("\\u").append((int) (short) c).append('?');
            else sb.append(c);
        }
    }
}
