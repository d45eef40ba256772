/*
 * Opens the adapter's shared download dialog for a row whose file is saved and present, pointing
 * the dialog at the map group, this row and its holder first.
 */
package app.download.ui;

import android.view.View;

/**
 * Click listener for files that are already saved
 */

public class InstalledClickListener implements View.OnClickListener{

    public final MapListAdapter.MapViewHolder holder;
    public final MapListAdapter adapter;

    public InstalledClickListener(MapListAdapter adapter, MapListAdapter.MapViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        if(!adapter.downloadDialog.isAdded()){
            adapter.downloadDialog.item = adapter.mapGroup;
            // The position is read at click time, so it follows moves made since binding; it is
            // RecyclerView.NO_POSITION (-1) if the row has been removed.
            adapter.downloadDialog.itemIndex = holder.getAdapterPosition();
            adapter.downloadDialog.holder = holder;
            adapter.downloadDialog.show(adapter.detailActivity.getSupportFragmentManager(), "dialog");
        }
    }

}
