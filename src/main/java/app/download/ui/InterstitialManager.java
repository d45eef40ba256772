/*
 * Keeps one process-wide b.g.b.b.a.i instance in static fields and drives it through static calls.
 * loadAd creates the instance, sets its unit id from a string resource, sends a request and
 * installs a listener. showAd either calls d() on a_5 or sends a new request, and only when
 * purchased, subscribed or adFree is true. The listener counts failures in failedLoads and returns
 * control to the caller through closeCallback.
 */
package app.download.ui;

import android.content.Context;

import com.car.modsmaps.maxminedev.R;

public class InterstitialManager{

    public static b.g.b.b.a.i interstitial;
    public static AdCallback closeCallback;

    public static void loadAd(final Context context){
        interstitial = new b.g.b.b.a.i(context);
        interstitial.a(context.getString(R.string.admob_inter));
        b.g.b.b.a.e_2 request = new b.g.b.b.a.e_2.a_2().a();
        interstitial.a_5.a(request.a);
        interstitial.a(new b.g.b.b.a.c_2(){
            @Override
            public void a(int i) {
                // For example, the first failure makes failedLoads 1, so one retry is sent if a
                // flag is set. A second failure makes it 2, which resets the count and fires
                // closeCallback.
                failedLoads++;
                if(failedLoads<2 && (purchased || subscribed || adFree)){
                    // retry on the same interstitial
                    b.g.b.b.a.e_2 retryRequest = new b.g.b.b.a.e_2.a_2().a();
                    interstitial.a_5.a(retryRequest.a);
                } else{
                    failedLoads = 0;
                    if(closeCallback!=null)
                        closeCallback.onAdClosed();
                }
            }

            @Override
            public void a(){
                if((purchased || subscribed || adFree)){
                    // request the next ad on the same interstitial
                    b.g.b.b.a.e_2 nextRequest = new b.g.b.b.a.e_2.a_2().a();
                    interstitial.a_5.a(nextRequest.a);
                }
            }

            @Override
            public void c(){
            }

            @Override
            public void d() {
                // The count is reset so the next cycle gets its retry again, and then the caller
                // is notified.
                failedLoads = 0;
                if(closeCallback!=null)
                    closeCallback.onAdClosed();
            }

            @Override
            public void e() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public static int failedLoads = 0;
    public static boolean purchased = false;
    public static boolean subscribed = false;
    public static boolean adFree = false;

    public static void showAd(Context context){
        // With no instance yet, this call only starts loading and then returns.
        if(interstitial==null){
            if(purchased || subscribed || adFree){
                loadAd(context);
            }
            return;
        }
        // If a_5.b() is true, d() is called. Otherwise a new request is sent only while a_5.c() is
        // false.
        if(interstitial.a_5.b() && (purchased || subscribed || adFree)){
            interstitial.a_5.d();
        } else if(!interstitial.a_5.c() && (purchased || subscribed || adFree)){
            b.g.b.b.a.e_2 request = new b.g.b.b.a.e_2.a_2().a();
            interstitial.a_5.a(request.a);
        }
    }

    public interface AdCallback{
        void onAdClosed();
    }

    /**
     * The constructor just calls loadAd. All state is static, so every instance shares it.
     */
    public InterstitialManager(Context context){
        loadAd(context);
    }
}
