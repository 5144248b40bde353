/*
 * Provides static helpers for an Android app, mostly in three groups. The fetch methods POST a
 * parameter map through Volley on the application-wide request queue, optionally showing a
 * progress dialog, and hand the tag, the show flag and that dialog to a pair of response and error
 * listeners. The Parcel methods write and read a field format where each field starts with a
 * header int: the field id in the low 16 bits, and either the size in the high 16 bits or all ones
 * there with the size in the next int. Writers call writeObjectHeader, write the payload, then
 * pass the returned position to finishObjectWrite. Readers turn a header into a size with readSize
 * and jump to the start plus that size after each field. The rest covers network and device
 * checks, preference readers, RecyclerView scrollbar math, HTTP helpers and precondition checks,
 * with static fields caching feature checks and reflection lookups.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.internal.view.SupportMenu;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v7.view.menu.MenuWrapperFactory;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TooltipCompat;
import android.support.v7.widget.WithHint;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import app.network.AlertDismissClickListener;
import app.network.DialogErrorAuthListener;
import app.network.DialogErrorLogoutListener;
import app.network.DialogErrorRedirectListener;
import app.network.DialogFailureListener;
import app.network.DialogJsonCodeResponseListener;
import app.network.DialogJsonFeedbackResponseListener;
import app.network.DialogJsonResponseWith404Listener;
import app.network.DialogJsonResultResponseListener;
import app.network.DismissClickListener;
import app.network.HashMapFormRequest;
import app.network.HashMapParamsRequest;
import app.network.HashMapPostRequest;
import app.network.HeaderMapRequestA;
import app.network.HeaderMapRequestB;
import app.network.HeaderMapRequestD;
import app.network.HeaderMapRequestE;
import app.network.HeaderMapRequestF;
import app.network.JsonParamsRequest;
import app.network.PostParamsRequest;
import app.network.ProgressDialogErrorListener;
import app.network.ProgressDialogFailureListener;
import app.network.ProgressDialogVolleyErrorListener;
import app.network.ProgressErrorListener;
import app.network.ProgressErrorLogoutListener;
import app.network.ProgressErrorRedirectListener;
import app.network.ProgressJsonArrayResponseListener;
import app.network.ProgressJsonCrossingResponseListener;
import app.network.ProgressJsonErrorListener;
import app.network.ProgressJsonResponseListener;
import app.network.ProgressJsonSimpleResponseListener;
import app.network.ProgressJsonStatusResponseListener;

import app.ui.CancelDialogListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import app.util2.AppHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.utils.MyApplicationController;

/**
 * Has only static members; the state kept between calls lives in static fields: feature-check
 * results, reflection lookups and the last login SharedPreferences handle.
 */
public class AppUtils {

