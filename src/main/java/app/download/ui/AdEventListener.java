/*
 * Empty callback registered on an ad's controller; its fragment argument is ignored.
 */
package app.download.ui;

public class AdEventListener extends b.g.b.b.a.p.a_2 {

    public AdEventListener(DownloadDialogFragment downloadDialogFragment) {}

    @Override
    public void a() {}
}
