// Stand-in for the app's back end: the ArcGIS Server REST services (feature/map layers and two
// geocode locators), the ASP.NET SOAP web service (/punjabws/Service.asmx), the photo store
// (/photos/...) and the help file (/help/punjab_android.pdf). A small HTTP/1.1 server on
// 127.0.0.1:${gis.port:-8090}, one request per connection, that parses the request line itself
// (method = first token, version = last, target = everything between, so raw spaces and
// backslashes in paths work). All state is in memory and comes from the class path resource root:
//   gisserver/data.json  - "fieldSets" (shared field lists: {field: sample value}; the value's JSON
//                          type gives the field type, and loaded features inherit the values they
//                          do not set), "layers" (path -> name, geometryType, fields, features in
//                          ESRI JSON, Web Mercator 102100), "aliases" (path -> layer path), "users"
//                          (for android_getuserdetails), "locators" (path -> description, places
//                          with name, type, x, y) and "photos" (paths of the stored photos)
//   gisserver/photos/... - the stored photos named in data.json
//   gisserver/punjab_android.pdf - the help manual
// reset() reloads all of it, dropping edits, uploads and renames.
package gisserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class GisServer {
    private static final String REST = "/server/rest/services/";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private static GisServer instance;
    // In-memory state; every access holds the GisServer.class lock.
    private static Map<String, Layer> layers;
    private static Map<String, JSONObject> locators;
    private static Map<String, JSONObject> users;
    private static Map<String, byte[]> photos;
    private static byte[] helpPdf;
    private static Envelope dataExtent;

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "gisserver-request");
        t.setDaemon(true);
        return t;
    });

    private GisServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread accept = new Thread(this::acceptLoop, "gisserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server once (port from system property gis.port, default 8090). */
    public static synchronized GisServer ensureStarted() {
        if (instance == null) {
            if (layers == null) load();
            try {
                instance = new GisServer(Integer.getInteger("gis.port", 8090));
            } catch (IOException e) {
                throw new UncheckedIOException("GIS server stand-in could not start", e);
            }
        }
        return instance;
    }

    /** Reloads layers, users, places and photos from the data files, dropping every change. */
    public static synchronized void reset() {
        load();
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("GIS server stand-in listening on http://127.0.0.1:" + instance.socket.getLocalPort());
        Thread.currentThread().join();
    }

    /** Copies of the features held for a layer path such as "app/Editing/FeatureServer/0". */
    public static synchronized List<JSONObject> features(String layerPath) {
        if (layers == null) load();
        String path = layerPath.startsWith(REST) ? layerPath.substring(REST.length()) : layerPath.replaceAll("^/+", "");
        Layer layer = layers.get(path.replaceAll("/+$", ""));
        if (layer == null) throw new IllegalArgumentException("No such layer: " + layerPath);
        List<JSONObject> copies = new ArrayList<>();
        try {
            for (JSONObject f : layer.features) {
                JSONObject attrs = new JSONObject();
                JSONObject source = f.getJSONObject("attributes");
                for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                    String k = it.next();
                    attrs.put(k, source.get(k));
                }
                JSONObject copy = new JSONObject().put("attributes", attrs);
                if (f.has("geometry")) copy.put("geometry", new JSONObject(f.getJSONObject("geometry").toString()));
                copies.add(copy);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return copies;
    }

    /** Whether a photo is stored under a path like "SAMPLEPUR/Block 12/12-B/Property Image/101_1.jpg". */
    public static synchronized boolean hasPhoto(String relPath) {
        if (photos == null) load();
        return photos.containsKey(photoKey(relPath));
    }

    // ---------------------------------------------------------------- data

    private static void load() {
        try {
            loadData();
        } catch (JSONException e) {
            throw new IllegalStateException("Bad gisserver/data.json", e);
        }
    }

    private static void loadData() throws JSONException {
        JSONObject d = new JSONObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        Map<String, Layer> newLayers = new LinkedHashMap<>();
        JSONObject defs = d.getJSONObject("layers");
        Envelope extent = new Envelope();
        for (Iterator<String> it = defs.keys(); it.hasNext(); ) {
            String path = it.next();
            Layer layer = new Layer(path, defs.getJSONObject(path), d.optJSONObject("fieldSets"));
            newLayers.put(path, layer);
            extent.expandToInclude(layer.extent());
        }
        JSONObject aliases = d.optJSONObject("aliases");
        for (Iterator<String> it = aliases == null ? null : aliases.keys(); it != null && it.hasNext(); ) {
            String alias = it.next();
            Layer target = newLayers.get(aliases.getString(alias));
            if (target == null) throw new IllegalStateException("Alias " + alias + " names no layer");
            newLayers.put(alias, target);
        }
        Map<String, JSONObject> newLocators = new LinkedHashMap<>();
        JSONObject locs = d.getJSONObject("locators");
        for (Iterator<String> it = locs.keys(); it.hasNext(); ) {
            String path = it.next();
            newLocators.put(path, locs.getJSONObject(path));
        }
        Map<String, JSONObject> newUsers = new HashMap<>();
        JSONArray userList = d.getJSONArray("users");
        for (int i = 0; i < userList.length(); i++) {
            newUsers.put(userList.getJSONObject(i).getString("mobilenumber"), userList.getJSONObject(i));
        }
        Map<String, byte[]> newPhotos = new HashMap<>();
        JSONArray photoList = d.getJSONArray("photos");
        for (int i = 0; i < photoList.length(); i++) {
            newPhotos.put(photoKey(photoList.getString(i)), resource("photos/" + photoList.getString(i)));
        }
        byte[] pdf = resource("punjab_android.pdf");
        layers = newLayers;
        locators = newLocators;
        users = newUsers;
        photos = newPhotos;
        helpPdf = pdf;
        dataExtent = extent;
    }

    private static byte[] resource(String name) {
        try (InputStream in = GisServer.class.getResourceAsStream("/gisserver/" + name)) {
            if (in == null) throw new IllegalStateException("Missing class path resource /gisserver/" + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Photo paths are compared with '/' separators and no leading slash. */
    private static String photoKey(String relPath) {
        return relPath.replace('\\', '/').replaceAll("/{2,}", "/").replaceAll("^/+", "");
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response text(int status, String type, String body) {
            return new Response(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(JSONObject o) {
            return text(200, "application/json; charset=utf-8", o.toString());
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                workers.execute(() -> serve(s));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket conn = s) {
            conn.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isBlank()) return;
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, headers);
            String method = "", target = "";
            int first = requestLine.indexOf(' '), last = requestLine.lastIndexOf(' ');
            Response r;
            if (first < 0 || last <= first) {
                r = Response.text(400, "text/plain", "Bad request line");
            } else {
                method = requestLine.substring(0, first).toUpperCase();
                target = requestLine.substring(first + 1, last).trim();
                try {
                    synchronized (GisServer.class) {
                        r = handle(method, target, headers, body);
                    }
                } catch (RuntimeException | JSONException e) {
                    r = Response.text(500, "text/plain", "Server error: " + e);
                }
            }
            String head = "HTTP/1.1 " + r.status + " " + reason(r.status) + "\r\nContent-Type: " + r.type
                    + "\r\nContent-Length: " + r.body.length + "\r\nConnection: close\r\n\r\n";
            OutputStream out = conn.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!method.equals("HEAD")) out.write(r.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent a malformed request; nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') line.write(b);
        if (b == -1 && line.size() == 0) return null;
        String s = line.toString(StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    /** The body of Content-Length bytes (the clients send no chunked bodies). */
    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        int length = Integer.parseInt(headers.getOrDefault("Content-Length", "0").trim());
        byte[] body = in.readNBytes(length);
        if (body.length < length) throw new IOException("Body shorter than Content-Length");
        return body;
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return "Internal Server Error";
        }
    }

    /** Percent-decodes a path (UTF-8); unlike form decoding, '+' stays '+'. */
    private static String decodePath(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2])) {
                out.write(Integer.parseInt(new String(bytes, i + 1, 2, StandardCharsets.US_ASCII), 16));
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }

    private static void parseForm(String s, Map<String, String> into) throws JSONException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k, v);
            }
        }
    }

    private static Response handle(String method, String target, Map<String, String> headers, byte[] body) throws JSONException {
        int q = target.indexOf('?');
        String path = decodePath((q < 0 ? target : target.substring(0, q)).replace('\\', '/'));
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (q >= 0) parseForm(target.substring(q + 1), params);
        String type = headers.getOrDefault("Content-Type", "").toLowerCase();
        if (method.equals("POST") && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        boolean read = method.equals("GET") || method.equals("HEAD");
        if (path.startsWith(REST)) {
            if (!read && !method.equals("POST")) return Response.text(405, "text/plain", "Method not allowed");
            // Responses are always JSON and the f parameter is ignored, while ArcGIS Server
            // answers in HTML when f is missing.
            return Response.json(rest(path.substring(REST.length()).replaceAll("/+$", ""), method, params));
        }
        if (path.equalsIgnoreCase("/punjabws/Service.asmx")) {
            if (!method.equals("POST")) return Response.text(405, "text/plain", "SOAP requests must be POSTed");
            return soap(body);
        }
        if (path.equals("/photos/upload")) {
            if (!method.equals("POST")) return Response.text(405, "text/plain", "Upload with POST");
            String rel = params.get("path");
            if (rel == null || rel.isBlank() || body.length == 0) return Response.text(400, "text/plain", "path and body required");
            photos.put(photoKey(rel), body);
            return Response.text(200, "text/plain", "OK");
        }
        if (path.startsWith("/photos/") && read) {
            byte[] photo = photos.get(photoKey(path.substring("/photos/".length())));
            if (photo == null) return Response.text(404, "text/plain", "Not found");
            String lower = path.toLowerCase();
            return new Response(200, lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    ? "image/jpeg" : "application/octet-stream", photo);
        }
        if (path.equals("/help/punjab_android.pdf") && read) return new Response(200, "application/pdf", helpPdf);
        return Response.text(404, "text/plain", "Not found");
    }

    // ---------------------------------------------------------------- REST

    private static JSONObject rest(String path, String method, Map<String, String> p) throws JSONException {
        try {
            Layer layer = layers.get(path);
            if (layer != null) return layer.info(dataExtent);
            int slash = path.lastIndexOf('/');
            String base = slash < 0 ? "" : path.substring(0, slash), op = path.substring(slash + 1);
            layer = layers.get(base);
            if (layer != null && op.equals("query")) return layer.query(p);
            if (layer != null && op.equals("applyEdits") && layer.editable) {
                if (!method.equals("POST")) return error(405, "applyEdits requires POST");
                return layer.applyEdits(p);
            }
            if (locators.containsKey(path)) return locatorInfo(locators.get(path));
            JSONObject loc = locators.get(base);
            if (loc != null && op.equals("suggest")) return suggest(loc, p);
            if (loc != null && op.equals("findAddressCandidates")) return candidates(loc, p);
            return error(404, "Service not found");
        } catch (RuntimeException | JSONException e) {
            return error(400, "Unable to complete operation.", String.valueOf(e.getMessage()));
        }
    }

    private static JSONObject error(int code, String message, String... details) throws JSONException {
        JSONObject e = new JSONObject().put("code", code).put("message", message);
        if (details.length > 0) e.put("details", new JSONArray(java.util.Arrays.asList(details)));
        return new JSONObject().put("error", e);
    }

    // ---------------------------------------------------------------- locators

    private static JSONObject locatorInfo(JSONObject loc) throws JSONException {
        JSONObject single = new JSONObject().put("name", "SingleLine").put("type", "esriFieldTypeString")
                .put("alias", "Single Line Input").put("required", false).put("length", 200);
        // currentVersion is a fixed 10.81 here, whereas ArcGIS Server reports its own release.
        return new JSONObject().put("currentVersion", 10.81).put("serviceDescription", loc.getString("description"))
                .put("addressFields", new JSONArray().put(single)).put("singleLineAddressField", single)
                .put("candidateFields", new JSONArray()
                        .put(new JSONObject().put("name", "Match_addr").put("type", "esriFieldTypeString"))
                        .put(new JSONObject().put("name", "Type").put("type", "esriFieldTypeString"))
                        .put(new JSONObject().put("name", "Score").put("type", "esriFieldTypeDouble")))
                .put("spatialReference", Geo.spatialReference())
                .put("capabilities", "Geocode,Suggest");
    }

    /** Places of a locator whose name contains text (case-insensitive) and that lie in searchExtent. */
    private static List<Integer> matches(JSONObject loc, String text, Map<String, String> p) throws JSONException {
        List<Integer> found = new ArrayList<>();
        String needle = text == null ? "" : text.trim().toLowerCase();
        if (needle.isEmpty()) return found;
        String extentParam = p.get("searchExtent");
        Geometry extent = extentParam == null || extentParam.isBlank() ? null : Geo.fromParam(extentParam, Geo.MERCATOR);
        JSONArray places = loc.getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            // A place matches only when its name contains the text, case-insensitively, with none
            // of the fuzzy matching of ArcGIS locators.
            if (!place.getString("name").toLowerCase().contains(needle)) continue;
            if (extent != null && !extent.intersects(Geo.fromEsri(place, Geo.MERCATOR))) continue;
            found.add(i);
        }
        return found;
    }

    private static int limit(Map<String, String> p, String name, int dflt) throws JSONException {
        String v = p.get(name);
        return v == null || v.isBlank() ? dflt : Integer.parseInt(v.trim());
    }

    private static JSONObject suggest(JSONObject loc, Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i : matches(loc, p.get("text"), p)) {
            // At most five suggestions are returned whatever maxSuggestions asks, and none carries
            // a magicKey, unlike ArcGIS locators, which honour maxSuggestions and return a
            // magicKey with each suggestion.
            if (out.length() >= 5) break;
            out.put(new JSONObject().put("text", loc.getJSONArray("places").getJSONObject(i).getString("name"))
                    .put("isCollection", false));
        }
        return new JSONObject().put("suggestions", out);
    }

    private static JSONObject candidates(JSONObject loc, Map<String, String> p) throws JSONException {
        String text = p.get("SingleLine");
        JSONArray places = loc.getJSONArray("places");
        List<JSONObject> found = new ArrayList<>();
        for (int i : matches(loc, text, p)) {
            JSONObject place = places.getJSONObject(i);
            String name = place.getString("name");
            // Scores are fixed at 100 for an exact name and 80 otherwise, while ArcGIS locators
            // compute a graded match score.
            int score = text != null && name.equalsIgnoreCase(text.trim()) ? 100 : 80;
            // The location is always given in Web Mercator; outSR, which ArcGIS locators honour,
            // is ignored.
            JSONObject at = Geo.toEsri(Geo.fromEsri(place, Geo.MERCATOR));
            // The candidate extent is always a 500 m square centred on the place, whatever the
            // place type.
            Envelope e = new Envelope(place.getDouble("x") - 250, place.getDouble("x") + 250, place.getDouble("y") - 250, place.getDouble("y") + 250);
            found.add(new JSONObject().put("address", name).put("location", at).put("score", score)
                    .put("attributes", new JSONObject().put("Match_addr", name).put("Type", place.optString("type"))
                            .put("Score", score).put("X", at.getDouble("x")).put("Y", at.getDouble("y")))
                    .put("extent", Geo.envelope(e)));
        }
        found.sort((a, b) -> b.optInt("score") - a.optInt("score"));
        JSONArray out = new JSONArray();
        for (JSONObject c : found) if (out.length() < limit(p, "maxLocations", 20)) out.put(c);
        return new JSONObject().put("spatialReference", Geo.spatialReference()).put("candidates", out);
    }

    // ---------------------------------------------------------------- SOAP web service

    /**
     * Reads a SOAP 1.1 request. Like an ASP.NET service, a parameter counts only when it is in the
     * method element's namespace (ksoap2 qualifies them when envelope.dotNet is set).
     */
    private static Response soap(byte[] body) throws JSONException {
        Element call;
        Map<String, String> args = new HashMap<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            Document doc = b.parse(new ByteArrayInputStream(body));
            Element bodyEl = child(doc.getDocumentElement(), SOAP_ENV, "Body");
            call = bodyEl == null ? null : child(bodyEl, null, null);
            if (!"Envelope".equals(doc.getDocumentElement().getLocalName()) || call == null) {
                return fault("soap:Client", "No SOAP body with a method element");
            }
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && java.util.Objects.equals(n.getNamespaceURI(), call.getNamespaceURI())) {
                    args.put(n.getLocalName(), n.getTextContent());
                }
            }
        } catch (Exception e) {
            return fault("soap:Client", "Unreadable SOAP request: " + e.getMessage());
        }
        // The method is chosen by the name of the body element and the SOAPAction header is never
        // read, whereas ASP.NET web services route by SOAPAction by default.
        String name = call.getLocalName(), result;
        switch (name) {
            case "android_getuserdetails": {
                JSONObject user = users.get(args.getOrDefault("mobileno", "").trim());
                result = user == null ? "" : user.toString();
                break;
            }
            case "android_changeIMGname":
                result = String.valueOf(renamePhotos(args));
                break;
            default:
                return fault("soap:Client", "Unknown method " + name);
        }
        String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
        return Response.text(200, "text/xml; charset=utf-8", envelope("<" + name + "Response xmlns=\"" + xml(ns).replace("\"", "&quot;") + "\"><"
                + name + "Result>" + xml(result) + "</" + name + "Result></" + name + "Response>"));
    }

    /** Renames <town>/Block <sub before '-'>/<sub>/Property Image/<old>.jpg to <new>.jpg, pairwise. */
    private static int renamePhotos(Map<String, String> a) throws JSONException {
        String town = a.getOrDefault("townname", "").trim(), sub = a.getOrDefault("subsectorid", "").trim();
        if (town.isEmpty() || sub.isEmpty()) return 0;
        String dir = town + "/Block " + sub.split("-")[0] + "/" + sub + "/Property Image/";
        String[] olds = a.getOrDefault("oldnames", "").split(","), news = a.getOrDefault("newnames", "").split(",");
        int renamed = 0;
        for (int i = 0; i < Math.min(olds.length, news.length); i++) {
            String from = jpg(olds[i].trim()), to = jpg(news[i].trim());
            if (from.equals(".jpg") || to.equals(".jpg")) continue;
            byte[] photo = photos.remove(photoKey(dir + from));
            if (photo != null) {
                photos.put(photoKey(dir + to), photo);
                renamed++;
            }
        }
        return renamed;
    }

    private static String jpg(String name) {
        return name.toLowerCase().endsWith(".jpg") ? name : name + ".jpg";
    }

    private static Element child(Element parent, String ns, String localName) throws JSONException {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()) && ns.equals(n.getNamespaceURI()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Response fault(String code, String message) throws JSONException {
        return Response.text(500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code
                + "</faultcode><faultstring>" + xml(message) + "</faultstring></soap:Fault>"));
    }

    private static String envelope(String bodyContent) throws JSONException {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + bodyContent + "</soap:Body></soap:Envelope>";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