    /**
     * Sends paramsMap through HashMapFormRequest; DialogJsonResultResponseListener gets the
     * response and DialogErrorAuthListener the error. The dialog is built even when
     * showProgressDialog is false, so both listeners always receive a non-null dialog together
     * with the flag.
     */
    public static void fetchActivityTypes(final Context context, final String tag,
                                          final boolean showProgressDialog,
                                          final Map<String, String> paramsMap) {

        final Dialog progressDialog = new Dialog(context, R.style.NewDialog);
        // The progress layout is set only when the dialog is shown, so with the flag false the
        // dialog stays an empty window that is never displayed.
        if (showProgressDialog) {
            progressDialog.setContentView(R.layout.progress_dialog_layout);
            progressDialog.show();
        }
        String url = "https://api.service.example/API_NEW/" + "get_all_activity_type.php";
        // add() only enqueues, so this method returns before any response arrives, and all later
        // work happens in the listeners.
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HashMapFormRequest request = new HashMapFormRequest(Request.Method.POST, url,
                new DialogJsonResultResponseListener(tag, showProgressDialog, progressDialog, context),
                new DialogErrorAuthListener(showProgressDialog, progressDialog, context), paramsMap);
        // Volley's DefaultRetryPolicy with a 500000 ms timeout, one retry and backoff multiplier
        // 1: the retry's timeout grows by 500000 times 1, to 1000000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Same flow with a plain ProgressDialog, HeaderMapRequestF, ProgressJsonStatusResponseListener
     * for responses and ProgressErrorListener for errors.
     */
    public static void fetchKptlApi(final Context context, final String tag,
                                          final boolean showProgressDialog,
                                          final Map<String, String> paramsMap) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // Not cancelable, so back press cannot close it while the request is pending, and nothing
        // in this method closes it; both listeners receive it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        if (showProgressDialog) {
            progressDialog.show();
        }
        String url = "https://api.service.example/API_NEW/" + "kptl_android_api.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HeaderMapRequestF request = new HeaderMapRequestF(Request.Method.POST, url,
                new ProgressJsonStatusResponseListener(tag, showProgressDialog, progressDialog, context),
                new ProgressErrorListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Uses HeaderMapRequestD with DialogJsonResponseWith404Listener and DialogFailureListener.
     */
    public static void fetchRouteSurveyMarkers(final Context context, final String tag,
                                               final boolean showProgressDialog,
                                               final Map<String, String> paramsMap) {

        final Dialog progressDialog = new Dialog(context, R.style.NewDialog);
        // Unlike fetchActivityTypes, the layout is set before the flag check, so the dialog has
        // its content even when it is not shown.
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        if (showProgressDialog) {
            progressDialog.show();
        }
        String url = "https://api.service.example/API_NEW/" + "route_survey_marker_api.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HeaderMapRequestD request = new HeaderMapRequestD(Request.Method.POST, url,
                new DialogJsonResponseWith404Listener(tag, showProgressDialog, progressDialog, context),
                new DialogFailureListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Uses JsonParamsRequest with ProgressJsonArrayResponseListener and
     * ProgressErrorLogoutListener; the response listener takes context before the flag and dialog.
     */
    public static void fetchKptlData(final Context context, final String tag,
                                     final boolean showProgressDialog,
                                     final Map<String, String> paramsMap) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        if (showProgressDialog) {
            progressDialog.show();
        }
        // This path is built without the API_NEW segment that the other fetchers use.
        String url = "https://api.service.example/" + "kptl_android_api.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        JsonParamsRequest request = new JsonParamsRequest(Request.Method.POST, url,
                new ProgressJsonArrayResponseListener(tag, context, showProgressDialog, progressDialog),
                new ProgressErrorLogoutListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Uses HashMapPostRequest with DialogJsonFeedbackResponseListener and
     * DialogErrorRedirectListener.
     */
    public static void fetchHtActivities(final Context context, final String tag,
                                         final boolean showProgressDialog,
                                         final Map<String, String> paramsMap) {

        final Dialog progressDialog = new Dialog(context, R.style.NewDialog);
        if (showProgressDialog) {
            progressDialog.setContentView(R.layout.progress_dialog_layout);
            progressDialog.show();
        }
        String url = "https://api.service.example/API_NEW/" + "ht_activity_restapi.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HashMapPostRequest request = new HashMapPostRequest(Request.Method.POST, url,
                new DialogJsonFeedbackResponseListener(tag, showProgressDialog, progressDialog, context),
                new DialogErrorRedirectListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Takes a HashMap rather than a Map and pairs HashMapParamsRequest with
     * DialogJsonCodeResponseListener and DialogErrorLogoutListener.
     */
    public static void fetchActivityTypesDebug(final Context context, final String tag,
                                               final boolean showProgressDialog,
                                               final HashMap<String, String> paramsMap) {

        // Logs the parameters at error level before anything else; a null paramsMap throws
        // NullPointerException here, before any dialog or request exists.
        Log.e("RequestParams", paramsMap.toString());

        final Dialog progressDialog = new Dialog(context, R.style.NewDialog);
        if (showProgressDialog) {
            progressDialog.setContentView(R.layout.progress_dialog_layout);
            progressDialog.show();
        }

        String url = "https://api.service.example/API_NEW/" + "get_all_activity_type.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HashMapParamsRequest request = new HashMapParamsRequest(Request.Method.POST, url,
                new DialogJsonCodeResponseListener(tag, showProgressDialog, progressDialog, context),
                new DialogErrorLogoutListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Uses HeaderMapRequestE with ProgressJsonErrorListener for responses and
     * ProgressDialogFailureListener for errors.
     */
    public static void fetchActivityTypesWithDialog(final Context context, final String tag,
                                                    final boolean showProgressDialog,
                                                    final Map<String, String> paramsMap) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        if (showProgressDialog) {
            progressDialog.show();
        }

        String url = "https://api.service.example/API_NEW/" + "get_all_activity_type.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HeaderMapRequestE request = new HeaderMapRequestE(Request.Method.POST, url,
                new ProgressJsonErrorListener(tag, showProgressDialog, progressDialog, context),
                new ProgressDialogFailureListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Uses PostParamsRequest with ProgressJsonCrossingResponseListener and
     * ProgressErrorRedirectListener.
     */
    public static void fetchKptlEndpoint(final Context context, final String tag,
                                         final boolean showProgressDialog,
                                         final Map<String, String> paramsMap) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        if (showProgressDialog) {
            progressDialog.show();
        }
        // tag serves both as the endpoint file name and as the listener tag: a tag of x.php posts
        // to x.php under API_NEW and the response listener gets x.php as its tag.
        String url = "https://api.service.example/API_NEW/" + tag;
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        PostParamsRequest request = new PostParamsRequest(Request.Method.POST, url,
                new ProgressJsonCrossingResponseListener(tag, showProgressDialog, progressDialog, context),
                new ProgressErrorRedirectListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);

    }

    /**
     * Uses HeaderMapRequestA; ProgressJsonSimpleResponseListener takes tag last, and errors go to
     * ProgressDialogErrorListener.
     */
    public static void fetchAlternateActivityTypes(final Context context, final String tag,
                                                   final boolean showProgressDialog,
                                                   final Map<String, String> paramsMap) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        if (showProgressDialog) {
            progressDialog.show();
        }

        String url = "https://api.service.example/API_NEW/" + "get_all_activity_type.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HeaderMapRequestA request = new HeaderMapRequestA(Request.Method.POST, url,
                new ProgressJsonSimpleResponseListener(showProgressDialog, progressDialog, context, tag),
                new ProgressDialogErrorListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Uses HeaderMapRequestB with ProgressJsonResponseListener and
     * ProgressDialogVolleyErrorListener.
     */
    public static void fetchStationActivities(final Context context, final String tag,
                                              final boolean showProgressDialog,
                                              final Map<String, String> paramsMap) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        if (showProgressDialog) {
            progressDialog.show();
        }
        String url = "https://api.service.example/API_NEW/" + "station_activity_restapi.php";
        RequestQueue myQueue = MyApplicationController.getInstance().getRequestQueue();
        HeaderMapRequestB request = new HeaderMapRequestB(Request.Method.POST, url,
                new ProgressJsonResponseListener(tag, showProgressDialog, progressDialog, context),
                new ProgressDialogVolleyErrorListener(showProgressDialog, progressDialog, context), paramsMap);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1f);
        request.setRetryPolicy(policy);
        myQueue.add(request);
    }

