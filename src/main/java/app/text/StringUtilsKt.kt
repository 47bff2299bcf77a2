/*
 * Case helpers that act only on ASCII letters and leave every other character as it is.
 */
package app.text

/**
 * Only a leading a to z is uppercased, so "hello" gives "Hello", while "élan" and "" come back
 * unchanged.
 */
fun capitalize(str: String): String = when {
  str.isEmpty() -> str
  else -> {
    val firstChar = str[0]
    if (firstChar in 'a'..'z') Character.toUpperCase(firstChar) + str.substring(1)
    else str
  }
}

/**
 * idx must lie within str, or the indexing throws.
 */
fun isUpperCaseAt(idx: Int, str: String): Boolean {
  return str[idx] in 'A'..'Z'
}

/**
 * Translates a string to lowercase, but only for [A-Z].
 */
fun toLowerCaseAscii(str: String): String {
  return buildString(str.length) {
    for (i in 0 until str.length) {
      var ch = str[i]
      if (ch in 'A'..'Z') {
        ch = Character.toLowerCase(ch)
      }
      this.append(ch)
    }
  }
}
