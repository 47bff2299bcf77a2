package analytics

/** The SDK's attribute builder under the name event properties build it by (its log messages take the builder). */
typealias AttributeBag = PropertiesBuilder
