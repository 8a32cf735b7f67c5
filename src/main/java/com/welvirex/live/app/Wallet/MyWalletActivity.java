/*
 * Loads one wallet-history reply from the server and splits it into three lists shown in separate
 * RecyclerViews: redeem entries, per-video amounts and gifts. onCreate points the shared
 * preferences at the app's file, then initview wires the back button and the three header toggles
 * and starts the single POST request. The response listener fills the three model lists and
 * attaches a WalletAdapter to each, passing a tag that tells the adapter which half of the row to
 * show. Requests go through one static RequestQueue that every instance of this screen reuses.
 */
package com.welvirex.live.app.Wallet;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvirex.live.R;
import com.welvirex.live.app.SimpleClasses.Variables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends AppCompatActivity {

    RecyclerView recyclerView_history, recyclerView_coins, recyclerView_gift;
    /**
     * Redeem rows, emptied before each request and filled from the "redeem" array.
     */
    ArrayList<WalletModel> walletModelArrayList = new ArrayList<>();
    /**
     * Per-video rows, where amount holds "views_amount" and details holds the video id.
     */
    ArrayList<WalletModel> videoModelArrayList = new ArrayList<>();
    /**
     * Gift rows; only id, image, coin and name are set, which is all the adapter's gift branch
     * reads.
     */
    ArrayList<WalletModel> giftModelArrayList = new ArrayList<>();
    /**
     * Each adapter is created only when its array is non-empty, so an empty section gets no
     * adapter and shows nothing.
     */
    WalletAdapter walletAdapter, videoAdapter, giftAdapter;
    /**
     * Static so every instance shares one queue; it is built from the application context, so the
     * queue does not hold this activity.
     */
    static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must be set before initview, because getParams reads the user id from this shared field
        // when the request is sent.
        Variables.sharedPreferences = getSharedPreferences(Variables.pref_name, MODE_PRIVATE);

        initview();
    }


    private void initview() {

        //Back Click
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView_history = findViewById(R.id.recyclerView_history);
        recyclerView_coins = findViewById(R.id.recyclerView_coins);
        recyclerView_gift = findViewById(R.id.recyclerView_gift);

        recyclerView_history.setLayoutManager(new LinearLayoutManager(MyWalletActivity.this));
        recyclerView_coins.setLayoutManager(new LinearLayoutManager(MyWalletActivity.this));
        // Gifts are laid out three per row; the other two lists are single-column.
        recyclerView_gift.setLayoutManager(new GridLayoutManager(MyWalletActivity.this, 3));


        // Each header card toggles its list between VISIBLE and GONE; GONE removes the list from
        // layout, so the sections below move up.
        findViewById(R.id.cd_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_history.getVisibility() == View.VISIBLE) {
                    recyclerView_history.setVisibility(View.GONE);
                } else {
                    recyclerView_history.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.cd_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_coins.getVisibility() == View.VISIBLE) {
                    recyclerView_coins.setVisibility(View.GONE);
                } else {
                    recyclerView_coins.setVisibility(View.VISIBLE);
                }
            }
        });


        findViewById(R.id.cd_gifts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView_gift.getVisibility() == View.VISIBLE) {
                    recyclerView_gift.setVisibility(View.GONE);
                } else {
                    recyclerView_gift.setVisibility(View.VISIBLE);
                }
            }
        });

        // Called once per onCreate; nothing on this screen reloads the data later.
        Call_Api_Wallet_history();

    }

    /**
     * Posts the user id to wallet_history and fills the lists from the JSON reply. A
     * non-cancelable progress dialog blocks the screen until one of the listeners dismisses it. A
     * JSONException, such as a missing key in one entry, stops parsing at that point: sections
     * whose adapter was already attached keep their rows and later sections stay empty.
     */
    private void Call_Api_Wallet_history() {

        ProgressDialog progressDialog = new ProgressDialog(MyWalletActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        // Clearing here stops redeem and video rows from doubling if this method runs again.
        walletModelArrayList.clear();
        videoModelArrayList.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Variables.base_url + "api/user/wallet_history", new Response.Listener<String>() {
            @Override
            public void onResponse(String response_str) {

                try {
                    Log.e("tag", "MyWallet : " + response_str);
                    JSONObject response = new JSONObject(response_str);
                    String message = response.getString("message");
                    // The code is compared as a string, so it must be exactly "200"; any other
                    // code shows the server's message as a toast and fills nothing.
                    if (response.getString("code").equals("200")) {

                        JSONArray jsonArray_redeem = response.getJSONArray("redeem");
                        JSONArray jsonArray_video = response.getJSONArray("video");
                        JSONArray jsonArray_gift = response.getJSONArray("gift");

                        // getJSONArray throws if a key is missing, which lands in the catch; an
                        // empty array just skips its section.
                        if (jsonArray_redeem.length() > 0) {
                            for (int i = 0; i < jsonArray_redeem.length(); i++) {
                                JSONObject jsonObject = jsonArray_redeem.getJSONObject(i);
                                WalletModel walletModel = new WalletModel();
                                walletModel.setId(jsonObject.getString("id"));
                                walletModel.setAmount(jsonObject.getString("amount"));
                                walletModel.setStatus(jsonObject.getString("status"));
                                walletModel.setAdded_date(jsonObject.getString("added_date"));
                                walletModel.setDetails(jsonObject.getString("details"));
                                walletModelArrayList.add(walletModel);
                            }
                            walletAdapter = new WalletAdapter(MyWalletActivity.this, walletModelArrayList, "redeem");
                            recyclerView_history.setAdapter(walletAdapter);
                        }

                        if (jsonArray_video.length() > 0) {
                            for (int i = 0; i < jsonArray_video.length(); i++) {
                                JSONObject jsonObject = jsonArray_video.getJSONObject(i);

                                WalletModel walletModel = new WalletModel();
                                walletModel.setId(jsonObject.getString("id"));
                                // The video section reuses amount and details for views_amount and
                                // video_id; the "coins" tag makes the adapter label details as a
                                // video id.
                                walletModel.setAmount(jsonObject.getString("views_amount"));
                                walletModel.setAdded_date(jsonObject.getString("added_date"));
                                walletModel.setDetails(jsonObject.getString("video_id"));
                                videoModelArrayList.add(walletModel);
                            }
                            videoAdapter = new WalletAdapter(MyWalletActivity.this, videoModelArrayList, "coins");
                            recyclerView_coins.setAdapter(videoAdapter);
                        }

                        if (jsonArray_gift.length() > 0) {
                            for (int i = 0; i < jsonArray_gift.length(); i++) {
                                JSONObject jsonObject = jsonArray_gift.getJSONObject(i);

                                WalletModel walletModel = new WalletModel();
                                walletModel.setId(jsonObject.getString("id"));
                                // Image names become full URLs under the upload folder; for
                                // example "a.png" becomes base_url + "upload/a.png".
                                walletModel.setImage(Variables.base_url + "upload/" + jsonObject.getString("image"));
                                walletModel.setCoin(jsonObject.getString("coin"));
                                // The recipient's to_fb_id is stored in the name field.
                                walletModel.setName(jsonObject.getString("to_fb_id"));
                                giftModelArrayList.add(walletModel);
                            }
                            giftAdapter = new WalletAdapter(MyWalletActivity.this, giftModelArrayList, "gift");
                            recyclerView_gift.setAdapter(giftAdapter);
                        }

                    } else {
                        Toast.makeText(MyWalletActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
                // Also reached after a parse failure, so the dialog closes once the listener
                // finishes either way.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts only log and close the dialog; the lists stay empty
                // and no message is shown.
                error.printStackTrace();
                progressDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Sends no extra headers.
                return new HashMap<String, String>();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                // Falls back to "0" when no user id is stored, and the request is still sent with
                // that value.
                map.put("fb_id", Variables.sharedPreferences.getString("u_id", "0"));
                return map;
            }
        };

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        // 3000 ms timeout with zero retries: a reply slower than three seconds fails once and goes
        // straight to onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1.0f));
        requestQueue.add(stringRequest);
    }

}
