package utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    /** Calls the TelephonyManager method of that name that takes one int; null where it is missing, fails or gives null. */
    public static String readProperty(Context context, String methodName, int slotIndex) {
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getMethod finds only public methods whose single parameter is an int. Any int result
            // comes back as its decimal string.
            final Object result = TelephonyManager.class.getMethod(methodName, int.class).invoke(manager, slotIndex);
            return result == null ? null : result.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
