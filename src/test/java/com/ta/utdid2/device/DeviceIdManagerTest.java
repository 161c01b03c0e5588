/*
 * Checks the device info from DeviceIdManager: it carries the provider's utdid trimmed, with no
 * trailing newline, and a checksum equal to computeChecksum over its own fields. Its device id
 * must equal its IMEI, and a second call must return the very same object.
 */
package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @Test
    public void deviceInfoCarriesTheUtdidAndTheChecksumOfItsFields() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfo info = DeviceIdManager.getDeviceInfo(app);
        assertEquals(UtdidProvider.getInstance(app).getValue().trim(), info.getUtdid());
        assertFalse(info.getUtdid().endsWith("\n"));
        assertEquals(DeviceIdManager.computeChecksum(info), info.getCheckSum());
        assertEquals(info.getImei(), info.getDeviceId());
        assertSame(info, DeviceIdManager.getDeviceInfo(app));
    }
}
