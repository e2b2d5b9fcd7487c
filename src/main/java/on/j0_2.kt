package on

/**
 * The video-ad SDK's factory of its parts (its obfuscated name); [kind] picks the product.
 */
class j0_2(val kind: Int)
