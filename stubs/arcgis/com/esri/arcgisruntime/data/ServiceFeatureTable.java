// Stand-in for the ArcGIS Runtime SDK class ServiceFeatureTable, written for this app.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.Async;
import com.esri.arcgisruntime.internal.Loader;
import com.esri.arcgisruntime.internal.Rest;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.security.UserCredential;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A client of one feature layer or table of the GIS server (ArcGIS REST JSON): load reads the layer
 * info, queries and statistics go to {url}/query, edits are kept locally until applyEditsAsync
 * posts them to {url}/applyEdits. All network work runs off the main thread.
 */
public class ServiceFeatureTable {
    private static final SpatialReference WEB_MERCATOR = SpatialReference.create(102100);

    private final String uri;
    private final Loader loader;
    private volatile JSONObject info;
    private final List<ArcGISFeature> pendingAdds = new ArrayList<>();
    private final List<ArcGISFeature> pendingUpdates = new ArrayList<>();

    public enum QueryFeatureFields {
        LOAD_ALL
    }

    public ServiceFeatureTable(String uri) {
        this.uri = uri;
        this.loader = new Loader(this, () -> info = Rest.get(uri, null, params("f", "json")));
    }

    /** Ignored: the GIS server stand-in asks for no credentials. */
    public void setCredential(UserCredential credential) {
    }

    public void loadAsync() {
        loader.load();
    }

    public void addDoneLoadingListener(Runnable listener) {
        loader.addDoneLoadingListener(listener);
    }

    public LoadStatus getLoadStatus() {
        return loader.status();
    }

    public ArcGISRuntimeException getLoadError() {
        return loader.error();
    }

    /** The layer info's name (null before loading). */
    public String getTableName() {
        JSONObject i = info;
        return i == null ? null : i.optString("name", null);
    }

    /** The layer info's extent (null before loading or for a table). */
    public Envelope getExtent() {
        JSONObject i = info;
        JSONObject e = i == null ? null : i.optJSONObject("extent");
        return e == null ? null : (Envelope) Geometry.fromJson(e.toString(), WEB_MERCATOR);
    }

