package androidx.fragment.app;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ixtania.music.data.model.BaseRespModel;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.state.Resource;
import app.util2.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers shared by the analytics and request code (R8 outlines kept under this name):
 * p posts an ERROR result with the text of a string resource to a result holder (as the holders'
 * postValue does), r puts the builder's text plus a value under a key, s puts a list's text under a key (the list
 * must not be null), o joins four strings, m sizes an NV21 buffer (a / b * 2 + c).
 */
public final class n_2 {
    private n_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void p(Context context, int messageId, String expression, BaseRespModel data,
            MutableLiveData holder) {
        String message = context.getString(messageId);
        Intrinsics.checkNotNullExpressionValue(message, expression);
        holder.postValue(Resource.ErrorFactory.error(message, data));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void r(StringBuilder builder, Object value, Map map, String key) {
        builder.append(value);
        map.put(key, builder.toString());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void s(List<String> checked, List<String> list, Map map, String key) {
        Objects.requireNonNull(checked);
        map.put(key, SnackbarHelper.listToString(list));
    }

    public static String o(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static int m(int a, int b, int c) {
        return a / b * 2 + c;
    }
}
