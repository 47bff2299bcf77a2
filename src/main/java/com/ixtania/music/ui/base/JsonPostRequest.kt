/*
 * Builds a Volley string request whose URL is read once from the given reference when the request
 * is constructed, and which sends a JSON content-type header and never returns null parameters.
 */
package com.ixtania.music.ui.base

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

import kotlin.jvm.internal.Ref

class JsonPostRequest(url: Ref.ObjectRef<String>, listener: Response.Listener<String?>?, errorListener: Response.ErrorListener?) :
    StringRequest(0, url.element, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["Content-Type"] = "application/json"
        return params
    }

    /**
     * Starts from an empty map, so when the parent supplies no parameters the result is empty
     * rather than null.
     */
    override fun getParams(): Map<String, String>? {
        val params: MutableMap<String, String> = HashMap()
        super.getParams()?.let { params.putAll(it) }
        return params
    }
}
