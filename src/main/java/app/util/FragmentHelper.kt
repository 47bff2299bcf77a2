package app.util

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.state.Resource
import com.ixtania.music.data.model.BaseRespModel

/** Posts a request's failure to the LiveData its screen observes. */
object FragmentHelper {

    /** ERROR with the text of the string resource messageId (as androidx.fragment.app.n_2.p). */
    @JvmStatic
    fun postError(context: Context, messageId: Int, expression: String, data: BaseRespModel?, holder: MutableLiveData<*>) =
        androidx.fragment.app.n_2.p(context, messageId, expression, data, holder)

    /** ERROR with the given message. */
    @JvmStatic
    fun showErrorMessage(context: Context, message: String, data: BaseRespModel?, holder: MutableLiveData<*>) {
        @Suppress("UNCHECKED_CAST")
        (holder as MutableLiveData<Resource<Any?>>).postValue(Resource.error(message, data))
    }
}
