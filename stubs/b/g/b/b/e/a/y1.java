// Stand-in for the ad SDK's wrapper of native ad options.
package b.g.b.b.e.a;

import b.g.b.b.a.t.b_2;

public class y1 {

    public final b_2 a;

    public y1(b_2 options) {
        this.a = options;
    }
}
