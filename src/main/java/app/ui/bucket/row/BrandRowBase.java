package app.ui.bucket.row;

/**
 * The row settings a brand page hands its list with the rows (BrandRow); none of them is read.
 */
public class BrandRowBase {
}
