// Stand-in for the ad SDK's video controller: the stand-in's ads carry no video.
package b.g.b.b.a;

public class p {

    public a_2 callbacks;

    // Has video
    public boolean a() {
        return false;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        // The video ended
        public void a() {}
    }
}
