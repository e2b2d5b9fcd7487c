package requirements

import com.hyprmx.android.sdk.api.data.RequiredInformation

/** A required-info field the user picks from [options] (value to label). */
class ChoiceRequirement(name: String, title: String, val options: List<Pair<String, String>>) :
    RequiredInformation(name, title)
