/*
 * Function object that returns its String argument unchanged, shared through one static instance.
 */
package com.ixtania.music.ui.main.view.fragment

class IdentityStringFunction : (String) -> String {
    override fun invoke(it: String): String = it

    companion object {
        @JvmField
        val instance = IdentityStringFunction()
    }
}
