package requirements

import com.hyprmx.android.sdk.api.data.RequiredInformation

/** A required-info number from [min] to [max]; [errorMessage] shows when it is outside. */
class NumberRequirement(name: String, title: String, val min: Int, val max: Int, val errorMessage: String) :
    RequiredInformation(name, title)
