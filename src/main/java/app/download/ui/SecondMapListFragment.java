/*
 * Shows the second list of maps, decoded with Gson from the "mapDetails2" key of the "mapDetails"
 * preferences file. It reuses MapListFragment's static adapter, so thumbnails, text and
 * tap-to-detail behaviour match the first list.
 */
package app.download.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.modsmaps.maxminedev.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SecondMapListFragment extends Fragment {

    /**
     * Uses the same generic list type as the first list, which Gson needs in order to build
     * MapDetail items.
     */
    public Type listType = new TypeToken<ArrayList<MapDetail>>() {}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.item_vp_list, container, false);

        RecyclerView rv = rootView.findViewById(R.id.rv);
        SharedPreferences sp = rootView.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        String json = sp.getString("mapDetails2", null);
        ArrayList<MapDetail> items = new Gson().fromJson(json, listType);
        // Because the adapter is shared, any change to MapAdapter's binding or click handling also
        // changes this list.
        MapListFragment.MapAdapter adapter = new MapListFragment.MapAdapter(items);

        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;

    }
}
