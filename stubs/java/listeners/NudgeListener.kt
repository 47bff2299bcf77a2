// Stands in for the MoEngage SDK's nudge listener (in-app module, not served): what the app hands
// the in-app module to be given a nudge campaign to display.
package listeners

interface NudgeListener
