package app.download.ui;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {

    public StringBuilder sb;
    public HttpURLConnection urlConnection;
    public JSONObject json = null;


    /**
     * Only "GET" opens a connection. Parameters go into the query string, and the JSON object is
     * returned once a response body has been parsed; otherwise null.
     */
    public JSONObject requestJson(String surl, String method, HashMap<String, String> params) {
        // Nothing of an earlier call on this client may stand in for this one's response
        sb = null;
        json = null;
        urlConnection = null;
        StringBuilder bodyBuilder = new StringBuilder();
        // Перебрать параметры
        int i = 0;
        for (String key : params.keySet()) {
            // Добавить параметр
            try {
                // Построить параметры
                if (i != 0) {
                    // Содержание будет содержать несколько значений параметров, требуемых для разделения
                    bodyBuilder.append("&");
                }
                // Only values are URL-encoded; keys are appended as given. For example {"q":"a b"}
                // becomes "q=a+b".
                bodyBuilder.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }

        //Здесь затем дифференцировать метод
        if (method.equals("GET")) {
            // Спсикок параметров метода GET
            String urlGet = surl;
            // With no parameters, the URL is used without a trailing "?".
            if(bodyBuilder.length()!=0){
                urlGet = urlGet + "?" + bodyBuilder.toString();
            }
            //Создание URL объекта
            URL url = null;
            try {
                url = new URL(urlGet);
                //Вызвать HttpURLConnection
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
                // The timeout is in milliseconds, so 1500000 means 25 minutes.
                urlConnection.setConnectTimeout(1500000);
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // No connection was opened (another method, or a malformed URL)
        if (urlConnection == null)
            return json;

        // Обработать данные, которые возвращает Интернет
        try {
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            // readLine strips line breaks, so lines are joined with no separator. This is harmless
            // for JSON.
            sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        urlConnection.disconnect();

        //Разобрать вернутые данные

        try {
            // Parses only when a response body has been read into sb.
            if(sb != null){
                json = new JSONObject(sb.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
