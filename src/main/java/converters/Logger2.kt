package converters

/**
 * The type converters of the BodyRowsItemsItem table (its item stored as Gson JSON, its dates as
 * timestamp text). The generated DAO holds one; it does the conversions inline.
 */
class Logger2
