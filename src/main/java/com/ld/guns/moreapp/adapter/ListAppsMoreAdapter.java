/*
 * Adapts a caller-owned list of Apps into rows that show an icon, a name and a description, and a
 * tap on a row opens a market link. The list is held by reference, so getCount and getView reflect
 * the caller's changes once notifyDataSetChanged is called. Each bound row loads its icon through
 * the moreapp ImageLoader and gets a click listener tied to its position.
 */
package com.ld.guns.moreapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.guns.R;
import com.ld.guns.moreapp.imageloader.ImageLoader;
import com.ld.guns.moreapp.obj.Apps;

import java.util.ArrayList;

public class ListAppsMoreAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Apps> arrAppsMore;
    public ListAppsMoreAdapter(Context context,ArrayList<Apps> arrAppsMore) {
        this.context = context;
        this.arrAppsMore = arrAppsMore;
    }
    @Override
    public int getCount() {
        return arrAppsMore.size();
    }

    @Override
    public Object getItem(int position) {
        return arrAppsMore.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses a recycled row when one is offered and inflates item_apps only otherwise. The
        // view lookups below run on both paths.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_apps, null);
        }
        final LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        ImageView imgIcon = (ImageView)v.findViewById(R.id.imv_icon_apps);
        TextView txtAppName = (TextView)v.findViewById(R.id.tv_app_name);
        TextView des = (TextView)v.findViewById(R.id.tv_des);
        /**
         *  download and show image from url
         */
        ImageLoader imgLoader = new ImageLoader(context);
        // A new ImageLoader is created for every bound row and is given the icon URL, a
        // placeholder drawable and the target view.
        imgLoader.DisplayImage(arrAppsMore.get(position).getIcon_app(), R.drawable.abc_list_pressed_holo_light, imgIcon);
        /**
         * set app name
         */
        txtAppName.setText(arrAppsMore.get(position).getApp_name());
        /**
         *  set app description
         */
        des.setText(arrAppsMore.get(position).getDes());
        /**
         * Set click on item will open google play
         */
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final position, so a recycled row gets a fresh
                // listener bound to its current item.
                openGooglePlay(arrAppsMore.get(position).getLink_app());
            }
        });

        return v;
    }

    public void openGooglePlay(String id){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + id));
        Log.d("TAG", "market://details?id=" + id);
        context.startActivity(intent);
    }
}
