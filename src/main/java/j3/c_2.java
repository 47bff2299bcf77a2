package j3;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** media3's bundle utilities under their R8 name: {@code a} makes each item of a bundle list. */
public final class c_2 {
    private c_2() {
    }

    public static <T> List<T> a(Function1<Bundle, T> creator, List<Bundle> bundles) {
        List<T> items = new ArrayList<>();
        for (Bundle bundle : bundles) {
            items.add(creator.invoke(bundle));
        }
        return items;
    }
}