    public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters query, QueryFeatureFields fields) {
        final String where = query.whereClause;
        final Geometry geometry = query.geometry;
        final boolean returnGeometry = query.returnGeometry;
        final QueryParameters.SpatialRelationship rel = query.spatialRelationship;
        return Async.submit(() -> {
            loader.await();
            Map<String, String> p = params("where", where);
            if (geometry != null) {
                Geometry g = toService(geometry);
                p.put("geometry", g.toJson());
                p.put("geometryType", "esriGeometry" + g.getGeometryType().name().charAt(0)
                        + g.getGeometryType().name().substring(1).toLowerCase(Locale.ROOT));
                p.put("inSR", "102100");
                p.put("spatialRel", rel.rest);
            }
            p.put("outFields", "*");
            p.put("returnGeometry", String.valueOf(returnGeometry));
            p.put("f", "json");
            JSONObject r = Rest.post(uri, "/query", p);
            Map<String, String> types = fieldTypes(r);
            SpatialReference sr = spatialReference(r);
            List<Feature> features = new ArrayList<>();
            JSONArray arr = r.optJSONArray("features");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject f = arr.getJSONObject(i);
                JSONObject g = f.optJSONObject("geometry");
                Geometry geom = g == null || g.length() == 0 ? null : Geometry.fromJson(g.toString(), sr);
                features.add(new ArcGISFeature(attributes(f.optJSONObject("attributes"), types), geom));
            }
            return new FeatureQueryResult(features);
        });
    }

    public ListenableFuture<StatisticsQueryResult> queryStatisticsAsync(StatisticsQueryParameters parameters) {
        return Async.submit(() -> {
            loader.await();
            JSONArray stats = new JSONArray();
            List<String> aliases = new ArrayList<>();
            for (StatisticDefinition d : parameters.statisticDefinitions) {
                stats.put(new JSONObject().put("statisticType", d.statisticType.rest)
                        .put("onStatisticField", d.fieldName).put("outStatisticFieldName", d.outputAlias));
                aliases.add(d.outputAlias.toLowerCase(Locale.ROOT));
            }
            Map<String, String> p = params("where", parameters.whereClause);
            p.put("outStatistics", stats.toString());
            p.put("groupByFieldsForStatistics", String.join(",", parameters.groupByFieldNames));
            List<String> order = new ArrayList<>();
            for (QueryParameters.OrderBy o : parameters.orderByFields) {
                order.add(o.fieldName + " ASC");
            }
            p.put("orderByFields", String.join(",", order));
            p.put("f", "json");
            JSONObject r = Rest.post(uri, "/query", p);
            Map<String, String> types = fieldTypes(r);
            List<StatisticRecord> records = new ArrayList<>();
            JSONArray arr = r.optJSONArray("features");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                Map<String, Object> all = attributes(arr.getJSONObject(i).optJSONObject("attributes"), types);
                Map<String, Object> group = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : all.entrySet()) {
                    if (!aliases.contains(e.getKey().toLowerCase(Locale.ROOT))) {
                        group.put(e.getKey(), e.getValue());
                    }
                }
                // Only the group values are kept; the SDK's StatisticRecord also returns the
                // computed statistics, which this stub drops.
                records.add(new StatisticRecord(group));
            }
            return new StatisticsQueryResult(records);
        });
    }

    /** A new feature of this table, not yet added or sent. */
    public Feature createFeature(Map<String, Object> attributes, Geometry geometry) {
        return new ArcGISFeature(new LinkedHashMap<>(attributes), geometry);
    }

    /** Queues the add locally; applyEditsAsync sends it. Fails if the table cannot load. */
    public ListenableFuture<Void> addFeatureAsync(Feature feature) {
        return queue(pendingAdds, feature);
    }

    /** Queues the update locally (its attributes are read when the edits are applied). */
    public ListenableFuture<Void> updateFeatureAsync(Feature feature) {
        return queue(pendingUpdates, feature);
    }

    private ListenableFuture<Void> queue(List<ArcGISFeature> list, Feature feature) {
        ArcGISFeature f = (ArcGISFeature) feature;
        synchronized (pendingAdds) {
            if (!containsSame(pendingAdds, f) && !containsSame(list, f)) {
                list.add(f);
            }
        }
        return Async.submit(() -> {
            try {
                loader.await();
            } catch (RuntimeException e) {
                synchronized (pendingAdds) {
                    list.remove(f);
                }
                throw e;
            }
            return null;
        });
    }

    private static boolean containsSame(List<ArcGISFeature> list, ArcGISFeature f) {
        for (ArcGISFeature x : list) {
            if (x == f) {
                return true;
            }
        }
        return false;
    }

    /** Posts the queued adds and updates; one result per edit, adds first. */
    public ListenableFuture<List<FeatureEditResult>> applyEditsAsync() {
        return Async.submit(() -> {
            loader.await();
            List<ArcGISFeature> adds;
            List<ArcGISFeature> updates;
            synchronized (pendingAdds) {
                adds = new ArrayList<>(pendingAdds);
                updates = new ArrayList<>(pendingUpdates);
            }
            List<FeatureEditResult> results = new ArrayList<>();
            if (adds.isEmpty() && updates.isEmpty()) {
                return results;
            }
            String oidField = info.optString("objectIdField", "objectid");
            Map<String, String> p = params("f", "json");
            if (!adds.isEmpty()) {
                p.put("adds", editsJson(adds, oidField, true).toString());
            }
            if (!updates.isEmpty()) {
                p.put("updates", editsJson(updates, oidField, false).toString());
            }
            JSONObject r = Rest.post(uri, "/applyEdits", p);
            synchronized (pendingAdds) {
                pendingAdds.removeAll(adds);
                pendingUpdates.removeAll(updates);
            }
            JSONArray addResults = r.optJSONArray("addResults");
            for (int i = 0; i < adds.size(); i++) {
                JSONObject res = addResults == null ? null : addResults.optJSONObject(i);
                if (res != null && res.optBoolean("success") && res.has("objectId")) {
                    adds.get(i).attributes.put(oidField, value(res.get("objectId"), "esriFieldTypeOID"));
                }
                results.add(result(res));
            }
            JSONArray updateResults = r.optJSONArray("updateResults");
            for (int i = 0; i < updates.size(); i++) {
                results.add(result(updateResults == null ? null : updateResults.optJSONObject(i)));
            }
            return results;
        });
    }

    /** True once loaded when the layer info's capabilities include Update (or name none). */
    public boolean canUpdate(Feature feature) {
        JSONObject i = info;
        if (feature == null || i == null || loader.status() != LoadStatus.LOADED) {
            return false;
        }
        String caps = i.optString("capabilities", null);
        return caps == null || caps.toLowerCase(Locale.ROOT).contains("update");
    }

    private static FeatureEditResult result(JSONObject res) {
        if (res == null) {
            return new FeatureEditResult(new ArcGISRuntimeException("No result for the edit", null));
        }
        if (res.optBoolean("success")) {
            return new FeatureEditResult(null);
        }
        JSONObject err = res.optJSONObject("error");
        String msg = err == null ? "Edit failed" : err.optString("description", err.optString("message", "Edit failed"));
        return new FeatureEditResult(new ArcGISRuntimeException(msg, null));
    }

    private JSONArray editsJson(List<ArcGISFeature> features, String oidField, boolean add) throws JSONException {
        boolean spatial = !info.isNull("geometryType") && !info.optString("geometryType").isEmpty();
        JSONArray arr = new JSONArray();
        for (ArcGISFeature f : features) {
            JSONObject attrs = new JSONObject();
            for (Map.Entry<String, Object> e : f.attributes.entrySet()) {
                if (!(add && e.getKey().equalsIgnoreCase(oidField))) {
                    attrs.put(e.getKey(), jsonValue(e.getValue()));
                }
            }
            JSONObject o = new JSONObject().put("attributes", attrs);
            if (spatial && f.geometry != null) {
                o.put("geometry", new JSONObject(toService(f.geometry).toJson()));
            }
            arr.put(o);
        }
        return arr;
    }

    private static Object jsonValue(Object v) {
        if (v == null) {
            return JSONObject.NULL;
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return Double.isNaN(d) || Double.isInfinite(d) ? JSONObject.NULL : v;
        }
        if (v instanceof Number || v instanceof String || v instanceof Boolean) {
            return v;
        }
        return v.toString();
    }

    /** Geometry in the service's Web Mercator when it is in a known spatial reference. */
    private static Geometry toService(Geometry g) {
        SpatialReference sr = g.getSpatialReference();
        return sr == null ? g : GeometryEngine.project(g, WEB_MERCATOR);
    }

    private SpatialReference spatialReference(JSONObject response) {
        JSONObject sr = response.optJSONObject("spatialReference");
        return sr != null && sr.has("wkid") ? SpatialReference.create(sr.optInt("wkid")) : WEB_MERCATOR;
    }

    /** Field name (lower case) -> esriFieldType, from the response, else from the layer info. */
    private Map<String, String> fieldTypes(JSONObject response) {
        Map<String, String> types = new HashMap<>();
        for (JSONObject src : new JSONObject[] {info, response}) {
            JSONArray fields = src == null ? null : src.optJSONArray("fields");
            for (int i = 0; fields != null && i < fields.length(); i++) {
                JSONObject f = fields.optJSONObject(i);
                if (f != null) {
                    types.put(f.optString("name").toLowerCase(Locale.ROOT), f.optString("type"));
                }
            }
        }
        return types;
    }

    /** JSON attributes to a map keeping the names' case: null stays null, numbers typed by field. */
    private static Map<String, Object> attributes(JSONObject json, Map<String, String> types) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (json == null) {
            return out;
        }
        JSONArray names = json.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            String name = names.optString(i);
            Object v = json.opt(name);
            String type = types.get(name.toLowerCase(Locale.ROOT));
            out.put(name, value(v, type == null ? "" : type));
        }
        return out;
    }

    private static Object value(Object v, String type) {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        switch (type) {
            case "esriFieldTypeDouble":
                return v instanceof Number ? (Object) ((Number) v).doubleValue() : v;
            case "esriFieldTypeString":
                return v.toString();
            default:
                break;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            double d = n.doubleValue();
            boolean integral = !(v instanceof Double || v instanceof Float) || d == Math.rint(d);
            boolean intType = type.equals("esriFieldTypeInteger") || type.equals("esriFieldTypeOID");
            if (integral && (intType || !(v instanceof Double || v instanceof Float))) {
                long l = n.longValue();
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            return d;
        }
        return v;
    }

    private static Map<String, String> params(String key, String value) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put(key, value);
        return p;
    }
}
