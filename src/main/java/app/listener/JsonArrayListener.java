/*
 * Callback that receives a parsed JSON array and the tag of the request that produced it.
 */
package app.listener;

import org.json.JSONArray;

public interface JsonArrayListener {
    public void onArrayResult2(JSONArray result, String strRequestTag);

}
