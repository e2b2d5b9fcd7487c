package activity.coroutines

internal suspend fun RequiredInfoViewController.onAdDismissed(wasFocused: Boolean) {
    // wasFocused is passed on unchanged as the dismiss flag.
    presentationBridge.onAdDismissed(wasFocused)
}
