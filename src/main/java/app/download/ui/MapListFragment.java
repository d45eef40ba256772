/*
 * Shows the first list of maps, read from JSON saved in shared preferences, and opens a detail
 * screen when an entry is tapped. onCreateView decodes the list with Gson and hands it to
 * MapAdapter. Binding fills a MapViewHolder with a thumbnail, title and description, and stores
 * the entry on the holder. The holder's click listener reads that stored entry. MapAdapter is
 * static and the second map list uses it too.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.car.modsmaps.maxminedev.DetailActivity;
import com.car.modsmaps.maxminedev.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MapListFragment extends Fragment {

    /**
     * Keeps the generic element type so that Gson builds MapDetail objects rather than untyped
     * maps.
     */
    public Type listType = new TypeToken<ArrayList<MapDetail>>() {}.getType();

    public static class MapViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView titleText;
        public TextView descriptionText;
        public MapDetail item;

        public MapViewHolder(LayoutInflater inflater, ViewGroup container){
            super(inflater.inflate(R.layout.item_list, container, false));
            image = itemView.findViewById(R.id.imageTitle);
            titleText = itemView.findViewById(R.id.textTitle);
            descriptionText = itemView.findViewById(R.id.descript);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, DetailActivity.class);
                    // Sends the whole bound entry as a Parcelable extra under the key "position";
                    // the value is the entry itself, not an index.
                    intent.putExtra("position", item);
                    context.startActivity(intent);

                    // The ad is requested after the detail activity has been started, using the
                    // tapped view's context.
                    InterstitialManager.showAd(v.getContext());

                }
            });
        }
    }

    public static class MapAdapter extends RecyclerView.Adapter {

        public ArrayList<MapDetail> items;

        public MapAdapter(ArrayList<MapDetail> items) {
            super();
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) { return new MapViewHolder(LayoutInflater.from(container.getContext()), container); }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MapViewHolder itemHolder = (MapViewHolder) holder;
            // Prefer the second image as the list thumbnail when there is one
            if(items.get(position).images.size() > 1){
                Glide.with(itemHolder.image)
                        .load("https://" + itemHolder.image.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + items.get(position).folder + "/" + items.get(position).images.get(1)).into(itemHolder.image);
            }else {
                // With a single image the first one is used. An empty image list would make get(0)
                // throw, so each entry needs at least one image name.
                Glide.with(itemHolder.image)
                        .load("https://" + itemHolder.image.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + items.get(position).folder + "/" + items.get(position).images.get(0)).into(itemHolder.image);
            }

            itemHolder.titleText.setText(items.get(position).getTitle());
            itemHolder.descriptionText.setText(items.get(position).getDescription());
            // Kept on the holder so that the click listener opens whichever entry was bound last.
            itemHolder.item = items.get(position);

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
        // Reads the key "mapDetails" from the preferences file of the same name. If the key is
        // missing, the JSON is null, so the list must be saved before this fragment is created.
        SharedPreferences sp = rootView.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        String json = sp.getString("mapDetails", null);
        ArrayList<MapDetail> items = new Gson().fromJson(json, listType);
        MapAdapter adapter = new MapAdapter(items);

        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;

    }
}
