// Stand-in helper for the GIS server stand-in (GisServer): one feature layer or table held in
// memory, answering the ArcGIS REST layer resources as the app's clients use them: layer info,
// query (where, intersects filter, returnGeometry; a count statistic with groupBy and
// orderByFields) and applyEdits (adds and updates).
package gisserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;

final class Layer {
    static final String OID = "objectid";

    final String name;
    final String geometryType; // null for a table
    final boolean editable;
    final int id;
    final Map<String, String> fields = new LinkedHashMap<>(); // canonical name -> esri field type
    final List<JSONObject> features = new ArrayList<>();
    private int nextId = 1;

    /**
     * def: {"name", "geometryType" (absent for tables), "fields", "features"}. "fields" is either an
     * object {field: sample value} or the name of such an object in fieldSets. The type of each
     * field follows its sample value (string, integer or double number). Loaded features get the
     * sample value of every field they do not set themselves.
     */
    Layer(String path, JSONObject def, JSONObject fieldSets) throws JSONException {
        name = def.getString("name");
        geometryType = def.isNull("geometryType") ? null : def.getString("geometryType");
        editable = path.contains("/FeatureServer/");
        String last = path.substring(path.lastIndexOf('/') + 1);
        id = last.matches("\\d+") ? Integer.parseInt(last) : 0;
        Object f = def.get("fields");
        JSONObject samples = f instanceof String ? fieldSets.getJSONObject((String) f) : (JSONObject) f;
        fields.put(OID, "esriFieldTypeOID");
        for (Iterator<String> it = samples.keys(); it.hasNext(); ) {
            String field = it.next();
            Object v = samples.get(field);
            fields.put(field, v instanceof Double || v instanceof Float ? "esriFieldTypeDouble"
                    : v instanceof Number ? "esriFieldTypeInteger" : "esriFieldTypeString");
        }
        JSONArray list = def.optJSONArray("features");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject given = list.getJSONObject(i).getJSONObject("attributes");
            for (Iterator<String> it = given.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!fields.containsKey(key)) throw new IllegalStateException(path + ": unknown field " + key);
            }
            JSONObject attrs = new JSONObject();
            for (String field : fields.keySet()) {
                attrs.put(field, given.has(field) ? given.get(field) : samples.opt(field) == null ? JSONObject.NULL : samples.get(field));
            }
            JSONObject geometry = list.getJSONObject(i).optJSONObject("geometry");
            features.add(feature(attrs, geometry));
            nextId = Math.max(nextId, attrs.getInt(OID) + 1);
        }
    }

    private static JSONObject feature(JSONObject attrs, JSONObject geometry) throws JSONException {
        JSONObject f = new JSONObject().put("attributes", attrs);
        if (geometry != null) f.put("geometry", geometry);
        return f;
    }

    /** The canonical name of a field, matched case-insensitively; null when there is none. */
    String field(String name) {
        for (String f : fields.keySet()) if (f.equalsIgnoreCase(name.trim())) return f;
        return null;
    }

    Envelope extent() throws JSONException {
        Envelope e = new Envelope();
        for (JSONObject f : features) {
            JSONObject g = f.optJSONObject("geometry");
            if (g != null) e.expandToInclude(Geo.fromEsri(g, Geo.MERCATOR).getEnvelopeInternal());
        }
        return e;
    }

    JSONObject info(Envelope fallbackExtent) throws JSONException {
        Envelope e = extent();
        JSONObject o = new JSONObject()
                .put("currentVersion", 10.81).put("id", id).put("name", name)
                .put("type", geometryType == null ? "Table" : "Feature Layer")
                .put("geometryType", geometryType == null ? JSONObject.NULL : geometryType)
                .put("objectIdField", OID)
                .put("displayField", fields.size() > 1 ? new ArrayList<>(fields.keySet()).get(1) : OID)
                .put("fields", fieldList(new ArrayList<>(fields.keySet())))
                .put("extent", Geo.envelope(e.isNull() ? fallbackExtent : e))
                .put("capabilities", editable ? "Query,Create,Update,Editing" : "Query")
                .put("supportsStatistics", true).put("supportsAdvancedQueries", true)
                .put("maxRecordCount", 2000).put("hasAttachments", false);
        if (geometryType != null) o.put("spatialReference", Geo.spatialReference());
        return o;
    }

    private JSONArray fieldList(List<String> names) throws JSONException {
        JSONArray a = new JSONArray();
        for (String n : names) {
            JSONObject f = new JSONObject().put("name", n).put("type", fields.get(n)).put("alias", n);
            if (fields.get(n).equals("esriFieldTypeString")) f.put("length", 255);
            f.put("editable", !n.equals(OID)).put("nullable", !n.equals(OID));
            a.put(f);
        }
        return a;
    }

    // ---------------------------------------------------------------- query

    JSONObject query(Map<String, String> p) throws JSONException {
        Predicate<JSONObject> where = Where.parse(p.get("where"), this::field);
        int inSR = Geo.wkid(p.get("inSR"), Geo.MERCATOR);
        Geometry filter = blank(p.get("geometry")) ? null : Geo.fromParam(p.get("geometry"), inSR);
        String rel = blank(p.get("spatialRel")) ? "esriSpatialRelIntersects" : p.get("spatialRel").trim();
        // Only the intersects relation is accepted here and any other spatialRel throws, whereas
        // ArcGIS also answers relations such as contains, within, crosses, touches and overlaps.
        if (!rel.equals("esriSpatialRelIntersects")) throw new IllegalArgumentException("Unsupported spatialRel " + rel);

        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : features) {
            if (!where.test(f.getJSONObject("attributes"))) continue;
            if (filter != null) {
                JSONObject g = f.optJSONObject("geometry");
                if (g == null || !Geo.fromEsri(g, Geo.MERCATOR).intersects(filter)) continue;
            }
            rows.add(f);
        }
        if (!blank(p.get("outStatistics"))) return statistics(rows, p);

        // outFields is not read, so every field always comes back, whereas ArcGIS returns only the
        // fields named in outFields.
        List<String> out = new ArrayList<>(fields.keySet());
        boolean withGeometry = geometryType != null && !"false".equalsIgnoreCase(p.get("returnGeometry"));
        JSONArray list = new JSONArray();
        for (JSONObject f : rows) {
            JSONObject attrs = new JSONObject();
            for (String n : out) attrs.put(n, f.getJSONObject("attributes").get(n));
            JSONObject g = f.optJSONObject("geometry");
            // outSR is not read, so returned geometry is always in Web Mercator, whereas ArcGIS
            // projects it into the requested output spatial reference.
            list.put(feature(attrs, withGeometry && g != null ? Geo.toEsri(Geo.fromEsri(g, Geo.MERCATOR)) : null));
        }
        JSONObject result = new JSONObject().put("objectIdFieldName", OID);
        if (geometryType != null) {
            result.put("geometryType", geometryType).put("spatialReference", Geo.spatialReference());
        }
        // resultOffset and resultRecordCount are not read, and the maxRecordCount of 2000 in info
        // is never applied, so every matching row is returned and exceededTransferLimit is always
        // false; ArcGIS caps a page at maxRecordCount and sets the flag when more rows match.
        return result.put("fields", fieldList(out)).put("features", list).put("exceededTransferLimit", false);
    }

    /** Comparator for an orderByFields list "a ASC, b ASC"; names resolve through the given resolver. */
    private static Comparator<JSONObject> order(String spec, java.util.function.Function<String, String> resolve) throws JSONException {
        Comparator<JSONObject> c = (a, b) -> 0;
        if (blank(spec)) return c;
        for (String part : spec.split(",")) {
            String[] w = part.trim().split("\\s+");
            String f = resolve.apply(w[0]);
            if (f == null) throw new IllegalArgumentException("Invalid field in orderByFields: " + w[0]);
            // Only the field name of each orderByFields entry is used and a DESC keyword is
            // ignored, so the sort is always ascending, whereas ArcGIS sorts that field
            // descending.
            c = c.thenComparing((a, b) -> compareValues(a.opt(f), b.opt(f)));
        }
        return c;
    }

    private static int compareValues(Object a, Object b) {
        boolean an = a == null || a == JSONObject.NULL, bn = b == null || b == JSONObject.NULL;
        if (an || bn) return an == bn ? 0 : an ? -1 : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        int c = a.toString().compareToIgnoreCase(b.toString());
        return c != 0 ? c : a.toString().compareTo(b.toString());
    }

    // ---------------------------------------------------------------- statistics

    private JSONObject statistics(List<JSONObject> rows, Map<String, String> p) throws JSONException {
        JSONArray defs = new JSONArray(p.get("outStatistics"));
        List<String> groupBy = new ArrayList<>();
        if (!blank(p.get("groupByFieldsForStatistics"))) {
            for (String n : p.get("groupByFieldsForStatistics").split(",")) {
                String f = field(n);
                if (f == null) throw new IllegalArgumentException("Invalid field in groupByFieldsForStatistics: " + n.trim());
                groupBy.add(f);
            }
        }
        Map<List<String>, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject f : rows) {
            JSONObject a = f.getJSONObject("attributes");
            List<String> key = new ArrayList<>();
            for (String g : groupBy) key.add(a.isNull(g) ? null : a.get(g).toString());
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(a);
        }

        JSONArray outFieldList = fieldList(groupBy);
        List<String> names = new ArrayList<>(groupBy);
        List<JSONObject> results = new ArrayList<>();
        for (List<JSONObject> group : groups.values()) {
            JSONObject attrs = new JSONObject();
            for (String g : groupBy) attrs.put(g, group.get(0).get(g));
            for (int i = 0; i < defs.length(); i++) {
                JSONObject d = defs.getJSONObject(i);
                String type = d.getString("statisticType").toLowerCase();
                // Only count is supported and any other statisticType throws, whereas ArcGIS also
                // computes sum, min, max, avg, stddev and var.
                if (!type.equals("count")) throw new IllegalArgumentException("Unsupported statisticType " + type);
                String on = d.getString("onStatisticField").trim();
                String field = field(on);
                if (field == null) throw new IllegalArgumentException("Invalid onStatisticField " + on);
                String alias = d.getString("outStatisticFieldName");
                attrs.put(alias, count(field, group));
                if (results.isEmpty()) {
                    names.add(alias);
                    outFieldList.put(new JSONObject().put("name", alias).put("alias", alias).put("type", "esriFieldTypeInteger"));
                }
            }
            results.add(attrs);
        }
        // orderByFields is applied only to statistics results; a plain query returns rows in store
        // order, whereas ArcGIS also sorts plain query results.
        results.sort(order(p.get("orderByFields"), n -> {
            for (String k : names) if (k.equalsIgnoreCase(n.trim())) return k;
            return null;
        }));
        JSONArray list = new JSONArray();
        for (JSONObject a : results) list.put(new JSONObject().put("attributes", a));
        return new JSONObject().put("displayFieldName", "").put("fields", outFieldList).put("features", list);
    }

    /** How many rows have a value in field. */
    private static int count(String field, List<JSONObject> rows) {
        int count = 0;
        for (JSONObject r : rows) if (!r.isNull(field)) count++;
        return count;
    }

    // ---------------------------------------------------------------- applyEdits

    JSONObject applyEdits(Map<String, String> p) throws JSONException {
        // The deletes parameter is not read, and the response has no deleteResults array, whereas
        // ArcGIS applyEdits also removes the features listed in deletes and reports them there.
        JSONArray addResults = new JSONArray(), updateResults = new JSONArray();
        JSONArray adds = blank(p.get("adds")) ? new JSONArray() : new JSONArray(p.get("adds"));
        for (int i = 0; i < adds.length(); i++) {
            JSONObject add = adds.getJSONObject(i);
            JSONObject attrs = new JSONObject();
            for (String f : fields.keySet()) attrs.put(f, JSONObject.NULL);
            JSONObject geometry;
            try {
                geometry = geometry(add);
            } catch (RuntimeException e) {
                addResults.put(failure(JSONObject.NULL, 1000, "Invalid geometry: " + e.getMessage()));
                continue;
            }
            String error = setAttributes(attrs, add.optJSONObject("attributes"));
            if (error != null) {
                addResults.put(failure(JSONObject.NULL, 1000, error));
                continue;
            }
            int id = nextId++;
            attrs.put(OID, id);
            features.add(feature(attrs, geometry));
            addResults.put(new JSONObject().put("objectId", id).put("success", true));
        }
        JSONArray updates = blank(p.get("updates")) ? new JSONArray() : new JSONArray(p.get("updates"));
        for (int i = 0; i < updates.length(); i++) {
            JSONObject update = updates.getJSONObject(i);
            JSONObject given = update.optJSONObject("attributes");
            Object id = JSONObject.NULL;
            for (Iterator<String> it = given == null ? null : given.keys(); it != null && it.hasNext(); ) {
                String k = it.next();
                if (k.equalsIgnoreCase(OID)) id = given.get(k);
            }
            JSONObject target = find(id);
            if (target == null) {
                updateResults.put(failure(id, 1019, "Object is missing"));
                continue;
            }
            JSONObject geometry;
            try {
                geometry = geometry(update);
            } catch (RuntimeException e) {
                updateResults.put(failure(id, 1000, "Invalid geometry: " + e.getMessage()));
                continue;
            }
            String error = setAttributes(target.getJSONObject("attributes"), given);
            if (error != null) {
                updateResults.put(failure(id, 1000, error));
                continue;
            }
            if (geometry != null) target.put("geometry", geometry);
            updateResults.put(new JSONObject().put("objectId", target.getJSONObject("attributes").get(OID)).put("success", true));
        }
        return new JSONObject().put("addResults", addResults).put("updateResults", updateResults);
    }

    private static JSONObject failure(Object id, int code, String description) throws JSONException {
        return new JSONObject().put("objectId", id).put("success", false)
                .put("error", new JSONObject().put("code", code).put("description", description));
    }

    private JSONObject find(Object id) throws JSONException {
        if (id == null || id == JSONObject.NULL) return null;
        for (JSONObject f : features) {
            if (Where.compare(f.getJSONObject("attributes").get(OID), id instanceof Number ? id : id.toString()) == 0) return f;
        }
        return null;
    }

    /** The edit's geometry normalised to stored ESRI JSON (Web Mercator), or null. */
    private JSONObject geometry(JSONObject edit) throws JSONException {
        if (geometryType == null || edit.isNull("geometry")) return null;
        return Geo.toEsri(Geo.fromEsri(edit.getJSONObject("geometry"), Geo.MERCATOR));
    }

    /**
     * Copies the given attributes into attrs, coerced to the field types. Names match fields
     * case-insensitively; unknown names and the object id are ignored. Returns an error text or null.
     */
    private String setAttributes(JSONObject attrs, JSONObject given) throws JSONException {
        if (given == null) return null;
        JSONObject staged = new JSONObject();
        for (Iterator<String> it = given.keys(); it.hasNext(); ) {
            String key = it.next();
            String f = field(key);
            if (f == null || f.equals(OID)) continue;
            Object v = given.get(key);
            try {
                staged.put(f, coerce(fields.get(f), v));
            } catch (NumberFormatException e) {
                return "Invalid value for field " + f + ": " + v;
            }
        }
        for (Iterator<String> it = staged.keys(); it.hasNext(); ) {
            String f = it.next();
            attrs.put(f, staged.get(f));
        }
        return null;
    }

    private static Object coerce(String type, Object v) throws JSONException {
        if (v == null || v == JSONObject.NULL) return JSONObject.NULL;
        switch (type) {
            case "esriFieldTypeDouble":
                if (v instanceof Number) return ((Number) v).doubleValue();
                if (v.toString().isBlank()) return JSONObject.NULL;
                return Double.parseDouble(v.toString().trim());
            case "esriFieldTypeInteger":
                if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) return ((Number) v).intValue();
                if (v.toString().isBlank()) return JSONObject.NULL;
                return Integer.parseInt(v.toString().trim());
            default:
                return v.toString();
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }
}
