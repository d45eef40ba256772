// Stand-in for the ad SDK's video options.
package b.g.b.b.a;

public class q {

    // Start muted
    public final boolean a;

    public q(a_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
