/*
 * Pushes rows saved offline in the local SQLite database to a remote HTTP API, and deletes each
 * local row once the server replies with a JSON code of 200. One BroadcastReceiver does the work.
 * It is registered for connectivity changes in onCreate and for battery changes in onStartCommand.
 * On each broadcast it reloads the pending lists through DatabaseHelper. When a network is up and
 * the stored default setting reads true, it picks the first non-empty list in a fixed priority
 * order. It writes false to that setting, posts one delayed Handler task per row, and the task for
 * the last row writes true again, so only one list is uploaded per batch. Table rows go through
 * insertData, which uses the shared uploadQueue and the table name held in currentTableName;
 * crossing, station and activity type rows use their own endpoints and are drained from in-memory
 * lists.
 */
package renlera.com.mbpl2sec4kptl.service;

import app.util.AppUtils;
import app.ui.dd.DatabaseHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.receiver.NetworkChangeReceiver;

/**
 * Working state lives in public fields shared by the receiver, the Handler tasks it posts and the
 * Volley callbacks. The receiver is registered without a scheduler Handler and its tasks go to a
 * Handler built inside onReceive, so both run on the main thread, one at a time.
 */
public class NotifyService extends Service {
    /**
     * Replaced on every broadcast by a helper built from the receiver's context, so callbacks that
     * run later use whichever instance the latest broadcast created, not the one made in onCreate.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Becomes true on the first broadcast the receiver handles and is never reset; onStartCommand
     * checks it to skip the battery-change registration once the receiver has already fired.
     */
    public boolean receiverRegistered = false;
    /**
     * These three lists start empty and act as in-memory queues. The receiver loads them from the
     * database only while they are empty, and their upload tasks remove the head row as they send
     * it, so a reload only happens after a whole batch has drained.
     */
    public ArrayList<HashMap<String, String>> crossingList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> activityTypeList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> stationList = new ArrayList<>();

    /**
     * This list and the others down to linkTestingList stay null until the first broadcast, then
     * are replaced from the database on every broadcast, even while a batch is still running; each
     * upload branch tests for null before using one.
     */
    public ArrayList<HashMap<String, String>> newRowList = null;
    public ArrayList<HashMap<String, String>> routeList = null;
    public ArrayList<HashMap<String, String>> crossingTableList = null;
    public ArrayList<HashMap<String, String>> stringingList = null;

    public ArrayList<HashMap<String, String>> bendingList = null;
    public ArrayList<HashMap<String, String>> hdpeList = null;
    public ArrayList<HashMap<String, String>> weldingList = null;
    public ArrayList<HashMap<String, String>> trenchingList = null;

    public ArrayList<HashMap<String, String>> ofcBlowingList = null;
    public ArrayList<HashMap<String, String>> radioGraphyList = null;
    public ArrayList<HashMap<String, String>> utList = null;
    public ArrayList<HashMap<String, String>> lptList = null;
    public ArrayList<HashMap<String, String>> backfillingList = null;
    public ArrayList<HashMap<String, String>> dryingList = null;
    public ArrayList<HashMap<String, String>> restorationList = null;
    public ArrayList<HashMap<String, String>> nocList = null;
    public ArrayList<HashMap<String, String>> loweringList = null;

    public ArrayList<HashMap<String, String>>levellingList=null;
    public ArrayList<HashMap<String, String>>jointCoatingList=null;
    public ArrayList<HashMap<String, String>>hydroTestingList=null;
    public ArrayList<HashMap<String, String>>ofcPitList=null;
    public ArrayList<HashMap<String, String>>tlpList=null;
    public ArrayList<HashMap<String, String>>otdrList=null;
    public ArrayList<HashMap<String, String>>linkTestingList=null;

    /**
     * Set by each table branch before its rows are queued, and read by insertData when a row is
     * sent. The crossing, station and activity type branches leave it unchanged because their
     * senders post to fixed endpoints.
     */
    public String currentTableName = "";

    /**
     * Created on first use by insertData and reused for every later table upload; onDestroy stops
     * it and clears the field, so any later call builds a new one.
     */
    private RequestQueue uploadQueue;

