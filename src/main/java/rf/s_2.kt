package rf

/** The player's reason for a content change (its Int constants) under the R8 name the pages use. */
typealias s_2 = Int
