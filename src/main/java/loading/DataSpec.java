package loading;

/** media3's DataSpec under the name the player files use (an R8 name); it holds the served value. */
public final class DataSpec {
    public final androidx.media3.datasource.DataSpec value;

    public DataSpec(androidx.media3.datasource.DataSpec value) {
        this.value = value;
    }
}
