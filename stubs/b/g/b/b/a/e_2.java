// Stand-in for the ad SDK's ad request (no ad network here).
package b.g.b.b.a;

public class e_2 {

    // The request in the form the interstitial's loader takes
    public final e_2 a = this;

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
