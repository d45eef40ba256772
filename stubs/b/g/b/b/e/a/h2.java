// Stand-in for the native ad that the ad SDK hands out; only a test makes one.
package b.g.b.b.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import b.g.b.b.a.p;
import b.g.b.b.a.t.i;

public class h2 extends i {

    public final String headline, body, callToAction, advertiser, price, store;
    public final Double starRating;
    public final p videoController = new p();
    public boolean destroyed;

    // The ad's engine, which hands out its media
    public final h2 a_5 = this;
    // The icon, null when the ad has none
    public final Icon c;

    public h2(String headline, String body, String callToAction, String advertiser, String price,
              String store, Double starRating, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.c = icon == null ? null : new Icon(icon);
    }

    public static class Icon {
        public final Drawable b;

        public Icon(Drawable b) {
            this.b = b;
        }
    }

    // The media: these ads carry none
    public Object zzsw() throws RemoteException {
        return null;
    }

    @Override public void a() { destroyed = true; }
    @Override public String b() { return advertiser; }
    @Override public String c() { return body; }
    @Override public String d() { return callToAction; }
    @Override public String e() { return headline; }
    @Override public String f() { return price; }
    @Override public Double g() { return starRating; }
    @Override public String h() { return store; }
    @Override public p i() { return videoController; }
}
