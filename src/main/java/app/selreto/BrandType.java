/*
 * Brand tiers matched by name; the numeric code is passed in but not stored.
 */
package app.selreto;

public enum BrandType {
    BRAND_TYPE_BASIC(1001,"basic"),BRAND_TYPE_PREMIUM(1002,"premium");
    public String brandTypeName;

    private BrandType(int code, String brandTypeName) {
        this.brandTypeName = brandTypeName;
    }

    public static BrandType fromName(String name) {
        for (BrandType ft : BrandType.values()) {
            // Case-insensitive, so "Premium" matches; anything else, including null, gives
            // BRAND_TYPE_BASIC.
            if (ft.brandTypeName.equalsIgnoreCase(name)) {
                return ft;
            }
        }
        return BrandType.BRAND_TYPE_BASIC;

    }
}
