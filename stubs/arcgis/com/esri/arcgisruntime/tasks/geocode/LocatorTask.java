// Stand-in for the ArcGIS Runtime SDK class LocatorTask, written for this app.
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.Async;
import com.esri.arcgisruntime.internal.Loader;
import com.esri.arcgisruntime.internal.Rest;
import com.esri.arcgisruntime.loadable.LoadStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A client of a geocode service of the GIS server: load reads {url}?f=json, suggestAsync calls
 * {url}/suggest, geocodeAsync calls {url}/findAddressCandidates (results in Web Mercator). Work runs
 * off the main thread; a locator that is not loaded is loaded first.
 */
public class LocatorTask {
    private static final SpatialReference WEB_MERCATOR = SpatialReference.create(102100);

    private final String uri;
    private final Loader loader;

    public LocatorTask(String uri) {
        this.uri = uri;
        this.loader = new Loader(this, () -> Rest.get(uri, null, params()));
    }

    public void loadAsync() {
        loader.load();
    }

    public void retryLoadAsync() {
        loader.retry();
    }

    public void addDoneLoadingListener(Runnable listener) {
        loader.addDoneLoadingListener(listener);
    }

    public LoadStatus getLoadStatus() {
        return loader.status();
    }

    public ListenableFuture<List<SuggestResult>> suggestAsync(String searchText, SuggestParameters parameters) {
        final Geometry area = parameters.searchArea;
        final String country = parameters.countryCode;
        return Async.submit(() -> {
            loader.await();
            Map<String, String> p = params();
            p.put("text", searchText);
            p.put("searchExtent", extentJson(area));
            p.put("countryCode", country);
            JSONArray arr = Rest.get(uri, "/suggest", p).optJSONArray("suggestions");
            List<SuggestResult> results = new ArrayList<>();
            for (int i = 0; arr != null && i < arr.length(); i++) {
                // Only the text is kept; the SDK result also holds the magic key that lets a
                // chosen suggestion be geocoded directly.
                results.add(new SuggestResult(arr.getJSONObject(i).optString("text")));
            }
            return results;
        });
    }

    public ListenableFuture<List<GeocodeResult>> geocodeAsync(String searchText, GeocodeParameters parameters) {
        final GeocodeParameters gp = parameters == null ? new GeocodeParameters() : parameters;
        final List<String> outFields = new ArrayList<>(gp.resultAttributeNames);
        final Geometry area = gp.searchArea;
        final String country = gp.countryCode;
        final int max = gp.maxResults;
        return Async.submit(() -> {
            loader.await();
            Map<String, String> p = params();
            p.put("SingleLine", searchText);
            p.put("outFields", outFields.isEmpty() ? null : String.join(",", outFields));
            p.put("maxLocations", max > 0 ? String.valueOf(max) : null);
            p.put("searchExtent", extentJson(area));
            p.put("countryCode", country);
            p.put("outSR", "102100");
            JSONObject r = Rest.get(uri, "/findAddressCandidates", p);
            JSONObject srJson = r.optJSONObject("spatialReference");
            SpatialReference sr = srJson != null && srJson.has("wkid") ? SpatialReference.create(srJson.getInt("wkid")) : WEB_MERCATOR;
            JSONArray arr = r.optJSONArray("candidates");
            List<GeocodeResult> results = new ArrayList<>();
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject c = arr.getJSONObject(i);
                JSONObject loc = c.optJSONObject("location");
                Point point = loc == null ? null : (Point) GeometryEngine.project(
                        new Point(loc.getDouble("x"), loc.getDouble("y"), sr), WEB_MERCATOR);
                // Only address and location are read; attributes the server returns for outFields
                // are dropped, while SDK results carry them in getAttributes.
                results.add(new GeocodeResult(c.optString("address"), point));
            }
            return results;
        });
    }

    private static String extentJson(Geometry area) {
        return area == null ? null : GeometryEngine.project(area, WEB_MERCATOR).getExtent().toJson();
    }

    private static Map<String, String> params() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("f", "json");
        return p;
    }
}
