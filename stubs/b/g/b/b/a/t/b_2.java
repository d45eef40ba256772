// Stand-in for the ad SDK's native ad options.
package b.g.b.b.a.t;

import b.g.b.b.a.q;

public class b_2 {

    public final q e;

    public b_2(a_2 builder) {
        this.e = builder.e;
    }

    public static class a_2 {
        // Video options
        public q e;

        public b_2 a() {
            return new b_2(this);
        }
    }
}
