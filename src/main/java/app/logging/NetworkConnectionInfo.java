/*
 * A nullable pair of network type and mobile subtype, compared and hashed field by field with null
 * treated as a value.
 */
package app.logging;

public final class NetworkConnectionInfo extends NetworkConnectionInfoBase {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    /**
     * The network types must be equal, or both null, before the subtypes are compared the same
     * way.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof NetworkConnectionInfoBase)) {
            return false;
        }
        object = (NetworkConnectionInfoBase)object;
        NetworkType networkType = this.networkType;
        if (networkType == null ? ((NetworkConnectionInfo)object).networkType != null : !networkType.equals(((NetworkConnectionInfo)object).networkType)) {
            return false;
        }
        MobileSubtype mobileSubtype = this.mobileSubtype;
        MobileSubtype otherSubtype = ((NetworkConnectionInfo)object).mobileSubtype;
        if (mobileSubtype == null ? otherSubtype == null : mobileSubtype.equals(otherSubtype)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        NetworkType networkType = this.networkType;
        int subtypeHash = 0;
        int typeHash;
        if (networkType == null) {
            typeHash = 0;
        }
        else {
            typeHash = networkType.hashCode();
        }
        // The type's hash, or 0 for null, is XORed with 1000003 and multiplied by 1000003, and
        // then the subtype's hash is XORed in. When both fields are null, the int multiply wraps
        // and the result is -721379959.
        final int hash = (typeHash ^ 1000003) * 1000003;
        final MobileSubtype mobileSubtype = this.mobileSubtype;
        if (mobileSubtype != null) {
            subtypeHash = mobileSubtype.hashCode();
        }
        return hash ^ subtypeHash;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
