// Stand-in for the ad SDK's unified native ad.
package b.g.b.b.a.t;

import b.g.b.b.a.p;

public abstract class i {

    // Destroy
    public abstract void a();

    // Advertiser
    public abstract String b();

    // Body
    public abstract String c();

    // Call to action
    public abstract String d();

    // Headline
    public abstract String e();

    // Price
    public abstract String f();

    // Star rating
    public abstract Double g();

    // Store
    public abstract String h();

    // Video controller
    public abstract p i();

    // Called with each ad that loads
    public interface a_2 {
        void a(i ad);
    }
}
