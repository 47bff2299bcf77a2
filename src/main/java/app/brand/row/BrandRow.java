/*
 * Subclass of BrandRowBase that adds no members of its own.
 */
package app.brand.row;

import app.ui.bucket.row.BrandRowBase;

public class BrandRow extends BrandRowBase {
}
