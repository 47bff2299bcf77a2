package selection;

/**
 * Written from ResponseDispatcher, the time picker's hour wheel listener (no file held it): told
 * the index and text of the row a wheel now shows.
 */
public interface IndexSelectionListener {
    void setSelectedIndex(int index, String item);
}
