package utility

import com.hyprmx.android.sdk.utility.k0_2

class DefaultStorePictureManager : k0_2
