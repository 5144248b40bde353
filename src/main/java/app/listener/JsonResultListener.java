/*
 * Callback for parsed request results, given as a JSON object or a JSON array, each paired with
 * the request tag.
 */
package app.listener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonResultListener {
    public void onResult(JSONObject result, String strRequestTag);

    public void onArrayResult(JSONArray result, String strRequestTag);

}
