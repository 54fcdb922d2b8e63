/*
 * Grants fine location permission, gives the shadow LocationManager a last-known GPS location, and
 * starts BDLBSManager with a listener that collects every BDLocation it hears. After one idle of
 * the main looper the manager is stopped. The first location must have type 61 and count as a
 * success, and the manager must hold the last delivered location as its own.
 */
package com.welnotix.android.framework.support.lbs;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L7: a device location reaches BDLBSManager's listener and its own record. */
@RunWith(RobolectricTestRunner.class)
public class BDLBSManagerTest {

    @Test
    public void gpsFixReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        BDLBSManager lbs = new BDLBSManager(app);
        List<BDLocation> heard = new ArrayList<>();
        lbs.startLocation(heard::add);
        // One idle of the main looper must deliver at least one location before stopping, and more
        // than one delivery is allowed.
        shadowOf(Looper.getMainLooper()).idle();
        lbs.stopLocation();

        assertTrue(heard.size() >= 1);
        assertEquals(61, heard.get(0).getLocType());
        assertTrue(lbs.isLocationSuccess(heard.get(0)));
        assertSame(heard.get(heard.size() - 1), lbs.getLocation());
    }
}
