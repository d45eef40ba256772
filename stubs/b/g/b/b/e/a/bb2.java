// Stand-in for the ad SDK's media content of a native ad.
package b.g.b.b.e.a;

public class bb2 {

    public final Object media;

    public bb2(Object media) {
        this.media = media;
    }
}
