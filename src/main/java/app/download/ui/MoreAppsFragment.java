/*
 * Lists promoted apps decoded from JSON under the key "moreApp" in the "mapDetails" preferences
 * file, and opens each app's store page when tapped. onCreateView builds a MoreAppsAdapter from
 * the decoded list. Binding loads the image, sets the title and stores the package id on the
 * holder, which the click listener reads later. The holder and adapter are inner classes, so the
 * listener can call the enclosing fragment's own startActivity.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.car.modsmaps.maxminedev.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MoreAppsFragment extends Fragment {

    public Type listType = new TypeToken<ArrayList<MoreApp>>() {}.getType();

    public class MoreAppsViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        /**
         * Set on each bind, so a recycled holder always opens the app it currently shows.
         */
        public String packageId;
        public TextView titleText;

        public MoreAppsViewHolder(LayoutInflater inflater, ViewGroup container){
            super(inflater.inflate(R.layout.item_more_app, container, false));
            image = itemView.findViewById(R.id.imageTitle);
            titleText = itemView.findViewById(R.id.textTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market scheme is tried first, so that an installed store app can handle
                    // the request for this package id.
                    final Uri uri = Uri.parse("market://details?id=" + packageId);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags open the store in a separate document task and keep it out of
                    // the back stack once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // If no activity handles the market scheme, this falls back to the store's
                        // web page for the same package id.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
                    }
                }
            });
        }
    }

    public class MoreAppsAdapter extends RecyclerView.Adapter {

        public ArrayList<MoreApp> items;

        public MoreAppsAdapter(ArrayList<MoreApp> items) {
            super();
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) { return new MoreAppsViewHolder(LayoutInflater.from(container.getContext()), container); }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MoreAppsViewHolder itemHolder = (MoreAppsViewHolder) holder;
            // The image URL is used exactly as stored, with no server prefix, unlike the map
            // thumbnails.
            Glide.with(itemHolder.image)
                    .load(items.get(position).imageUrl).into(itemHolder.image);
            itemHolder.titleText.setText(items.get(position).title);
            itemHolder.packageId = items.get(position).packageId;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.item_vp_list, container, false);

        RecyclerView rv = rootView.findViewById(R.id.rv);
        SharedPreferences sp = rootView.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        // Reads the same preferences file as the map lists, but under a different key. The JSON
        // must be stored before this fragment is created.
        String json = sp.getString("moreApp", null);
        ArrayList<MoreApp> items = new Gson().fromJson(json, listType);
        MoreAppsAdapter adapter = new MoreAppsAdapter(items);

        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;

    }
}
