/*
 * Checks the app's data layer apart from its screens. It runs JsonHttpClient against a local echo
 * server, round-trips MapDetail and MoreApp through a Parcel and through Gson, and checks how
 * DownloadDialogFragment derives a file's extension.
 */
package com.car.modsmaps.maxminedev;

import android.os.Parcel;

import app.download.ui.DownloadDialogFragment;
import app.download.ui.JsonHttpClient;
import app.download.ui.MapDetail;
import app.download.ui.MoreApp;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DataTest extends AppHost {

    @Test
    public void requestJsonSendsParametersAsAQueryAndGivesNullWithoutAServerOrForPost() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // The echo replies with the raw query as a JSON string, or as JSON null when the
            // request had none, so the test sees exactly what the client sent.
            byte[] body = ("{\"query\":" + (query == null ? "null" : JSONObject.quote(query)) + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        echo.start();
        String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/data.json";
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "a b&c");
        // Form encoding turns the space into + and the & inside the value into %26, so the &
        // cannot split the parameter.
        assertEquals("q=a+b%26c", new JsonHttpClient().requestJson(url, "GET", params).getString("query"));
        params.put("page", "2");
        String both = new JsonHttpClient().requestJson(url, "GET", params).getString("query");
        // A HashMap keeps no fixed order, so either order of the two pairs is accepted.
        assertTrue(both.equals("q=a+b%26c&page=2") || both.equals("page=2&q=a+b%26c"));
        // An empty map sends no query at all, and the echo answers null.
        assertTrue(new JsonHttpClient().requestJson(url, "GET", new HashMap<>()).isNull("query"));
        // With the method POST the client returns null even though the server is still up.
        assertNull(new JsonHttpClient().requestJson(url, "POST", params));
        echo.stop(0);
        // Once the server is stopped the connection fails, and requestJson returns null instead of
        // throwing.
        assertNull(new JsonHttpClient().requestJson(url, "GET", new HashMap<>()));
    }

    @Test
    public void mapDetailAndMoreAppKeepTheirFieldsThroughAParcelAndGsonsShortKeys() {
        MapDetail map = new MapDetail(new ArrayList<>(Arrays.asList("1.png", "2.png")), "Title", "Text", new String[]{"a.mcworld"}, "folder");
        Parcel parcel = Parcel.obtain();
        map.writeToParcel(parcel, 0);
        // Reading must start where writing began, so the position is reset before the creator
        // reads.
        parcel.setDataPosition(0);
        MapDetail back = MapDetail.CREATOR.createFromParcel(parcel);
        String json = new Gson().toJson(map);
        // The expected JSON fixes both the short key names and their order: title is c and
        // description is b, the reverse of the constructor's order.
        assertEquals("{\"a\":[\"1.png\",\"2.png\"],\"c\":\"Title\",\"b\":\"Text\",\"e\":[\"a.mcworld\"],\"d\":\"folder\"}", json);
        for (MapDetail copy : new MapDetail[]{back, new Gson().fromJson(json, MapDetail.class)}) {
            assertEquals(map.images, copy.images);
            assertEquals("Title", copy.title);
            assertEquals("Text", copy.description);
            assertArrayEquals(map.tags, copy.tags);
            assertEquals("folder", copy.folder);
        }

        MoreApp app = new MoreApp("i.png", "Name", "com.other");
        parcel = Parcel.obtain();
        app.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        json = new Gson().toJson(app);
        assertEquals("{\"a\":\"i.png\",\"b\":\"Name\",\"c\":\"com.other\"}", json);
        // Both the parcel copy and the Gson copy must carry the same three values.
        for (MoreApp copy : new MoreApp[]{MoreApp.CREATOR.createFromParcel(parcel), new Gson().fromJson(json, MoreApp.class)}) {
            assertEquals("i.png", copy.imageUrl);
            assertEquals("Name", copy.title);
            assertEquals("com.other", copy.packageId);
        }
    }

    @Test
    public void fileExtensionIsTheLowerCaseEndingWithoutQueryEncodingOrPath() {
        DownloadDialogFragment dialog = new DownloadDialogFragment();
        // The ending is lower-cased and anything from a ? or a % on is cut. The part after a / is
        // dropped, so a.b/c gives b, and a name without a dot gives null.
        assertEquals("mcworld", dialog.getFileExtension("map.MCWORLD"));
        assertEquals("mp3", dialog.getFileExtension("song.mp3?foo=1.2"));
        assertEquals("zip", dialog.getFileExtension("pack.zip%20copy"));
        assertEquals("b", dialog.getFileExtension("a.b/c"));
        assertNull(dialog.getFileExtension("noextension"));
    }
}
