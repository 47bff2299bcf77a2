package utilities

import app.util2.SnackbarHelper

/** A list of names as the events send it ("a,b"; empty for none). */
fun getListAsString(list: List<String?>?): String = SnackbarHelper.listToString(list)

/** A content type code as the events name it. */
fun formatType(type: String?): String = SnackbarHelper.getTypeName(type)