    /**
     * Nothing is set up here because a Service's Context is not usable until onCreate, where the
     * helper, receiver and notification are created.
     */
    public NotifyService() {

    }

    /**
     * Every queued row is posted with this same 5000 ms delay, counted from the moment it is
     * posted. In a batch of 4 rows, all four tasks come due about 5 s after the broadcast and run
     * back to back in posting order, not 5 s apart.
     */
    public static int getDelay() {
        return 5000;
    }

    /**
     * Returning null means clients cannot bind; the service is driven only by start requests and
     * by the broadcasts it registers for.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here so that a helper exists before the first broadcast replaces it.
        databaseHelper = new DatabaseHelper(this);
        // Starts the new instance with the default setting at true, the same value each finished
        // batch writes back when its last row runs.
        databaseHelper.updateDefaultSetting("true");
        // receiverRegistered is still false on a new instance, since only onReceive sets it, so
        // this registration always happens here.
        if (!receiverRegistered) {
            // CONNECTIVITY_ACTION makes the receiver run on network changes, which is when an
            // upload batch can become possible.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(networkReceiver, intentFilter);
        }
        // From API 26 the service moves itself to the foreground; the channel must exist before a
        // notification that names it can be shown, and older versions skip both steps.
        if (Build.VERSION.SDK_INT >= 26) {
            // IMPORTANCE_LOW keeps the ongoing sync notification silent.
            NotificationChannel channel = new NotificationChannel("notify_service", "Sync", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // The id is the current time modulo 5000 plus one, so it always falls in 1 to 5000 and
            // is never 0, which startForeground rejects; a time of 12345 ms gives 2345 + 1 = 2346.
            startForeground((int) (System.currentTimeMillis() % 5000) + 1, new Notification.Builder(this, "notify_service").build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One unregisterReceiver call removes the receiver for every filter it was registered
        // with, covering both the connectivity and the battery registrations.
        this.unregisterReceiver(networkReceiver);
        // Stopping the queue halts its dispatchers. Rows whose replies never arrive are not lost,
        // since a row is only deleted after a 200 reply.
        if (uploadQueue != null) {
            uploadQueue.stop();
            uploadQueue = null;
        }
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        super.onStartCommand(i, flags, startId);
        // Runs on every start, including the restart that START_STICKY asks for, so the alarm is
        // scheduled again each time.
        NetworkChangeReceiver.scheduleAlarm(getApplicationContext());
        // Registers the same receiver for ACTION_BATTERY_CHANGED unless it has already handled a
        // broadcast. That action is sticky, so the current battery state is delivered right after
        // registration and again on each change, which wakes the receiver to check for pending
        // rows.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            this.registerReceiver(networkReceiver, intentFilter);
        }
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and this method again.
        return START_STICKY;
    }

    /**
     * Every broadcast, whatever its action, reloads the pending data, checks the network and the
     * stored setting, and starts at most one upload batch; the intent's extras are never read.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Declared final so the posted tasks can capture it. Each branch assigns its own
            // Handler, and its tasks later clear only that handler's queue.
            final Handler handler;
            // A fresh helper per broadcast, built from the receiver's Context rather than from the
            // service.
            databaseHelper = new DatabaseHelper(context);
            // Marks that the receiver has fired, which stops onStartCommand from registering it
            // again.
            if (receiverRegistered == false) {
                receiverRegistered = true;
            }
            // Each table is loaded in its own try block. A failing query leaves only that list at
            // its previous value, or null before its first successful load, and the remaining
            // lists still load.
            try {
                newRowList = databaseHelper.getNewRowData();
                Log.e("Notify Service", "get New Row data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                routeList = databaseHelper.getRouteData();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                crossingTableList = databaseHelper.getCrossingTableData();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                stringingList = databaseHelper.getStringingData();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                hdpeList = databaseHelper.getHdpeData();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                weldingList = databaseHelper.getWeldingData();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                trenchingList = databaseHelper.getTrenchingData();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ofcBlowingList = databaseHelper.getOfcBlowingData();
            } catch (Exception e) {
                e.printStackTrace();
            }
               // Bending is fetched here, but its upload branch below comes after welding and
               // before HDPE; only the if/else order decides priority.
               try{
                   bendingList = databaseHelper.getBendingData();
               }catch (Exception e){
                   e.printStackTrace();
               }
             try{
                 radioGraphyList = databaseHelper.getRadioGraphyData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 utList = databaseHelper.getUtData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 lptList = databaseHelper.getLptData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 dryingList = databaseHelper.getDryingData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 restorationList = databaseHelper.getRestorationData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 nocList = databaseHelper.getNocData();

             }catch (Exception e){
                 e.printStackTrace();
             }
             try{
                 backfillingList = databaseHelper.getBackfillingData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 loweringList = databaseHelper.getLoweringData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 levellingList = databaseHelper.getLevellingData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 jointCoatingList = databaseHelper.getJointCoatingData();
             }catch (Exception e){
                 e.printStackTrace();
             }
             try {
                 hydroTestingList = databaseHelper.getHydroTestingData();
             }catch (Exception e){
                 e.printStackTrace();
             }
            try {
                ofcPitList = databaseHelper.getOfcPitData();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                tlpList = databaseHelper.getTlpData();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                otdrList = databaseHelper.getOtdrData();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                linkTestingList = databaseHelper.getLinkTestingData();
            }catch (Exception e){
                e.printStackTrace();
            }

            // Unlike the tables above, these three lists are fetched only while empty. Their tasks
            // drain them in memory, and reloading mid-batch would replace the list the tasks are
            // removing from.
            try {
                if (crossingList.size() == 0) {
                    crossingList = databaseHelper.getCrossingData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (activityTypeList.size() == 0) {
                    activityTypeList = databaseHelper.getActivityTypeData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (stationList.size() == 0) {
                    stationList = databaseHelper.getStationData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Logs the crossing count on every broadcast, before the network check.
            Log.w("ServiceRunning", "crossingArrayList Size :" + crossingList.size());
            // A connecting network counts as available here. With no network nothing is queued,
            // and the lists just loaded wait for a later broadcast.
            if (isNetworkAvailable() == true) {

                // Reads the first defaul_setting row. The table must hold at least one row,
                // because getString on an empty cursor throws and nothing in this receiver catches
                // it.
                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                String query = "select * from " + "defaul_setting";
                Cursor cursor = db.rawQuery(query, null);
                cursor.moveToFirst();
                // position serves as the loop index for every table branch; each task sees its own
                // captured copy, mposition.
                int position = 0;
                // Column index 1 is read by position, so the order of the table's columns matters
                // here.
                String column_location_status = cursor.getString(1);
                // The cursor is closed as soon as the single value is read, before any batch is
                // queued.
                cursor.close();
                // Only the first table that has pending rows is uploaded on each broadcast
                if (Boolean.parseBoolean(column_location_status) == true) {
                    // Branch order is the upload priority: crossing table rows first, then route,
                    // new row, stringing and on down to link testing, then the three in-memory
                    // lists. A later table waits until every earlier list loads empty.
                    if (crossingTableList != null && crossingTableList.size() > 0) {
                        // Each table branch repeats the same steps. It records the table name for
                        // insertData, writes false so later broadcasts skip starting a batch, then
                        // posts one task per row.
                        currentTableName = "CNG_Table";
                        databaseHelper.updateDefaultSetting("false");
                        // A Handler built without a Looper binds to the current thread's Looper,
                        // the main thread for this receiver, so its tasks run there in turn.
                        handler = new Handler();
                        // For 3 rows this posts tasks for positions 0, 1 and 2, all due about
                        // getDelay() ms from now.
                        for ( position= 0; position < crossingTableList.size(); position++) {
                            final int mposition = position;
                            // The task reads the crossingTableList field when it runs, not when it
                            // was posted. If a broadcast in between has reloaded the field,
                            // mposition indexes the newer list and the last-row test uses that
                            // list's size.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("handler", "inside");
                                    insertData(context,crossingTableList.get(mposition));
                                    // Only the task for the final index, here 2 + 1 == 3, writes
                                    // true again and clears anything still pending on this
                                    // handler, which ends the batch.
                                    if (mposition + 1 == crossingTableList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }
                                }
                            }, getDelay());
                        }
                    }else if (routeList != null && routeList.size() > 0) {
                        // Route rows are uploaded only when the crossing table list has loaded
                        // empty.
                        currentTableName = "rou_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < routeList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    insertData(context,routeList.get(mposition));
                                    if (mposition + 1 == routeList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }
                                }
                            }, getDelay());
                        }
                    } else if (newRowList != null && newRowList.size() > 0) {
                        // The branches from here on follow the same pattern. They differ only in
                        // the list they read and the table name they hand to insertData through
                        // currentTableName.
                        currentTableName = "NEW_ROW_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < newRowList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,newRowList.get(mposition));
                                    if (mposition + 1 == newRowList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }
                                }
                            }, getDelay());
                        }
                    } else if (stringingList != null && stringingList.size() > 0) {
                        // The name set here must be the table the list was loaded from, because
                        // insertData deletes each acknowledged row by COLUMN_ID from exactly that
                        // table.
                        currentTableName = "STRINGING_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < stringingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,stringingList.get(mposition));
                                    if (mposition + 1 == stringingList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }
                                }
                            }, getDelay());
                        }
                    } else if (weldingList != null && weldingList.size() > 0) {
                        currentTableName = "WELDING_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < weldingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,weldingList.get(mposition));
                                    if (mposition + 1 == weldingList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    } else if (bendingList != null && bendingList.size() > 0) {
                        // Bending is checked after welding even though it was fetched later in the
                        // load sequence above.
                        currentTableName = "bending_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < bendingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,bendingList.get(mposition));
                                    if (mposition + 1 == bendingList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    } else if (hdpeList != null && hdpeList.size() > 0) {
                        // HDPE was loaded before welding, but its branch only runs once welding
                        // and bending have no pending rows.
                        currentTableName = "HDPE_TABLE";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < hdpeList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,hdpeList.get(mposition));
                                    if (mposition + 1 == hdpeList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (trenchingList != null && trenchingList.size() > 0) {
                        currentTableName = "trenching_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < trenchingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,trenchingList.get(mposition));
                                    if (mposition + 1 == trenchingList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (ofcBlowingList != null && ofcBlowingList.size() > 0) {
                        currentTableName = "ofcblowing_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < ofcBlowingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,ofcBlowingList.get(mposition));
                                    if (mposition + 1 == ofcBlowingList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (radioGraphyList != null && radioGraphyList.size() > 0) {
                        currentTableName = "radio_graphy_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < radioGraphyList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,radioGraphyList.get(mposition));
                                    if (mposition + 1 == radioGraphyList.size()) {
                                        // From this branch onward, true is written before pending
                                        // tasks are cleared. Both happen in the same task on one
                                        // thread, so the swapped order does not change the result.
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (utList != null && utList.size() > 0) {
                        currentTableName = "ut_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < utList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,utList.get(mposition));
                                    if (mposition + 1 == utList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (lptList != null && lptList.size() > 0) {
                        currentTableName = "lpt_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < lptList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,lptList.get(mposition));
                                    if (mposition + 1 == lptList.size()) {
                                        handler.removeCallbacksAndMessages(null);
                                        databaseHelper.updateDefaultSetting("true");
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (backfillingList != null && backfillingList.size() > 0) {
                        currentTableName = "backfilling_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < backfillingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,backfillingList.get(mposition));
                                    if (mposition + 1 == backfillingList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (dryingList != null && dryingList.size() > 0) {
                        currentTableName = "drying_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < dryingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,dryingList.get(mposition));
                                    if (mposition + 1 == dryingList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (restorationList != null && restorationList.size() > 0) {
                        currentTableName = "restoration_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < restorationList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,restorationList.get(mposition));
                                    if (mposition + 1 == restorationList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (nocList != null && nocList.size() > 0) {
                        currentTableName = "NOC_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < nocList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,nocList.get(mposition));
                                    if (mposition + 1 == nocList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (loweringList != null && loweringList.size() > 0) {
                        currentTableName = "Lowering_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < loweringList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,loweringList.get(mposition));
                                    if (mposition + 1 == loweringList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (levellingList != null && levellingList.size() > 0) {
                        currentTableName = "levelling";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <levellingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,levellingList.get(mposition));
                                    if (mposition + 1 == levellingList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (jointCoatingList != null && jointCoatingList.size() > 0) {
                        currentTableName = "joint_coating";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <jointCoatingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,jointCoatingList.get(mposition));
                                    if (mposition + 1 == jointCoatingList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else  if (hydroTestingList != null && hydroTestingList.size() > 0) {
                        currentTableName = "hydro_testing_table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <hydroTestingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,hydroTestingList.get(mposition));
                                    if (mposition + 1 == hydroTestingList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (ofcPitList != null && ofcPitList.size() > 0) {
                        currentTableName = "OFCPitTable";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <ofcPitList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,ofcPitList.get(mposition));
                                    if (mposition + 1 == ofcPitList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (tlpList != null && tlpList.size() > 0) {
                        currentTableName = "TLPTable";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <tlpList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,tlpList.get(mposition));
                                    if (mposition + 1 == tlpList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (otdrList != null && otdrList.size() > 0) {
                        currentTableName = "OTDR_TABLE";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <otdrList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,otdrList.get(mposition));
                                    if (mposition + 1 == otdrList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }
                    else  if (linkTestingList != null && linkTestingList.size() > 0) {
                        // Link testing is the last table branch. Only when every table list is
                        // empty do the crossing, station and activity type queues get a turn.
                        currentTableName = "LinkTesting_Table";
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position <linkTestingList.size(); position++) {
                            final int mposition = position;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    insertData(context,linkTestingList.get(mposition));
                                    if (mposition + 1 == linkTestingList.size()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    }

                    else if (crossingList != null && crossingList.size() > 0) {
                        // No table name is set here because sendCrossingActivity posts to its own
                        // endpoint. The loop only sets how many tasks are posted, one per row
                        // present now, and each task sends and removes the current head instead of
                        // using an index.
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for ( position= 0; position < crossingList.size(); position++) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // With rows A and B, the first task sends A and leaves [B];
                                    // the second sends B and leaves an empty list, which unlocks
                                    // the batch.
                                    sendCrossingActivity(context, crossingList.get(0));
                                    // The row leaves memory as soon as its request is queued,
                                    // before any reply. A row whose upload fails stays in the
                                    // database and comes back when the empty list is next
                                    // reloaded.
                                    crossingList.remove(0);
                                    if (crossingList.isEmpty()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    } else if (stationList != null && stationList.size() > 0) {
                        // Station rows are drained the same way as crossings: one task per row,
                        // each sending and removing the head.
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for (int i = 0; i < stationList.size(); i++) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    sendStation(context, stationList.get(0));
                                    // remove(Object) drops the first map equal to the head, which
                                    // is the head itself, so this acts like remove(0).
                                    stationList.remove((stationList.get(0)));
                                    if (stationList.isEmpty()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }

                                }
                            }, getDelay());
                        }
                    } else if (activityTypeList != null && activityTypeList.size() > 0) {
                        // Activity type rows have the lowest priority and are drained head-first
                        // like the two lists above.
                        databaseHelper.updateDefaultSetting("false");
                        handler = new Handler();
                        for (int i = 0; i < activityTypeList.size(); i++) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    sendActivityType(context, activityTypeList.get(0));
                                    activityTypeList.remove(0);
                                    if (activityTypeList.isEmpty()) {
                                        databaseHelper.updateDefaultSetting("true");
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }
                            }, getDelay());
                        }
                    }
                } else {
                    // A false setting means a batch has started and its last task has not yet run,
                    // so this broadcast only refreshes the lists and uploads nothing.
                    return;
                }


            }
        }
    };

    /**
     * Sends one crossing row as POST form fields and, when the JSON reply's code is 200, deletes
     * the local row matching the map's ID entry. It builds a new request queue on every call
     * instead of reusing uploadQueue.
     */
    public void sendCrossingActivity(Context context, final Map<String, String> params) {
        String apiurl = "https://pipeline-api.example/API_NEW/" + "insert_crossing_activity_api.php";
        RequestQueue requestQueue = null;
        try {
            requestQueue = AppUtils.newRequestQueue(context);
        } catch (Exception e) {
        }
        StringRequest request = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            Log.e("Offline", "Crossing\t" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            // code is compared as text, ignoring case. Any other value, a missing
                            // key, or a body that is not JSON is caught below and keeps the row
                            // for a later pass.
                            String code = jsonObject.getString("code");
                            if (code.equalsIgnoreCase("200")) {
                                databaseHelper.deleteCrossing(params.get("ID"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged, and the row stays in the database.
                Log.e("Response", "API_ERROR : " + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley form-encodes the returned map as the request body, so every entry of the
                // row, including ID, goes to the server.
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network. It does not prove the server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Uploads one table row to the shared endpoint through uploadQueue and, on a 200 reply,
     * deletes that row from the table that currentTableName named when the call was made.
     */
    public void insertData(Context context, final Map<String, String> params) {
        Log.e("Response", "Inside InsertData Method Exception = ");
        String URL="https://pipeline-api.example/API_NEW/mobile_api_kptl.php";
        // Copied now because a later batch may change currentTableName before the reply arrives,
        // and the callback must delete from the table this row came from.
        final String tableName = currentTableName;
        RequestQueue requestQueue = null;
        try {
            // Created once, then shared by every row of every batch, unlike the other senders,
            // which each build a new queue per call.
            if (uploadQueue == null) {
                uploadQueue = AppUtils.newRequestQueue(context);
            }
            requestQueue = uploadQueue;
        } catch (Exception e) {
            // A failure to create the queue is only logged here.
            Log.e("Response", "InsertData Method Exception = " + e.toString());
        }
        StringRequest request = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        Log.e("Response", "InsertData  = " + result);
                        // The row's COLUMN_ID entry identifies which local row this reply
                        // acknowledges.
                        String columnId = params.get("COLUMN_ID");
                        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                        Cursor cursor = writableDatabase.rawQuery("select * from " + tableName, null);
                        cursor.moveToFirst();
                        int deleted = 0;
                        try {
                            // Only a JSON body whose code reads 200, in any case, triggers the
                            // delete. A parse error is caught, deleted stays 0, and the row is
                            // sent again in a later batch.
                            if (new JSONObject(result).getString("code").equalsIgnoreCase("200")) {
                                // The id is bound as a selection argument rather than joined into
                                // the SQL text; delete returns the number of rows removed, 0 when
                                // no row has that COLUMN_ID.
                                deleted = writableDatabase.delete(tableName, "COLUMN_ID = ? ", new String[]{columnId});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cursor.close();
                        // b is true when at least one row was deleted, and false on a non-200
                        // reply, a parse failure or an unknown id; it is used only for the log
                        // line.
                        boolean b = deleted > 0;
                        Log.e("value of  b", b + "  return value of delete");

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Response", "API_ERROR : " + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // add returns at once. The reply callbacks run later, possibly after every other task in
        // the batch has already sent its row.
        requestQueue.add(request);
    }

    /**
     * Follows the same flow as sendCrossingActivity for one station row: POST to the route survey
     * marker endpoint on a fresh queue, then delete on a 200 code.
     */
    public void sendStation(Context context, final Map<String, String> params) {

        String url = "https://pipeline-api.example/API_NEW/" + "route_survey_marker_api.php";
        RequestQueue requestQueue = null;
        try {
            requestQueue = AppUtils.newRequestQueue(context);
        } catch (Exception e) {
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            Log.e("Offline", "Station\t" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if (code.equalsIgnoreCase("200")) {
                                // Station rows are deleted by the map's COLUMN_ID entry, whereas
                                // crossing and activity type rows are deleted by ID.
                                databaseHelper.deleteStation(params.get("COLUMN_ID"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Response", "API_ERROR : " + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Posts one activity type row on a fresh queue and, on a 200 code, deletes the local row by
     * its ID entry. Errors and other codes leave the row in place for the next reload of
     * activityTypeList.
     */
    public void sendActivityType(Context context, final Map<String, String> params) {

        String url = "https://pipeline-api.example/API_NEW/get_all_activity_type.php";
        RequestQueue requestQueue = null;
        try {
            requestQueue = AppUtils.newRequestQueue(context);
        } catch (Exception e) {
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            Log.e("Offline", "Station\t" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if (code.equalsIgnoreCase("200")) {
                                databaseHelper.deleteActivityType(params.get("ID"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Response", "API_ERROR : " + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }


}