    /**
     * Builds a queue whose cache lives in a "volley" folder under the app cache directory, then
     * starts its dispatchers. Each URL goes through rewriteUrl first.
     */
    public static RequestQueue newRequestQueue(Context context) {
        int currentVersion = Build.VERSION.SDK_INT;
        BasicNetwork network = new BasicNetwork(new HurlStack(AppUtils::rewriteUrl));
        // Only a path is built here; Volley's DiskBasedCache creates the folder when the cache
        // dispatcher initializes it.
        File cacheDir = new File(context.getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // Start the cache dispatcher and one network dispatcher per slot
        queue.start();
        return queue;
    }

    /**
     * The "backend.url" setting (a system property such as http://127.0.0.1:8080) replaces the
     * scheme and host of every URL; unset, URLs go out as written.
     */
    public static String rewriteUrl(String url) {
        String backend = System.getProperty("backend.url");
        // An empty property counts as unset, so an empty backend never replaces the host.
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        // The pattern matches letters, then ://, then everything up to the first slash, so only
        // the path and query survive behind backend; a URL without a leading scheme comes back
        // unchanged. backend is a replacement string, so any $ or backslash in it is read as a
        // group reference or escape.
        return url.replaceFirst("^[A-Za-z]+://[^/]+", backend);
    }

    /**
     * Builds and shows a support-library alert at once; its single OK button is handled by
     * AlertDismissClickListener.
     */
    public static void showErrorDialog(Context context) {
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context).create();
        dialog.setTitle("Oops..!!!");
        dialog.setMessage("Something went wrong...");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new AlertDismissClickListener());
        dialog.show();
    }

    /**
     * Reads from the session preference file; a missing key returns "", never null. getGroupType
     * and getUserId read the same file under groupType and userID.
     */
    public static String getUserSections(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", Context.MODE_PRIVATE);
        String sections = prefs.getString("sections", "");
        return sections;
    }

    public static String getGroupType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", Context.MODE_PRIVATE);
        String groupType = prefs.getString("groupType", "");
        return groupType;
    }

    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", Context.MODE_PRIVATE);
        String userId = prefs.getString("userID", "");
        return userId;
    }

    /**
     * Returns true when mobile or Wi-Fi is connected or still connecting; every other path returns
     * false.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network type 0 is ConnectivityManager.TYPE_MOBILE; type 1, used in the later checks, is
        // TYPE_WIFI.
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(0);
        // The mobileInfo null checks guard only the mobile lookups; the Wi-Fi result is used
        // directly each time it is fetched.
        if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED
                || mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTING
                || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.DISCONNECTED
                || conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
            final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(context);
            final android.support.v7.app.AlertDialog dialog2 = dialog.create();
            dialog2.setTitle("Oops.....");
            dialog2.setMessage("No Internet Connection...");
            dialog2.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissClickListener());
            return false;
        }
        // Reached for states other than connected, connecting and disconnected, such as suspended
        // or unknown.
        return false;

    }

    /**
     * setCancelable(false) stops back press and outside touches from closing it, so the Ok button
     * with CancelDialogListener is the only way out; builder.show() creates and shows the dialog
     * in one step.
     */
    public static void showNoInternetDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("No Internet connection.");
        builder.setNegativeButton("Ok", new CancelDialogListener());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Null until isWatch first runs; after that it holds the answer for the rest of the process.
     */
    public static Boolean watchFeatureCache;

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isWatch(Context context) {
        if (AppUtils.watchFeatureCache == null) { //if supported, watch feature cache is set to true else false
            int currentVersion = Build.VERSION.SDK_INT;
            watchFeatureCache = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
        }
        return watchFeatureCache;
    }

    /**
     * Null until isWearDevice first runs on API N or later; it then caches whether the device has
     * the cn.google feature.
     */
    public static Boolean cnGoogleFeatureCache;
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isWearDevice(Context context){
        // Below N the extra feature check is skipped, and the answer is isWatch alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            if(cnGoogleFeatureCache == null){
                    isSupported();
                    cnGoogleFeatureCache = context.getPackageManager().hasSystemFeature("cn.google");
            }
            // A device without the cn.google feature returns false here, before isWatch is
            // consulted.
            if(!cnGoogleFeatureCache){
                    return false;
            }
        }

        return isWatch(context);

    }

    /**
     * Returns the charset parameter of Content-Type: "text/html; charset=UTF-8" gives "UTF-8". The
     * key lookup is exact, so a header stored as content-type is not found.
     */
    public static String getCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Starts at index 1 because index 0 is the media type itself.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                // A parameter with zero or several = signs fails this test and is skipped; the
                // name match is case-sensitive, so Charset=UTF-8 is ignored too.
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        // Default when the header is missing or has no charset parameter.
        return "ISO-8859-1";
    }

    /**
     * From O on, the platform tooltip is used. Before O, TooltipCompat handles it: empty or null
     * text hides the tooltip and removes long-click and hover handling.
     */
    public static void setTooltip(final View view, CharSequence charSequence) {
        if (isOreoOrLater()) view.setTooltipText(charSequence);
        else TooltipCompat.setTooltipText(view, charSequence);
    }

    /**
     * Returns 0 if either view is null or if getChildCount() or getItemCount() is 0, so nothing below touches a null
     * view. Without smooth scrolling, the result is the count of positions from view to view2,
     * e.g. getPosition() values 10 and 14 give 5. Otherwise it is the pixel distance
     * getDecoratedEnd(view2) - getDecoratedStart(view), capped by getTotalSpace().
     */
    public static int getSpanCount(RecyclerView.State state, OrientationHelper orientationHelper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // Math.abs gives the same count whichever of view and view2 comes first.
            return Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1;
        }
        return Math.min(orientationHelper.getTotalSpace(), orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view));
    }

    /**
     * Without smooth scrolling, this is the number of items before the first visible one, or after
     * the last one when reverseLayout is set, floored at 0. With smooth scrolling, that count is
     * scaled by the average pixels per visible item and shifted by
     * getStartAfterPadding() - getDecoratedStart(view). Example: getDecoratedEnd(view2) -
     * getDecoratedStart(view) = 500 over getPosition() values 10 and 14 gives 100 per item, so 10
     * items before give 1000 plus the shift.
     */
    public static int computeItemOffset(RecyclerView.State state, OrientationHelper orientationHelper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        // min and max order the two positions, so either view may be the first. With
        // reverseLayout, positions 10 and 14 out of 40 items give 40 - 14 - 1 = 25 items after the
        // last visible one.
        int min = Math.min(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        int max = Math.max(layoutManager.getPosition(view), layoutManager.getPosition(view2));
        int max2 = reverseLayout ? Math.max(0, (state.getItemCount() - max) - 1) : Math.max(0, min);
        if (!smoothScrollbarEnabled) {
            return max2;
        }
        // The divisor is the visible item count plus nothing less than 1, so it is never zero; the
        // pixel span uses abs, while the shift added below keeps its sign.
        float abs = ((float) Math.abs(orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view))) / ((float) ((Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1)));
        // Math.round rounds to the nearest int, so a fractional result of .5 or more moves up.
        return Math.round((((float) max2) * abs) + ((float) (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(view))));
    }

    /**
     * The smooth range is the average pixels per visible item times the total getItemCount(): 500
     * pixels over 5 items with getItemCount() = 40 gives 4000. Without smooth scrolling it is
     * getItemCount() itself.
     */
    public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientationHelper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        }
        // The cast truncates rather than rounds: 510 pixels over 4 items is 127.5 per item, and
        // with 41 items that is 5227.5, returned as 5227.
        return (int) (((float) (orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view))) / ((float) (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1)) * ((float) state.getItemCount()));
    }

    /**
     * Starts the outer object with id 20293; pass the returned position to finishObjectWrite after
     * the fields, and the reader checks the same id in readObjectHeaderEnd.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return writeObjectHeader(parcel, 20293);
    }

    /**
     * Reads the outer header, checks its id and returns the end position of the object's payload,
     * which callers pass to checkReadEnd after reading the fields.
     */
    public static int readObjectHeaderEnd(Parcel parcel) {
        int readInt = parcel.readInt();
        // readSize may read the following size int here, so the position taken next is the first
        // payload byte.
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // 20293 is the id that marks an object header
        if ((readInt & 65535) != 20293) {
            String hexString = String.valueOf(Integer.toHexString(readInt));
            throw new SafeParcelReader.ParseException(hexString.length() != 0 ? "Expected object header. Got 0x".concat(hexString) : new String("Expected object header. Got 0x"), parcel);
        }
        int end = dataPosition + readSize;
        // end < dataPosition catches a negative size or int overflow; end > dataSize catches a
        // size larger than the bytes present.
        if (end >= dataPosition && end <= parcel.dataSize()) {
            return end;
        }
        StringBuilder sb = new StringBuilder(54);
        sb.append("Size read is invalid start=");
        sb.append(dataPosition);
        sb.append(" end=");
        sb.append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * Returns epoch milliseconds; an unparseable string is logged through VolleyLog and gives 0
     * rather than an exception, so 0 also stands for failure.
     */
    public static long parseHttpDate(String dateStr) {
        try {
            // A new formatter per call keeps SimpleDateFormat, which holds mutable parse state and
            // is not thread-safe, out of shared fields. Locale.US keeps English day and month
            // names on any device locale.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException ex) {
            VolleyLog.e(ex, "Unable to parse dateStr: %s, falling back to 0", dateStr);
            return 0;
        }
    }

    /**
     * Same pattern and zone as parseHttpDate; each call returns a new instance that the caller
     * owns and should not share across threads.
     */
    public static SimpleDateFormat newHttpDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /**
     * Returns true on every call.
     */
    public static boolean isSupported() {
        int currentVersion = Build.VERSION.SDK_INT;
        return true;
    }

    /**
     * themedCacheField caches the reflected mUnthemedEntries field; unthemedFieldLookupDone
     * records that the lookup ran, success or not, so a failed lookup is never retried.
     */
    public static Field themedCacheField;
    public static boolean unthemedFieldLookupDone;
    public static Boolean unusedBooleanCache;
    public static Field lookupField;
    public static boolean lookupFieldFetched;
    public static Field extraLookupField;
    public static boolean extraLookupFieldFetched;

    /**
     * Precondition: themedResourceCacheClass is non-null, which flushThemedResourceCache checks
     * before calling. Returns null when the field is missing or cannot be read.
     */
    private static LongSparseArray getUnthemedEntries(Object themedCacheClazzInstance) {
        if (!unthemedFieldLookupDone) {
            try {
                themedCacheField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                // setAccessible lets get() read the field despite its access modifier.
                themedCacheField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field",
                        e);
            }
            unthemedFieldLookupDone = true;
        }
        // Stays null after a failed lookup, so every later call returns null at once.
        if (themedCacheField == null) {
            return null;
        }
        try {
            return (LongSparseArray) themedCacheField.get(themedCacheClazzInstance);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries",
                    e);
        }
        return null;
    }

    /**
     * themedResourceCacheClass holds the class resolved by name; themedClassChecked is set after
     * the first attempt whether or not the class exists.
     */
    public static Class themedResourceCacheClass;
    public static boolean themedClassChecked;

    /**
     * Empties the unthemed entries of the given cache object through reflection, and does nothing
     * when the class or field cannot be found or read. cache must be an instance of that class, or
     * Field.get throws an unchecked IllegalArgumentException.
     */
    public static void flushThemedResourceCache(Object cache) {
        if (!themedClassChecked) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedClassChecked = true;
        }
        // This check must come before getUnthemedEntries, which calls getDeclaredField on this
        // class.
        if (themedResourceCacheClass == null) return;
        final LongSparseArray entries = getUnthemedEntries(cache);
        // Now clear the LongSparseArray
        if (entries != null) entries.clear();
    }

    /**
     * Looks only at the active network, so no active network gives false. getActiveNetworkInfo is
     * queried three times, and each check sees the state at that moment.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager mgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (mgr.getActiveNetworkInfo() != null && mgr.getActiveNetworkInfo().isAvailable()
                && mgr.getActiveNetworkInfo().isConnected());
    }

    /**
     * Size 0 gives null, matching the zero-size header written for a null value.
     */
    public static String[] readStringArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Taken after readSize, which may itself read a size int, so this is the first payload
        // byte.
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        // Jumping to the start plus size leaves the parcel at the next field even when
        // createStringArray consumed fewer bytes than the size claims.
        parcel.setDataPosition(dataPosition + size);
        return createStringArray;
    }

    /**
     * Delegates to the play-services Objects.toStringHelper for obj.
     */
    public static com.google.android.gms.common.internal.Objects.ToStringHelper newHolder(Object obj) {
        return com.google.android.gms.common.internal.Objects.toStringHelper(obj);
    }

    /**
     * Returns obj so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }
   
    /**
     * Pass the value from readObjectHeaderEnd once all fields are read; any position other than
     * exactly end throws ParseException.
     */
    public static void checkReadEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() == end) {
            return;
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * Case-sensitive: only exact GET and HEAD count as bodiless, so OPTIONS, lowercase get and any
     * other string return true. A null method throws NullPointerException.
     */
    public static boolean hasBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Any nonzero int reads as true, which accepts the 1 or 0 that writeBooleanField writes.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /**
     * The field must declare size 4, as writeIntField does.
     */
    public static int readInt(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 4);
        return parcel.readInt();
    }

    /**
     * The field must declare size 8, as writeLongField does.
     */
    public static long readLong(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * Moves past a field's payload without reading it, for ids the reader does not handle; the
     * caller must already have read the header int.
     */
    public static void skipObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Setting all upper 16 bits marks an extended header, so the size goes in the next int,
     * written here as 0 and patched by finishObjectWrite. id must fit in 16 bits, because higher
     * bits vanish under the mask. Returns the position just past the placeholder, where the
     * payload begins.
     */
    public static int writeObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeLongField(Parcel parcel, int id, long value) {
        // Declares size 8, which readLong checks.
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeHeader(Parcel parcel, int id, int value) {
        // Sizes of 65535 or more need the separate int: 65535 << 16 would set all upper 16 bits,
        // and readSize would take that for the extended marker.
        if (value >= 65535) {
            parcel.writeInt(-65536 | id);
            parcel.writeInt(value);
            return;
        }
        // Packs size and id into one int: id 3 with size 4 gives (4 << 16) | 3 = 262147.
        parcel.writeInt((value << 16) | id);
    }

    public static void writeIntField(Parcel parcel, int id, int value) {
        // Declares size 4, which readInt and readBoolean check.
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    // Writes the size of the object that started at position i into its header
    public static void finishObjectWrite(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // i - 4 is the placeholder int from writeObjectHeader, and the size counts payload bytes
        // only: with i = 108 and the end at 140, 32 is written at 104. The position then returns
        // to 140 so later writes append.
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw; any other string is returned for
     * inline use.
     */
    public static String checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return str;
    }

    /**
     * Size 0 gives null; otherwise it reads the string and jumps to the start plus size.
     */
    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + size);
        return readString;
    }

    /**
     * creator reads from the current position; the jump to the start plus size afterwards keeps
     * the reader on the next field however many bytes the creator used.
     */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header,
                                                            Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T createFromParcel = creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + size);
        return createFromParcel;
    }

    /**
     * Same size-0-means-null rule and jump as readString, reading a Bundle.
     */
    public static Bundle createBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + size);
        return readBundle;
    }

    /**
     * Same size-0-means-null rule and jump, reading an IBinder.
     */
    public static IBinder readStrongBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + size);
        return readStrongBinder;
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The cast is unchecked; createTypedArray builds the array from creator.
        T[] typedArray = (T[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + size);
        return typedArray;
    }

    /**
     * A null item writes a zero-size header only when paddingRequired; otherwise the field is left
     * out and readers find no header for this id. padding is passed on as the writeToParcel flags.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable item, int padding, boolean paddingRequired) {
        if (item == null) {
            if (paddingRequired) writeHeader(parcel, id, 0);
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, id);
        item.writeToParcel(parcel, padding);
        finishObjectWrite(parcel, writeObjectHeader);
    }

    /**
     * Writes an int length prefix and then the item, with no field id. The prefix is written as 1
     * and overwritten once the item's size is known: prefix at 200 and payload from 204 to 236
     * writes 32 at 200, then the position moves back to 236.
     */
    public static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T item, int flags) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        item.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    /**
     * Null handling matches writeParcelable; the string is framed by writeObjectHeader and
     * finishObjectWrite.
     */
    public static void writeStringField(Parcel parcel, int id, String value, boolean paddingRequired) {
        if (value == null) {
            if (paddingRequired) writeHeader(parcel, id, 0);
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectWrite(parcel, writeObjectHeader);
    }

    /**
     * Stored as a 4-byte int, 1 or 0.
     */
    public static void writeBooleanField(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * The payload is the element count followed by one entry per element: a 0 int for null, or
     * else the length prefix and element bytes from writeNestedParcelable.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] items,
                                                                   int padding, boolean paddingRequired) {
        if (items == null) {
            if (paddingRequired) writeHeader(parcel, id, 0);
            return;
        }
        int paddingRequired2 = writeObjectHeader(parcel, id);
        int length = items.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = items[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, padding);
            }
        }
        finishObjectWrite(parcel, paddingRequired2);
    }

    /**
     * Throws IllegalArgumentException with no message when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same behavior as checkArgument.
     */
    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null errorMessage into the text "null" rather than failing.
     */
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Throws unless the declared size equals size: a field written with writeLongField and read
     * with readInt fails with Expected size 4 got 8 (0x8).
     */
    public static void checkHeaderSize(Parcel parcel, int header, int size) {
        int readSize = readSize(parcel, header);
        if (readSize == size) {
            return;
        }
        String hexString = Integer.toHexString(readSize);
        int lengthPlusInt = AppHelpers.lengthPlusInt(hexString, 46);

        StringBuilder sb = new StringBuilder(lengthPlusInt);
        sb.append("Expected size ");
        sb.append(size);
        sb.append(" got ");
        sb.append(readSize);
        sb.append(" (0x");
        sb.append(hexString);
        sb.append(")");
        String message = sb.toString();
        throw new SafeParcelReader.ParseException(message, parcel);
    }

    // Small sizes live in the upper 16 bits of the header, larger ones follow it
    public static int readSize(Parcel parcel, int header) {
        // -65536 is 0xFFFF0000, so this tests whether all upper 16 bits are set. The & 65535 drops
        // the sign bits that >> copies in: header 0x80000003 gives 32768, not a negative size.
        if ((header & -65536) != -65536) {
            return (header >> 16) & 65535;
        }
        return parcel.readInt();
    }

    /**
     * Wraps a support-library menu so code expecting the platform Menu interface can use it.
     */
    public static Menu createMenu(Context context, SupportMenu menu) {
        return MenuWrapperFactory.wrapSupportMenu(context, menu);
    }

    /**
     * Same wrapping for a single SupportMenuItem.
     */
    public static MenuItem createMenuItem(Context context, SupportMenuItem menuItem) {
        int currentVersion = Build.VERSION.SDK_INT;
        return MenuWrapperFactory.wrapSupportMenuItem(context, menuItem);
    }

    /**
     * True from API 26, where setTooltipText exists on View.
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Like checkNotNull, but the exception carries String.valueOf(errorMessage).
     */
    public static <T> T checkNotNullWithMessage(T obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    /**
     * Fills hintText from the nearest WithHint ancestor, but only when the connection is non-null and no
     * hint is set already. The walk stops at the first parent that is not a View.
     */
    public static InputConnection applyParentHint(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null || editorInfo.hintText != null) return inputConnection;
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return inputConnection;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }

    public static <T> T callWithRelaxedStrictMode(Callable<T> callable) throws Exception {
        // Saves the caller's current policy; the finally block restores it whether call returns or
        // throws.
        StrictMode.ThreadPolicy allowAll = StrictMode.getThreadPolicy();
        try {
            // LAX permits disk and network work on this thread for the duration of the call;
            // exceptions from the call propagate unchanged.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(allowAll);
        }
    }

    /**
     * Like checkNotNull, but the NullPointerException has no message.
     */
    public static <T> T checkNotNull2(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Joins encodedPath() and encodedQuery() with "?" only when encodedQuery() is non-null, so a null
     * query leaves no trailing "?".
     */
    public static String getUrlString(okhttp3.HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query == null ? path : path + "?" + query;
    }

    /**
     * A thread with no Looper has myLooper() null and fails the check as well.
     */
    public static void checkHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }

    /**
     * The same reference, including both null, gives true; a null obj with a non-null other gives
     * false without calling equals.
     */
    public static boolean equalsNullable(Object obj, Object other) {
        if (obj == other) {
            return true;
        }
        return obj != null && obj.equals(other);
    }

    /**
     * Returns true if the specified HTTP method can have a request body.
     */
    public static boolean hasRequestBody(String method) {
        // Narrower than hasBody: OPTIONS and GET-like methods give false here, and the match is
        // case-sensitive.
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");     // WebDAV
    }

    /**
     * Takes the text first and the context second; the short toast is centered with no offset.
     */
    public static void showToast(String t, Context context) {
        Toast toast = Toast.makeText(context, t, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Reassigned by each JSON getter below to the LoginCredentials file, so it holds whichever
     * handle was fetched last.
     */
    public static SharedPreferences loginPreferences;

    /**
     * A missing key yields "", which JSONObject rejects; the catch then keeps the empty object
     * created beforehand. Callers get an empty JSONObject, never null, for missing or malformed
     * data.
     */
    public static JSONObject getJsonPref(Context context, String prefName) {
        loginPreferences = context.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
        String jsonResponse = loginPreferences.getString(prefName, "");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject = new JSONObject(jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Same as getJsonPref with the fixed key ManPowerList.
     */
    public static JSONObject getManPowerList(Context context) {
        loginPreferences = context.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
        String jsonResponse = loginPreferences.getString("ManPowerList", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same as getJsonPref with the fixed key MachinaryList.
     */
    public static JSONObject getMachinaryList(Context context) {
        loginPreferences = context.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
        String jsonResponse = loginPreferences.getString("MachinaryList", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(jsonResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
