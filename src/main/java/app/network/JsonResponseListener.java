/*
 * Volley success listener that parses a string response as a JSON array and passes it, with the
 * request type, to the context, which must implement JsonArrayListener; the dialog is dismissed
 * afterwards.
 */
package app.network;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import app.listener.JsonArrayListener;

import com.android.volley.Response;

import org.json.JSONArray;

public final class JsonResponseListener implements Response.Listener{
    public final String requestType;
    public final Context context;
    public final boolean dismissOnError;
    public final Dialog dialog;
    public JsonResponseListener(String requestType, Context context, boolean dismissOnError, Dialog dialog){
        this.requestType = requestType;
        this.context = context;
        this.dismissOnError = dismissOnError;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast sits outside the try, so a non-string response is not caught here.
        String s = (String) response;
        try{
            Log.e("API_ERROR",requestType+"\t"+s);
            JSONArray jsonObject=new JSONArray(s);
            ((JsonArrayListener)context).onArrayResult2(jsonObject,requestType);
        }catch (Exception e){
            e.printStackTrace();
            if(dismissOnError){
                dialog.dismiss();
            }
        }
        dialog.dismiss();

    }
}
