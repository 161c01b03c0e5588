/*
 * Builds one DeviceInfo per process and keeps it in a static field. The record combines an
 * identifier from UtdidProvider with IMEI, IMSI, a creation time and an Adler-32 checksum over
 * those fields. getDeviceInfo is the entry point and returns the cached record after the first
 * success.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.core.util.AppUtils;
import com.ta.utdid2.core.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceIdManager
{
  static final Object lock = new Object();
  private static DeviceInfo cachedInfo;

  static long computeChecksum(DeviceInfo deviceInfo)
  {
    if (deviceInfo != null)
    {
      // Fields are concatenated in a fixed order, and a null field appears as "null". Reordering
      // the fields changes every checksum.
      String fields = String.format("%s%s%s%s%s", deviceInfo.getImei(), deviceInfo.getDeviceId(), deviceInfo.getCreateTimestamp(), deviceInfo.getImsi(), deviceInfo.getUtdid());
      if (!StringUtils.isEmpty(fields))
      {
        Adler32 adler32 = new Adler32();
        adler32.reset();
        adler32.update(fields.getBytes());
        return adler32.getValue();
      }
    }
    // The method returns 0 when deviceInfo is null.
    return 0L;
  }

  private static DeviceInfo createDeviceInfo(Context context)
  {
    if (context != null)
      synchronized (lock)
      {
        String storedUtdid = UtdidProvider.getInstance(context).getValue();
        if (!StringUtils.isEmpty(storedUtdid))
        {
          String utdid = storedUtdid;
          // A single trailing newline is dropped, so "abc\n" becomes "abc".
          if (storedUtdid.endsWith("\n"))
            utdid = storedUtdid.substring(0, storedUtdid.length() - 1);
          DeviceInfo deviceInfo = new DeviceInfo();
          long createTimestamp = System.currentTimeMillis();
          String imei = AppUtils.getImei(context);
          String imsi = AppUtils.getImsi(context);
          deviceInfo.setImei(imei);
          deviceInfo.setDeviceId(imei);
          deviceInfo.setCreateTimestamp(createTimestamp);
          deviceInfo.setImsi(imsi);
          deviceInfo.setUtdid(utdid);
          // This must run last, because the checksum reads the fields set above.
          deviceInfo.setCheckSum(computeChecksum(deviceInfo));
          return deviceInfo;
        }
      }
    return null;
  }

  /**
   * A null result is not cached, so later calls retry creation until a stored identifier exists.
   */
  public static synchronized DeviceInfo getDeviceInfo(Context context)
  {
    if (cachedInfo != null)
      return cachedInfo;
    if (context != null)
      return cachedInfo = createDeviceInfo(context);
    return null;
  }
}
