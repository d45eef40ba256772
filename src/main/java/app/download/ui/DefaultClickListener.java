/*
 * Opens the adapter's shared download dialog for a row that is not saved yet, after pointing the
 * dialog at the adapter's map group, this row's position and its holder.
 */
package app.download.ui;

import android.view.View;

/**
 * Click listener for files that are not saved yet
 */
public class DefaultClickListener implements View.OnClickListener{

    public final MapListAdapter.MapViewHolder holder;
    public final MapListAdapter adapter;

    public DefaultClickListener(MapListAdapter adapter, MapListAdapter.MapViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        // The dialog is one fragment shared by every row, so a tap while it is already added does
        // nothing, rather than showing it a second time.
        if(!adapter.downloadDialog.isAdded()){
            adapter.downloadDialog.item = adapter.mapGroup;
            adapter.downloadDialog.itemIndex = holder.getAdapterPosition();
            adapter.downloadDialog.holder = holder;
            adapter.downloadDialog.show(adapter.detailActivity.getSupportFragmentManager(), "dialog");
        }
    }

}
