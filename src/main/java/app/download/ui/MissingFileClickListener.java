package app.download.ui;

import android.view.View;

/**
 * Click listener for files marked as saved whose file no longer exists
 */

public class MissingFileClickListener implements View.OnClickListener{

    public final MapListAdapter.MapViewHolder holder;
    public final MapListAdapter adapter;

    public MissingFileClickListener(MapListAdapter adapter, MapListAdapter.MapViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        // The dialog fields are set before show(...) so it works on this row. itemIndex is read from
        // the holder at click time, not at bind time.
        if(!adapter.downloadDialog.isAdded()){
            adapter.downloadDialog.item = adapter.mapGroup;
            adapter.downloadDialog.itemIndex = holder.getAdapterPosition();
            adapter.downloadDialog.holder = holder;
            adapter.downloadDialog.show(adapter.detailActivity.getSupportFragmentManager(), "dialog");
        }
    }

}
