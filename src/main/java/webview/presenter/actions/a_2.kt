package webview.presenter.actions

/**
 * Checks for the system web view (the video-ad SDK's obfuscated name); [kind] picks the check.
 */
class a_2(val kind: Int)
