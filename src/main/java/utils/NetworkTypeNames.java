/*
 * Maps TelephonyManager network-type constants to text in two ways: a generation label from 2G to
 * 5G, and the technology's short name. Both methods return Unknown for null or unmatched values.
 * The detail screen test expects the two joined as "4G : LTE" for an LTE network.
 */
package utils;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GSM;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_NR;
import static android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

public final class NetworkTypeNames {
    /**
     * The single shared instance; the private constructor keeps other instances from being made
     * outside the class.
     */
    public static final NetworkTypeNames INSTANCE = new NetworkTypeNames();

    private NetworkTypeNames() {
    }

    /** The generation of a TelephonyManager.NETWORK_TYPE_* value. */
    public String getDataNetworkTypeName(Integer type) {
        // The null check must come first, because switching on a null Integer unboxes it and
        // throws NullPointerException.
        if (type == null) return "Unknown";
        // Case labels work because the TelephonyManager constants are compile-time int constants.
        // A value with no label, such as NETWORK_TYPE_UNKNOWN, falls to default.
        switch (type) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
            case NETWORK_TYPE_GSM:
                // For example, EDGE lands here and gives 2G.
                return "2G";
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
            case NETWORK_TYPE_TD_SCDMA:
                // HSPAP lands here, so HSPA+ counts as 3G, as does TD_SCDMA.
                return "3G";
            case NETWORK_TYPE_LTE:
            case NETWORK_TYPE_IWLAN:
                // IWLAN, data carried over Wi-Fi, is grouped with LTE as 4G.
                return "4G";
            case NETWORK_TYPE_NR:
                // NR is the only type mapped to 5G.
                return "5G";
            default:
                return "Unknown";
        }
    }

    /** The name of a TelephonyManager.NETWORK_TYPE_* value. */
    public String getNetworkTypeName(Integer type) {
        // Same null guard as above, for the same unboxing reason.
        if (type == null) return "Unknown";
        // There is one name per constant, and each return ends its case, so no label falls through
        // to another.
        switch (type) {
            case NETWORK_TYPE_GPRS: return "GPRS";
            case NETWORK_TYPE_EDGE: return "EDGE";
            case NETWORK_TYPE_UMTS: return "UMTS";
            case NETWORK_TYPE_CDMA: return "CDMA";
            case NETWORK_TYPE_EVDO_0: return "EVDO rev. 0";
            case NETWORK_TYPE_EVDO_A: return "EVDO rev. A";
            case NETWORK_TYPE_1xRTT: return "1xRTT";
            case NETWORK_TYPE_HSDPA: return "HSDPA";
            case NETWORK_TYPE_HSUPA: return "HSUPA";
            case NETWORK_TYPE_HSPA: return "HSPA";
            case NETWORK_TYPE_IDEN: return "iDEN";
            case NETWORK_TYPE_EVDO_B: return "EVDO rev. B";
            case NETWORK_TYPE_LTE: return "LTE";
            case NETWORK_TYPE_EHRPD: return "eHRPD";
            case NETWORK_TYPE_HSPAP: return "HSPA+";
            case NETWORK_TYPE_GSM: return "GSM";
            case NETWORK_TYPE_TD_SCDMA: return "TD-SCDMA";
            case NETWORK_TYPE_IWLAN: return "IWLAN";
            case NETWORK_TYPE_NR: return "NR";
            // Any other value, including NETWORK_TYPE_UNKNOWN or types newer than this list, gives
            // Unknown.
            default: return "Unknown";
        }
    }
}
