package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.core.util.AppUtils;
import com.ta.utdid2.core.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceIdManager
{
  static final Object lock = new Object();
  private static DeviceInfo cachedInfo;

  /**
   * Adler32 over the five fields joined in a fixed order. Null fields format as "null", so they
   * still change the sum. A null info gives 0.
   */
  static long computeChecksum(DeviceInfo paramDeviceInfo)
  {
    if (paramDeviceInfo != null)
    {
      String str = String.format("%s%s%s%s%s", new Object[] { paramDeviceInfo.getImei(), paramDeviceInfo.getDeviceId(), Long.valueOf(paramDeviceInfo.getCreateTimestamp()), paramDeviceInfo.getImsi(), paramDeviceInfo.getUtdid() });
      if ((!StringUtils.isEmpty(str)))
      {
        Adler32 localAdler32 = new Adler32();
        localAdler32.reset();
        localAdler32.update(str.getBytes());
        return localAdler32.getValue();
      }
    }
    return 0L;
  }

  private static DeviceInfo createDeviceInfo(Context paramContext)
  {
    if (paramContext != null)
      synchronized (lock)
      {
        String str1 = UtdidProvider.getInstance(paramContext).getValue();
        if (!StringUtils.isEmpty(str1))
        {
          String str2 = str1;
          // Strips one trailing newline only, so "abc\n" becomes "abc".
          if (str1.endsWith("\n"))
            str2 = str1.substring(0, -1 + str1.length());
          DeviceInfo localDeviceInfo = new DeviceInfo();
          long l = System.currentTimeMillis();
          String str3 = AppUtils.getImei(paramContext);
          String str4 = AppUtils.getImsi(paramContext);
          localDeviceInfo.setImei(str3);
          localDeviceInfo.setDeviceId(str3);
          localDeviceInfo.setCreateTimestamp(l);
          localDeviceInfo.setImsi(str4);
          localDeviceInfo.setUtdid(str2);
          // Must run after every setter, because the checksum covers all five fields.
          localDeviceInfo.setCheckSum(computeChecksum(localDeviceInfo));
          return localDeviceInfo;
        }
      }
    return null;
  }

  public static synchronized DeviceInfo getDeviceInfo(Context paramContext)
  {
    // A null result is not kept, so a later call tries creating the info again.
    if (cachedInfo != null)
      return cachedInfo;
    if (paramContext != null)
      return cachedInfo = createDeviceInfo(paramContext);
    return null;
  }
}
