/*
 * Checks InterstitialManager's static interstitial, counters and callback through app launches,
 * constructor loads, showAd calls and flag changes. Each test starts from the state AppHost
 * clears. The last test runs two advertising-id clients against a local Binder stub that records
 * each transaction code and can reply with an exception.
 */
package com.car.modsmaps.maxminedev;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import app.download.ui.InterstitialManager;
import b.g.b.b.a.i;

import com.google.android.a.a_2;
import com.google.android.gms.internal.ads_identifier.zzg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class AdsTest extends AppHost {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counts runs of the close callback that a test installs, and is read after settling.
     */
    private int finished;

    @Test
    public void aLoadedInterstitialLetsTheSplashGoOnAndShowsOnTheMainScreen() throws Exception {
        i.fill = true;
        LoadingActivity splash = launch(launcherIntent());
        // The splash must be ready and the interstitial's b() true before the main screen exists,
        // and creating MainActivity alone then turns b() false.
        assertTrue(splash.adsReady);
        assertTrue(InterstitialManager.interstitial.b());
        Intent main = awaitStartedActivity(splash);
        Robolectric.buildActivity(MainActivity.class, main).create();
        assertFalse(InterstitialManager.interstitial.b());
    }

    @Test
    public void withoutAnInterstitialShowAdLoadsOneOnlyWhileAScreenIsInFront() {
        InterstitialManager.showAd(app);
        // While subscribed is still false, showAd creates no interstitial.
        assertNull(InterstitialManager.interstitial);
        InterstitialManager.subscribed = true;
        InterstitialManager.showAd(app);
        // Once subscribed is true, the same call creates an interstitial whose c() is true, for
        // the ad unit in R.string.admob_inter.
        assertTrue(InterstitialManager.interstitial.c());
        assertEquals(app.getString(R.string.admob_inter), InterstitialManager.interstitial.adUnitId);
    }

    @Test
    public void aFailedLoadIsRetriedOnceThenTellsTheCallback() {
        InterstitialManager.purchased = true;
        InterstitialManager.closeCallback = () -> finished++;
        new InterstitialManager(app);
        // Settling lets the constructor's load run to its end, after which the callback has run
        // exactly once and failedLoads is back at 0.
        settle();
        assertEquals(1, finished);
        assertEquals(0, InterstitialManager.failedLoads);
        assertFalse(InterstitialManager.interstitial.c());
        // A later showAd call sets c() again on the same interstitial.
        InterstitialManager.showAd(app);
        assertTrue(InterstitialManager.interstitial.c());
    }

    @Test
    public void aLoadedInterstitialShowsOnlyWhileAScreenIsInFrontAndTheNextLoadsAfterIt() {
        i.fill = true;
        InterstitialManager.closeCallback = () -> finished++;
        new InterstitialManager(app);
        settle();
        assertEquals(1, finished);
        InterstitialManager.showAd(app);
        assertTrue(InterstitialManager.interstitial.b());

        InterstitialManager.adFree = true;
        // With adFree set, showAd turns b() false, and after settling the callback has run a
        // second time and b() is true again.
        InterstitialManager.showAd(app);
        assertFalse(InterstitialManager.interstitial.b());
        settle();
        assertEquals(2, finished);
        assertTrue(InterstitialManager.interstitial.b());

        InterstitialManager.adFree = false;
        // With adFree cleared, calling d() and settling leaves both b() and c() false.
        InterstitialManager.interstitial.d();
        settle();
        assertFalse(InterstitialManager.interstitial.b());
        assertFalse(InterstitialManager.interstitial.c());
    }

    /** A service that answers as the advertising-id service does, checking each request's token. */
    private static Binder service(String descriptor, List<Integer> codes, boolean fails) {
        // Each request must carry the given interface token, and its code is appended to the
        // shared list in call order. When fails is set, every request gets a SecurityException
        // reply for the client side to rethrow.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Parcel.enforceInterface throws SecurityException when the request's token
                // differs, so a client with the wrong descriptor fails before its code is
                // recorded.
                data.enforceInterface(descriptor);
                codes.add(code);
                if (fails) {
                    reply.writeException(new SecurityException("refused"));
                    return true;
                }
                reply.writeNoException();
                // Code 1 gets the id string and code 6 gets the int 1. Any other code gets the
                // inverse of the int it sent, so 1 yields 0 and anything else yields 1.
                if (code == 1) {
                    reply.writeString("id-123");
                } else if (code == 6) {
                    reply.writeInt(1);
                } else {
                    reply.writeInt(data.readInt() == 1 ? 0 : 1);
                }
                return true;
            }
        };
    }

    @Test
    public void advertisingIdClientsCallTheServiceWithTheirTokenAndCodesAndGetItsExceptions() throws Exception {
        String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        List<Integer> codes = new ArrayList<>();
        zzg client = new zzg(service(descriptor, codes, false));
        assertEquals("id-123", client.getId());
        assertTrue(client.zzc());
        assertFalse(client.zzb(false));
        // The generic client is built with its own descriptor, which the stub checks in the same
        // way.
        a_2 other = new a_2(service("other.Service", codes, false), "other.Service");
        Parcel reply = other.transactAndReadException(other.obtainAndWriteInterfaceToken());
        assertEquals("id-123", reply.readString());
        // The recorded list shows that zzg sent codes 1, 6 and 2 for getId, zzc and zzb, and that
        // the generic client's transaction went out as code 1.
        assertEquals(Arrays.asList(1, 6, 2, 1), codes);

        try {
            // A refusing service's SecurityException reaches the caller of getId with its message
            // intact.
            new zzg(service(descriptor, codes, true)).getId();
            fail();
        } catch (SecurityException expected) {
            assertEquals("refused", expected.getMessage());
        }
    }
}
