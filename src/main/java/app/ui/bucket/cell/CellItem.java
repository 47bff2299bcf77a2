package app.ui.bucket.cell;

/** One cell of a brand hub bucket (an album, a promo, a detail). */
public abstract class CellItem {
}
