/*
 * Wraps a request's status with optional data, message and error properties for the screens, with
 * value equality over all four fields and factories for the common cases.
 */
package app.state

import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.data.model.ErrorPropertiesModel

class Resource<T>(
        val status: ResourceStatus,
        val data: T? = null,
        val message: String?,
        val errorProperties: ErrorPropertiesModel? = null
) {

    /** The short form the repositories use: a status, optionally with data or an error message. */
    constructor(status: ResourceStatus, data: T? = null, errMsg: String? = null) : this(status, data, errMsg, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The star projection lets Resources of different type arguments compare equal when their
        // fields match.
        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (errorProperties != other.errorProperties) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, keeping the hash consistent with equals, which treats two
        // nulls as equal.
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (errorProperties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Error properties are labelled error_pro in the text.
        return "Resource(status=$status, data=$data, message=$message, error_pro=$errorProperties)"
    }


    /** The state of a request as published to the screens (also named [ResourceStatus]). */
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object ErrorFactory {
        /**
         * The ERROR result carries no error properties; data is optional.
         */
        fun <T> error(msg:String, data:T? = null):Resource<T>{
            return Resource<T>(ResourceStatus.ERROR,
                data,
                msg,
                null)
        }

        /** LOADING with nothing yet. */
        fun <T> loading(): Resource<T> = Resource(ResourceStatus.LOADING, null, null, null)

        /**
         * An alias of loading(), as postData is of success().
         */
        fun <T> loadingData(): Resource<T> = loading()

        /** SUCCESS with the parsed answer. */
        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null, null)

        fun <T> postData(data: T?): Resource<T> = success(data)
    }

}
