/*
 * Promo kinds matched by numeric code; the name argument is not stored.
 */
package app.selreto;

public enum PromoType {
    PROMO_TYPE_INTERNAL(1101,"internal"),
    PROMO_TYPE_EXTERNAL(1102,"external");

    public int code;

    private PromoType(int code, String name) {
        this.code = code;
    }

    /**
     * For example 1102 gives PROMO_TYPE_EXTERNAL; any code without a match gives
     * PROMO_TYPE_INTERNAL.
     */
    public static PromoType fromCode(int code) {
        for (PromoType promoType : PromoType.values()) {
            if(promoType.code == code){
                return promoType;
            }
        }
        return PromoType.PROMO_TYPE_INTERNAL;
    }
}
