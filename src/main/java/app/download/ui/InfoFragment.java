/*
 * Inflates the info screen and wires two cards: one opens this app's store listing, the other
 * shares a message advertising the app. Both build intents from the clicked view's context and
 * start them through the fragment.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.car.modsmaps.maxminedev.R;

public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_info, container, false);

        CardView rateCardView = view.findViewById(R.id.cardView);
        rateCardView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Listing is addressed by getPackageName, so it always matches the running build's
                // id.
                Uri uri = Uri.parse("market://details?id=" + v.getContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store as its own task and document that is not kept in
                // history, separate from this app's back stack.
                myAppLinkToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // No handler for market: URIs falls back to the web listing; if nothing
                    // handles that either, the exception propagates.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName())));
                }
            }
        });

        CardView shareCardView = view.findViewById(R.id.cardView2);
        shareCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text is share_text1, the app name, share_text2 plus the listing address, then
                // share_text3, joined with spaces and periods.
                String message = v.getContext().getString(R.string.share_text1) + " " +
                        v.getContext().getString(R.string.app_name) + ". " +
                        v.getContext().getString(R.string.share_text2) + " http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName() + ". " +
                        v.getContext().getString(R.string.share_text3);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                // createChooser makes the picker appear every time instead of a remembered default
                // app.
                startActivity(Intent.createChooser(sendIntent, v.getContext().getString(R.string.share_title)));
            }
        });

        return view;
    }
}
