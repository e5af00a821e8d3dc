/*
 * Robolectric tests of the main screen's place search, search-layer choice and help menu. open()
 * builds a signed-in MainActivity and keeps the action bar's menu, which searchBox and select then
 * use, so every test calls it first. Suggestion and layer lists are read from the child_linear
 * container under the search box. Results are read from MainActivity's static graphicsLayer and
 * from the map view's scale and centre. Anything that finishes later is awaited with waitFor
 * before it is asserted.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class SearchTest extends AppTestBase {

    /**
     * Set by open(); both stay null until then, so the helpers below fail if a test skips it.
     */
    private MainActivity activity;
    private Menu menu;

    private void open() {
        // setup() drives the activity through create, start and resume with the intent that
        // MainActivityTest.signedIn() gives.
        activity = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup().get();
        // The app's onCreateOptionsMenu does not call super, so the shadow keeps no menu: take the
        // one the action bar shows, once its deferred menu creation has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /** Opens the action-bar search box and returns it. */
    private SearchView searchBox() {
        // Expanding the item puts the search box on screen before the test types into it.
        MenuItem item = menu.findItem(R.id.action_search);
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    private void select(int itemId) {
        // Calls the activity's menu handler directly, as the action bar does on a tap, with the
        // item from the kept menu.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
    }

    private ListView listUnderSearchBox(int listId) {
        LinearLayout childLinear = activity.findViewById(R.id.child_linear);
        // child_linear holds at most the list shown under the search box. With no child there is
        // no list and the result is null, as it also is when the child shown is a different list
        // from listId.
        return childLinear.getChildCount() == 0 ? null : childLinear.findViewById(listId);
    }

    private static void tapRow(ListView list, int row) {
        // performItemClick needs a row view, so one is built from the adapter with no recycled
        // view; the row number doubles as the item id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones. A
     * missing field or refused access becomes an AssertionError, so the test fails with the cause.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The label shown by the last search, once the pin and the label are on the map. */
    private String shownLabel() {
        // Exactly two graphics means the pin and the label are both there, with the label second.
        // Any other count means the search has not finished, so null is returned.
        if (MainActivity.graphicsLayer.getGraphics().size() != 2) {
            return null;
        }
        Graphic label = MainActivity.graphicsLayer.getGraphics().get(1);
        // Reads the label graphic's symbol, then that symbol's text, through private fields.
        return (String) field(field(label, "symbol"), "text");
    }

    /** The map point at the centre of the map view. */
    private Point mapCentre() {
        MapView map = activity.findViewById(R.id.mapView);
        // Integer halves of the view's size give the pixel at its centre, which is then converted
        // to map coordinates; for a 1080 by 1920 view that is pixel (540, 960).
        return map.screenToLocation(new android.graphics.Point(map.getWidth() / 2, map.getHeight() / 2));
    }

    @Test
    public void typingListsSuggestionsAndTappingOrSubmittingShowsThePlace() {
        open();
        SearchView search = searchBox();
        search.setQuery("civil", false);
        // The list can appear before its rows are filled, so both the list and a count of exactly
        // one row are checked.
        waitFor("suggestions", () -> listUnderSearchBox(R.id.listViewsearch) != null
                && listUnderSearchBox(R.id.listViewsearch).getAdapter().getCount() == 1);
        ListView suggestions = listUnderSearchBox(R.id.listViewsearch);
        assertEquals("Civil Hospital, SAMPLEPUR", suggestions.getAdapter().getItem(0));

        // Tapping the only suggestion must place the pin and label, close the list and move the
        // map.
        tapRow(suggestions, 0);
        waitFor("the pin and label", () -> shownLabel() != null);
        assertEquals("Civil Hospital, SAMPLEPUR", shownLabel());
        // No children in child_linear means the suggestion list was removed after the tap.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.child_linear)).getChildCount());
        assertEquals(10000, ((MapView) activity.findViewById(R.id.mapView)).getMapScale(), 1e-6);
        // Centre coordinates are checked to within one map unit.
        assertEquals(8443233.75, mapCentre().getX(), 1);
        assertEquals(3619535.96, mapCentre().getY(), 1);

        // Submitting replaces the first result, because shownLabel still needs exactly two
        // graphics. The centre moves north by 3620351.76 − 3619535.96 = 815.80 units.
        search.setQuery("Bus Stand", true);
        waitFor("the next pin and label", () -> "Bus Stand, SAMPLEPUR".equals(shownLabel()));
        assertEquals(3620351.76, mapCentre().getY(), 1);
    }

    @Test
    public void submittingBeforeAnySuggestionHasComeShowsThePlace() {
        open();
        // Submits at once, without waiting for the suggestion list, to cover a query sent before
        // any suggestion arrives.
        searchBox().setQuery("Bus Stand", true);
        waitFor("the pin and label", () -> "Bus Stand, SAMPLEPUR".equals(shownLabel()));
    }

    @Test
    public void aSearchWithNoMatchSaysLocationNotFoundWithTheText() {
        open();
        SearchView search = searchBox();
        search.setQuery("Nowhere", false);
        // Waits only for the list to exist, empty or not, so the submit below comes after the
        // suggestion lookup has answered.
        waitFor("the (empty) suggestion list", () -> listUnderSearchBox(R.id.listViewsearch) != null);
        search.setQuery("Nowhere", true);
        waitFor("the not-found toast", () -> ShadowToast.showedToast("Location not found: Nowhere"));
        // A search with no match adds neither a pin nor a label.
        assertEquals(0, MainActivity.graphicsLayer.getGraphics().size());
    }

    @Test
    public void searchLayerChoiceSetsTheHintAndTheLocator() {
        open();
        SearchView search = searchBox();
        // The toggle item opens the layer list in child_linear; the search box was expanded first,
        // so its hint can be checked afterwards.
        select(R.id.action_searchLayerToggle);
        ListView layers = listUnderSearchBox(R.id.searchLayerList);
        assertEquals(2, layers.getAdapter().getCount());
        assertEquals("Places", layers.getAdapter().getItem(0));
        assertEquals("Localities", layers.getAdapter().getItem(1));

        // Row 1 is Localities. Choosing it changes the hint, closes the list and makes the next
        // suggestions come from localities.
        tapRow(layers, 1);
        assertEquals("Search localities", search.getQueryHint().toString());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.child_linear)).getChildCount());
        search.setQuery("Model", false);
        waitFor("suggestions", () -> listUnderSearchBox(R.id.listViewsearch) != null
                && listUnderSearchBox(R.id.listViewsearch).getAdapter().getCount() == 1);
        assertEquals("Model Town, SAMPLEPUR", listUnderSearchBox(R.id.listViewsearch).getAdapter().getItem(0));
        search.setQuery("Model Town", true);
        waitFor("the pin and label", () -> shownLabel() != null);
        assertEquals("Model Town, SAMPLEPUR", shownLabel());
    }

    @Test
    public void helpManualOpensThePdfOrSaysItCannot() {
        open();
        select(R.id.helpManual);
        // getNextStartedActivity removes the intent it returns.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://localhost:8090/help/punjab_android.pdf", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());

        // With activity checking on, startActivity throws ActivityNotFoundException when no
        // activity matches the intent, as none does here, so the next select takes the failure
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(R.id.helpManual);
        // Waits for any toast, then checks its text.
        waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to open Help Manual", ShadowToast.getTextOfLatestToast());
    }
}
