// Stands in for the MoEngage SDK's static logger under the name these modules import: the one
// logger, logging.Logger.
package logging2

typealias Logger = logging.Logger
