/*
 * Shows a list of other apps read from a Firebase location and loads an interstitial ad alongside
 * it. onCreate prepares the ad, then binds a ListView to an adapter that shares the arrAppsMores
 * list. A value listener on the Firebase root refills that shared list and notifies the adapter on
 * each change. The ad is requested in onCreate and again in onResume through loadAdMob, and it is
 * shown from onDestroy.
 */
package com.ld.guns.moreapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ld.guns.R;
import com.ld.guns.moreapp.adapter.ListAppsMoreAdapter;
import com.ld.guns.moreapp.obj.Apps;

import java.util.ArrayList;

public class ListAppMoreActivity extends Activity {

    private Firebase root;
    /**
     * The adapter holds this same list by reference, so the clear and add calls below change what
     * the ListView displays. Replacing it with a new instance would detach it from the adapter.
     */
    private ArrayList<Apps> arrAppsMores = new ArrayList<Apps>();
    private ListAppsMoreAdapter appsMoreAdapter;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_apps_activity);
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id is set before loadAdMob because the load request needs it. The listener
        // attached afterwards only logs.
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        loadAdMob();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("close", "close ads");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("Load ads", "load asf");
            }
        });
        // The Android context is given to Firebase before the reference below is created.
        Firebase.setAndroidContext(this);
        root = new Firebase("https://more-apps.example/apps/");
        ListView listView = (ListView) findViewById(R.id.lstApps);
        appsMoreAdapter = new ListAppsMoreAdapter(ListAppMoreActivity.this, arrAppsMores);
        listView.setAdapter(appsMoreAdapter);
        // Each change event replaces the list with the current children.
        root.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                arrAppsMores.clear();
                for (final DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Each child snapshot is converted to an Apps object. Its four fields are then
                    // copied into a fresh Apps, and that copy is what goes into the shared list.
                    Apps apps = postSnapshot.getValue(Apps.class);
                    final String app_name = apps.getApp_name();
                    final String icon_app = apps.getIcon_app();
                    final String link_app = apps.getLink_app();
                    final String des = apps.getDes();
                    Log.d("TAG", app_name+":"+icon_app+":"+link_app+": "+des);
                    Apps application = new Apps(app_name,icon_app,link_app,des);
                    arrAppsMores.add(application);
                    // The adapter is notified once per added item. When the snapshot has no
                    // children, the list is emptied without a notify call.
                    appsMoreAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // A failed read is only printed, and the list keeps its last contents.
                System.out.println("The read failed: " + firebaseError.getMessage());
            }
        });
    }

    public void loadAdMob() {
        // Skips the request while one is in flight or an ad is already loaded, so repeated
        // onResume calls do not stack requests.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // show() is called as the activity is destroyed, with no isLoaded check before it.
        mInterstitialAd.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests an ad on each resume; loadAdMob's guard makes this do nothing while an ad is
        // loading or already loaded.
        loadAdMob();
    }
}
