// Stand-in for the ad SDK's native ad request.
package b.g.b.b.a.s;

public class c_2 {

    public c_2(a_2 builder, Object unused) {}

    public static class a_2 {}
}
