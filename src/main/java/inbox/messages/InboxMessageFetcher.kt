package inbox.messages

import android.content.Context
import app.json.CoreUtils
import inbox.model.InboxData
import model.SdkInstance

/**
 * Utility class for fetching messages either by category/tag or without any category.
 * @suppress
 */
class InboxMessageFetcher {
    /**
     * The companion lets callers use fetchMessages without creating an instance.
     */
    companion object {
        /**
         * Fetches messages either by category/tag or without a tag filter based on the provided parameter.
         *
         * If a category/tag is provided, it fetches messages associated with that category; otherwise, it fetches messages without a tag filter.
         * @param context The Android context.
         * @param sdkInstance The SDK instance.
         * @param tag An optional category/tag to filter messages. If blank, messages are fetched without a tag filter.
         * @return [InboxData] containing the account meta information and the list of messages.
         */
        fun fetchMessages(context: Context, sdkInstance: SdkInstance, tag: String): InboxData {
            return try {
                // A blank tag, such as an empty string or only spaces, means no tag filter is
                // applied.
                if (tag.isBlank()) {
                    // Fetch messages without a tag filter
                    val accountMeta = CoreUtils.getAccountMeta(sdkInstance)
                    // The repository is cached per SDK instance id, so repeated fetches share one
                    // repository.
                    val messages = InboxInstanceRegistry.getInstance(context, sdkInstance).getMessages()
                    InboxData(accountMeta, messages)
                } else {
                    // Fetch messages by category/tag
                    val accountMeta = CoreUtils.getAccountMeta(sdkInstance)
                    val messages = InboxInstanceRegistry.getInstance(context, sdkInstance).getMessagesByTag(tag)
                    InboxData(accountMeta, messages)
                }
            } catch (e: Exception) {
                // Any Exception leads to empty inbox data that still carries the account meta, so
                // callers never see the failure.
                sdkInstance.logger.log(1, e) { " fetchMessages() : $tag" }
                val accountMeta = CoreUtils.getAccountMeta(sdkInstance)
                // This fallback calls getAccountMeta again; if that call throws, the error leaves
                // this method.
                InboxData(accountMeta, listOf())
            }
        }    }
}
