package requirements

import com.hyprmx.android.sdk.api.data.RequiredInformation

/** A required-info field the user types. */
class TextRequirement(name: String, title: String) : RequiredInformation(name, title)
