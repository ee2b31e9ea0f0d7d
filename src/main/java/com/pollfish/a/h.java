/*
 * Fills an HTML template in the background, then shows it. doInBackground replaces each key of the
 * replacements map with its value throughout html. onPostExecute, on the UI thread, passes the
 * result to webView's loadDataWithBaseURL only when that step returned true. Both callbacks
 * delegate to the a overloads.
 */
package com.pollfish.a;

import android.graphics.Color;
import android.os.AsyncTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Internal class used to fill an HTML template and load it into the Web View
 *
 */
public class h extends AsyncTask {

    private String html = null;
    private HashMap<String, String> replacements = null;
    private com.pollfish.e.b webView = null;
    private String filePath = null;

    public h(String html, HashMap<String, String> replacements, com.pollfish.e.b webView, String filePath) {
        this.html = html;
        this.replacements = replacements;
        this.webView = webView;
        this.filePath = filePath;
    }


    protected Boolean a(String... templates) {
        if (html == null) {
            return false;
        } else {
            try {
                if (replacements != null) {
                    Iterator<Map.Entry<String, String>> iterator;
                    for (iterator = replacements.entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry<String, String> pairs = iterator.next();
                        String find = pairs.getKey();
                        String replace = pairs.getValue();

                        // The entry is removed from the caller's own map, so that map is empty
                        // after a successful run.
                        iterator.remove();

                        // Placeholders and values are plain text.
                        html = html.replace(find, replace);
                    }
                }
            } catch (Exception e) {
                // A failure partway leaves html partly replaced; returning false keeps it from
                // being loaded.
                return false;
            }
        }

        return true;
    }

    protected void a(Boolean result) {
        if (result) {
            String baseUrl = "file:///" + this.filePath;
            webView.loadDataWithBaseURL(baseUrl, this.html, "text/html", "utf-8", null);
            webView.setBackgroundColor(Color.TRANSPARENT);
        }

        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Copies the raw Object[] into a String[]; a non-String argument makes Arrays.copyOf throw
        // ArrayStoreException.
        return a(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        a((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
