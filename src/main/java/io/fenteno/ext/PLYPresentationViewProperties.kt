package io.fenteno.ext

import android.os.Parcel
import android.os.Parcelable

/** What the host asks of a paywall view: the presentation to show and whether it may be closed. */
data class PLYPresentationViewProperties(
    val presentationId: String? = null,
    val displayCloseButton: Boolean? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(presentationId)
        out.writeValue(displayCloseButton)
    }

    companion object CREATOR : Parcelable.Creator<PLYPresentationViewProperties> {
        override fun createFromParcel(parcel: Parcel) = PLYPresentationViewProperties(
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        )

        override fun newArray(size: Int) = arrayOfNulls<PLYPresentationViewProperties>(size)
    }
}
