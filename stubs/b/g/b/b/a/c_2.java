// Stand-in for the ad SDK's ad listener: every callback does nothing unless overridden.
package b.g.b.b.a;

public abstract class c_2 {

    // Failed to load, with the error code (3 is "no fill")
    public void a(int errorCode) {}

    // Closed
    public void a() {}

    // Opened
    public void c() {}

    // Loaded
    public void d() {}

    // Left the application
    public void e() {}

    public void onAdClicked() {}
}
