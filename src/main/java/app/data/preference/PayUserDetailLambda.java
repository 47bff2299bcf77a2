/*
 * Runs as a coroutine suspend lambda that reads the JSON string stored under a key in the helper's
 * SharedPreferences and parses it with Gson into a UserSubscriptionModel. create builds a fresh
 * copy bound to the same helper and key, and invoke chains create with invokeSuspend.
 * invokeSuspend does all the work in one step and never suspends.
 */
package app.data.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtania.music.data.model.UserSubscriptionModel;

import kotlinresults.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutine.DebugMetadata;
import coroutine.SuspendLambda;

@DebugMetadata(c = "com.ixtania.music.utils.preference.SharedPrefHelper$getPayUserDetail$1", f = "SharedPrefHelper.kt", l = {}, m = "invokeSuspend")
public final class PayUserDetailLambda extends SuspendLambda implements Function2 {
    public final String $key;
    public final SharedPrefHelper this$0;

    public PayUserDetailLambda(SharedPrefHelper sharedPrefHelper, String str, kotlin.coroutines.Continuation<? super PayUserDetailLambda> continuation2) {
        super(continuation2);
        this.this$0 = sharedPrefHelper;
        this.$key = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        // The obj argument is ignored; the new instance carries only the helper, the key and the
        // continuation.
        return (kotlin.coroutines.Continuation) new PayUserDetailLambda(this.this$0, this.$key, (kotlin.coroutines.Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PayUserDetailLambda) (Object) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.b(obj);
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = this.this$0.getSharedPreferences();
        // When the preferences object is null the whole result is null rather than an error, and a
        // missing key reads as the empty default.
        String string = sharedPreferences != null ? sharedPreferences.getString(this.$key, "") : null;
        return string != null ? (UserSubscriptionModel) gson.fromJson(string, UserSubscriptionModel.class) : null;
    }
}
